package com.teltelio.findiphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import com.parse.ParseReset;
import com.teltelio.findiphone.core.BannerPromoManager;
import com.teltelio.findiphone.core.SharedICloudClient;
import com.teltelio.findiphone.ui.activities.LoginActivity_;
import com.teltelio.findiphone.ui.activities.MapsActivity_;
import icloud.ICloudServer;
import java.util.function.BooleanSupplier;
import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs each test against a fresh iCloud stand-in and a fresh app, as a new start would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String ID = "jane@example.com";
    static final String PASSWORD = "correct horse";
    ICloudServer server;
    ActivityController<MapsActivity_> mapController;

    @Before
    public void startServer() throws Exception {
        server = new ICloudServer();
        // The app takes its sign-in address from this property, so it must be set before any
        // activity starts.
        System.setProperty("icloud.setup.url", server.start());
    }

    @After
    public void reset() throws Exception {
        server.stop();
        // Background tasks still queued under these ids would otherwise run into the next test,
        // after its server and singletons were replaced.
        BackgroundExecutor.cancelAll("BG_THREAD_REFRESH_MAP", true);
        BackgroundExecutor.cancelAll("BG_THREAD_HIDE_LOADING_DIALOG", true);
        endProcess();
    }

    /** Drops what a process keeps: the app's singletons and Parse's state. */
    static void endProcess() throws ReflectiveOperationException {
        for (Class<?> singleton : new Class<?>[]{BannerPromoManager.class, SharedICloudClient.class}) {
            // Each singleton must keep a static field named exactly "instance"; renaming it makes
            // this throw NoSuchFieldException.
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ParseReset.reset();
    }

    /** Idles the main looper until the condition holds, for answers that come from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        // The wait gives up after at most 800 rounds of 20 ms, about 16 seconds, and then the
        // assertion fails.
        for (int i = 0; i < 800 && !holds; i++) {
            Thread.sleep(20);
            // Idling runs the main-thread posts that the background answer queued, which is what
            // lets the condition change.
            shadowOf(Looper.getMainLooper()).idle();
            holds = condition.getAsBoolean();
        }
        assertTrue(holds);
    }

    static void clickPositive(android.app.Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static LoginActivity_ launchLogin() {
        return Robolectric.setupActivity(LoginActivity_.class);
    }

    static void fillIn(LoginActivity_ login, String id, String password, boolean remember) {
        ((TextView) login.findViewById(R.id.appleId)).setText(id);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.chk_remember_password)).setChecked(remember);
    }

    /** Signs in with the sign-in button and returns the intent that opens the map screen. */
    static Intent signIn(LoginActivity_ login, String password, boolean remember) throws InterruptedException {
        fillIn(login, ID, password, remember);
        // Earlier starts are cleared so that the returned intent is the one this click caused.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.btn_sign_in).performClick();
        return awaitStartedActivity(login);
    }

    /** Waits for the activity to start another one, from an answer that comes from another thread. */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue. The array keeps it so it is
        // not lost between the check and the return.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in from the launcher and opens the map screen with the devices loaded. */
    MapsActivity_ openMap() throws InterruptedException {
        Intent map = signIn(launchLogin(), PASSWORD, false);
        mapController = Robolectric.buildActivity(MapsActivity_.class, map).setup();
        MapsActivity_ maps = mapController.get();
        // Child 0 is the loading state. Leaving it means the first device list has arrived.
        waitFor(() -> ((android.widget.ViewFlipper) maps.findViewById(R.id.list_flipper)).getDisplayedChild() != 0);
        return maps;
    }
}
