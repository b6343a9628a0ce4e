/*
 * Drives the map screen after a sign-in against the local iCloud test server: the device list and
 * its periodic refresh, empty and failed sessions, choosing a device, the play-sound, lost-mode
 * and navigate actions, and the options menu. The static helpers build list rows on demand, select
 * a row as a tap would and count server requests by path suffix, so tests check both what the
 * screen shows and which calls it made.
 */
package com.teltelio.findiphone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.teltelio.findiphone.core.SharedICloudClient;
import com.teltelio.findiphone.io.responses.AppleAuthResponse;
import com.teltelio.findiphone.ui.activities.LoginActivity_;
import com.teltelio.findiphone.ui.activities.MapsActivity_;
import icloud.ICloudServer;
import java.io.StringReader;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MapsTest extends AppTest {

    static View row(MapsActivity_ maps, int position) {
        // A ListView that was never laid out has no child views; populateItems builds them from
        // the adapter so that getChildAt works.
        ListView list = (ListView) maps.findViewById(R.id.listDevices);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    static String rowText(MapsActivity_ maps, int position, int id) {
        return ((android.widget.TextView) row(maps, position).findViewById(id)).getText().toString();
    }

    static void select(MapsActivity_ maps, int position) {
        ListView list = (ListView) maps.findViewById(R.id.listDevices);
        // Passes the position as both the position and the row ID, as a tap on that row would.
        list.performItemClick(row(maps, position), position, position);
    }

    static View lostIcon(MapsActivity_ maps) {
        return maps.findViewById(R.id.device_control_center).findViewById(R.id.iconLostMost);
    }

    static GoogleMap map(MapsActivity_ maps) {
        return ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    long count(String call) {
        // Counts the recorded request paths that end with the call name, such as refreshClient.
        return server.requests.stream().filter(p -> p.endsWith(call)).count();
    }

    @Test
    public void devicesAreListedAndRefreshedWhileResumed() throws Exception {
        MapsActivity_ maps = openMap();
        // Flipper child 1 is the device list; child 0 is the loading view and child 2 the empty
        // state.
        assertEquals(1, ((ViewFlipper) maps.findViewById(R.id.list_flipper)).getDisplayedChild());
        assertEquals("Jane's iPhone", rowText(maps, 0, R.id.deviceName));
        // Battery level and charging state are appended to the status, while an offline device
        // shows only Offline.
        assertTrue(rowText(maps, 0, R.id.deviceStatus).endsWith(" (80% - Charging)"));
        assertTrue(rowText(maps, 1, R.id.deviceStatus).endsWith(" (35%)"));
        assertEquals("Offline", rowText(maps, 2, R.id.deviceStatus));
        int[] icons = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i], ((ViewFlipper) row(maps, i).findViewById(R.id.iconFlipper)).getDisplayedChild());
            assertEquals(View.GONE, row(maps, i).findViewById(R.id.iconLostMost).getVisibility());
        }

        // While the screen is paused, no refresh may reach the server, even after four seconds.
        mapController.pause();
        Thread.sleep(4000);
        assertEquals(0, count("refreshClient"));
        mapController.resume();
        // Resuming restarts refreshing, and the wait ends once two refresh calls have been
        // recorded.
        waitFor(() -> count("refreshClient") == 2);

        // an answer that comes after the screen is left starts no further refresh
        ViewFlipper flipper = (ViewFlipper) maps.findViewById(R.id.list_flipper);
        // Pause, resume and pause again: the load started on resume still answers and switches the
        // flipper, but the count is still two four seconds later.
        mapController.pause().resume().pause();
        waitFor(() -> flipper.getDisplayedChild() != 0);
        Thread.sleep(4000);
        assertEquals(2, count("refreshClient"));
    }

    @Test
    public void anAccountWithoutDevicesShowsTheEmptyState() throws Exception {
        server.stop();
        // Replaces the server with one whose account has the same credentials and an empty device
        // list, which leads to flipper child 2.
        server = new ICloudServer(new StringReader("{appleId: '" + ID + "', password: '" + PASSWORD + "', devices: []}"));
        System.setProperty("icloud.setup.url", server.start());
        assertEquals(2, ((ViewFlipper) openMap().findViewById(R.id.list_flipper)).getDisplayedChild());
    }

    @Test
    public void anUnknownSessionOrNoneGoesBackToSignInAndOtherFailuresToast() throws Exception {
        // With no session at all, the map screen starts sign-in at once, before any wait.
        MapsActivity_ noSession = Robolectric.setupActivity(MapsActivity_.class);
        Intent login = shadowOf(noSession).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());

        SharedICloudClient client = SharedICloudClient.getInstance(RuntimeEnvironment.getApplication());
        // A session that points at the server but that the server never issued is rejected; the
        // screen then returns to sign-in and clears the shared auth response.
        String unknown = "{webservices: {findme: {status: 'active', url: '" + server.baseUrl() + "'}}}";
        client.setAuthResponse(new Gson().fromJson(unknown, AppleAuthResponse.class));
        MapsActivity_ expired = Robolectric.setupActivity(MapsActivity_.class);
        assertEquals(LoginActivity_.class.getName(), awaitStartedActivity(expired).getComponent().getClassName());
        assertNull(client.getAuthResponse());

        client.setAuthResponse(new Gson().fromJson(unknown, AppleAuthResponse.class));
        // The same session with the server down gives the client-init error toast and no change of
        // screen.
        server.stop();
        MapsActivity_ down = Robolectric.setupActivity(MapsActivity_.class);
        waitFor(() -> down.getString(R.string.msg_error_init_client).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(down).getNextStartedActivity());
    }

    @Test
    public void choosingADeviceShowsItOnTheMapUntilUpOrBack() throws Exception {
        MapsActivity_ maps = openMap();
        select(maps, 0);
        assertEquals(View.VISIBLE, maps.findViewById(R.id.device_control_center).getVisibility());
        assertEquals(View.GONE, maps.findViewById(R.id.device_show_all).getVisibility());
        assertEquals("Jane's iPhone", text(maps, R.id.currentDeviceName));
        // Choosing a device turns on the home-as-up action so the user can go back to all devices.
        assertTrue((maps.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        GoogleMap map = map(maps);
        // The map shows the user's location, one marker at the device with its info window open, a
        // circle of radius 65 and the camera on the device.
        assertTrue(map.myLocationEnabled);
        assertEquals(139.7454, map.markers.get(0).options.position.longitude, 0);
        assertTrue(map.markers.get(0).infoWindowShown);
        assertEquals(65.0, map.circles.get(0).radius, 0);
        assertEquals(35.6586, map.cameraTarget.latitude, 0);

        // Clearing the camera target and waiting for a new marker object shows that a periodic
        // refresh redraws the marker without moving the camera again.
        map.cameraTarget = null;
        Object first = map.markers.get(0);
        waitFor(() -> map.markers.size() == 1 && map.markers.get(0) != first);
        assertNull(map.cameraTarget);

        // Back first leaves the device view and removes its marker and circle, instead of
        // finishing the activity.
        maps.onBackPressed();
        assertEquals(View.GONE, maps.findViewById(R.id.device_control_center).getVisibility());
        assertTrue(map.markers.isEmpty() && map.circles.isEmpty());
        assertFalse(maps.isFinishing());

        select(maps, 2);
        // An offline device cannot be shown: it gives a warning toast and no marker.
        assertEquals(maps.getString(R.string.msg_warning_offline_device), ShadowToast.getTextOfLatestToast());
        assertTrue(map.markers.isEmpty());
        // The up item returns to the all-devices view and turns home-as-up off again.
        maps.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, maps.findViewById(R.id.device_show_all).getVisibility());
        assertEquals(0, maps.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void playSoundShowsProgressThenPlayingAndToastsAFailure() throws Exception {
        MapsActivity_ maps = openMap();
        select(maps, 0);
        maps.findViewById(R.id.btnPlaySound).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Play sound first shows a waiting message, switches to playing once the server answers,
        // and then dismisses the dialog.
        assertEquals(maps.getString(R.string.msg_waiting), shadowOf(dialog).getMessage().toString());
        waitFor(() -> maps.getString(R.string.msg_playing_sound).equals(shadowOf(dialog).getMessage().toString()));
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());

        server.stop();
        maps.findViewById(R.id.btnPlaySound).performClick();
        // A failed request names the device in its toast and still closes the dialog.
        waitFor(() -> "Could not play a sound on Jane's iPhone".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void lostModeIsSetWithPasscodeNumberAndMessageThenStopped() throws Exception {
        MapsActivity_ maps = openMap();
        select(maps, 0);
        maps.findViewById(R.id.btnLostMode).performClick();
        Dialog untyped = ShadowDialog.getLatestDialog();
        // Confirming the passcode prompt while empty toasts the rule and opens a new prompt rather
        // than keeping the old one.
        clickPositive(untyped);
        assertEquals("Passcode must contain 4 numbers", ShadowToast.getTextOfLatestToast());
        Dialog passcode = ShadowDialog.getLatestDialog();
        assertNotSame(untyped, passcode);
        View next = ((AlertDialog) passcode).getButton(AlertDialog.BUTTON_POSITIVE);
        ((EditText) passcode.findViewById(android.R.id.input)).setText("123");
        // Fewer than four digits keep the positive button disabled; four digits enable it.
        assertFalse(next.isEnabled());
        ((EditText) passcode.findViewById(android.R.id.input)).setText("1234");
        clickPositive(passcode);

        Dialog untypedNumber = ShadowDialog.getLatestDialog();
        assertNotSame(passcode, untypedNumber);
        clickPositive(untypedNumber);
        // The contact number prompt works the same way: empty input toasts and reopens the prompt.
        assertEquals("Contact number is required", ShadowToast.getTextOfLatestToast());
        Dialog number = ShadowDialog.getLatestDialog();
        assertNotSame(untypedNumber, number);
        ((EditText) number.findViewById(android.R.id.input)).setText("555-0100");
        clickPositive(number);
        Dialog message = ShadowDialog.getLatestDialog();
        // The message prompt is prefilled with a default text, which is sent unchanged after the
        // final confirmation.
        assertEquals("This is my lost device! Please call me now.",
                ((EditText) message.findViewById(android.R.id.input)).getText().toString());
        clickPositive(message);
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(() -> maps.getString(R.string.msg_lost_pending).equals(ShadowToast.getTextOfLatestToast()));
        // The server's account now holds that text on the first device.
        assertEquals("This is my lost device! Please call me now.",
                server.account.getAsJsonArray("devices").get(0).getAsJsonObject().get("text").getAsString());
        // The lost icon appears both in the control center and in the device's list row once the
        // change is seen.
        waitFor(() -> lostIcon(maps).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(maps, 0).findViewById(R.id.iconLostMost).getVisibility());

        // With lost mode on, the same button asks for a single confirmation to stop it.
        maps.findViewById(R.id.btnLostMode).performClick();
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(() -> maps.getString(R.string.msg_lost_canceled).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> lostIcon(maps).getVisibility() == View.GONE);

        maps.onBackPressed();
        select(maps, 1);
        maps.findViewById(R.id.btnLostMode).performClick();
        // For the second device, the flow opens on the contact number prompt.
        assertEquals("Enter contact number (required)",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void navigateOpensAGeoIntentOrToastsWithoutAMapsApp() throws Exception {
        MapsActivity_ maps = openMap();
        select(maps, 0);
        maps.findViewById(R.id.btnNavigate).performClick();
        Intent geo = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI uses the 0,0 form, with a query of the device's latitude and longitude and
        // its percent-encoded name in parentheses.
        assertEquals("geo:0,0?q=35.6586,139.7454 (Jane's%20iPhone)", geo.getDataString());

        // Makes startActivity fail when no activity resolves the intent, as on a device without a
        // maps app, and the screen turns that failure into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        maps.findViewById(R.id.btnNavigate).performClick();
        assertEquals(maps.getString(R.string.msg_error_navigation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRefreshesSignsOutSharesAndAsksForACoupon() throws Exception {
        MapsActivity_ maps = openMap();
        shadowOf(maps).clickMenuItem(R.id.action_refresh);
        // Refresh shows the loading child right away and shows the list again once exactly one
        // refresh call has answered.
        assertEquals(0, ((ViewFlipper) maps.findViewById(R.id.list_flipper)).getDisplayedChild());
        waitFor(() -> ((ViewFlipper) maps.findViewById(R.id.list_flipper)).getDisplayedChild() == 1);
        assertEquals(1, count("refreshClient"));

        shadowOf(maps).clickMenuItem(R.id.action_share);
        org.robolectric.shadows.ShadowActivity.IntentForResult share = shadowOf(maps).getNextStartedActivityForResult();
        // Share opens a chooser for a plain-text send with request code 0.
        assertEquals(0, share.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        assertEquals("text/plain", ((Intent) share.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(maps).clickMenuItem(R.id.action_coupon);
        assertEquals(maps.getString(R.string.title_coupon), shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        shadowOf(maps).clickMenuItem(R.id.action_signout);
        assertEquals(LoginActivity_.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
        // Sign out returns to sign-in and clears the shared session.
        assertNull(SharedICloudClient.getInstance(maps).getAuthResponse());
    }
}
