/*
 * Drives the sign-in screen against the local iCloud test server: remembered credentials across
 * launches, field validation, failure toasts, signing in from the keyboard, the forgot link, the
 * two-press exit and the generated intent builders. Each test launches fresh LoginActivity_
 * instances and gets a new server from the base class.
 */
package com.teltelio.findiphone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.SharedICloudClient;
import com.teltelio.findiphone.ui.activities.LoginActivity_;
import com.teltelio.findiphone.ui.activities.MapsActivity_;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void rememberedSignInIsRestoredOnTheNextLaunch() throws Exception {
        LoginActivity_ login = launchLogin();
        assertEquals("Version 1.0", text(login, R.id.text_version_name));
        signIn(login, PASSWORD, true);
        // The remembered password is stored encrypted, so its plain text must not appear in the
        // saved value.
        assertFalse(new AppPreferences(login).getLastEncryptedPassword().get().contains(PASSWORD));

        // A second launch reads the remembered account back into the form, password included.
        LoginActivity_ again = launchLogin();
        assertEquals(ID, text(again, R.id.appleId));
        assertEquals(PASSWORD, text(again, R.id.password));
        assertTrue(((CheckBox) again.findViewById(R.id.chk_remember_password)).isChecked());

        // Signing in again without remember keeps the account ID, but the third launch has no
        // password and an unticked box.
        signIn(again, PASSWORD, false);
        LoginActivity_ third = launchLogin();
        assertEquals(ID, text(third, R.id.appleId));
        assertEquals("", text(third, R.id.password));
        assertFalse(((CheckBox) third.findViewById(R.id.chk_remember_password)).isChecked());
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() {
        LoginActivity_ login = launchLogin();
        EditText id = (EditText) login.findViewById(R.id.appleId);
        EditText password = (EditText) login.findViewById(R.id.password);
        // With both fields empty, each field gets its own required error.
        login.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(login.getString(R.string.error_appleid_required), id.getError().toString());
        assertEquals(login.getString(R.string.error_password_required), password.getError().toString());

        id.setText(ID);
        // Once the ID is filled in, only the password error remains, and a failed validation must
        // send no request and leave the progress indicator hidden.
        login.findViewById(R.id.btn_sign_in).performClick();
        assertNull(id.getError());
        assertNotNull(password.getError());
        assertTrue(server.requests.isEmpty());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.login_progress).getVisibility());
    }

    @Test
    public void failedSignInsToastAndEnableTheFormAgain() throws Exception {
        LoginActivity_ login = launchLogin();
        fillIn(login, ID, "wrong", false);
        View button = login.findViewById(R.id.btn_sign_in);
        button.performClick();
        // While the request is in flight, progress shows and the button stays disabled until the
        // answer arrives.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress).getVisibility());
        assertFalse(button.isEnabled());
        waitFor(() -> login.getString(R.string.msg_error_login_fail_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled() && login.findViewById(R.id.password).isEnabled());

        // With the server stopped the request gets no answer, which the screen reports as the
        // unknown-failure toast rather than the wrong-password one.
        server.stop();
        button.performClick();
        waitFor(() -> login.getString(R.string.msg_error_login_fail_unknown).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.login_progress).getVisibility());
    }

    @Test
    public void keyboardDoneSignsInAndOpensTheMap() throws Exception {
        LoginActivity_ login = launchLogin();
        fillIn(login, ID, PASSWORD, false);
        ((EditText) login.findViewById(R.id.password)).onEditorAction(R.id.login);
        Intent next = awaitStartedActivity(login);
        assertEquals(MapsActivity_.class.getName(), next.getComponent().getClassName());
        // The map screen opens as a new task with the old one cleared, so the sign-in screen is no
        // longer beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals(server.baseUrl(), SharedICloudClient.getInstance(login).getAuthResponse().getFindMeUrl());
    }

    @Test
    public void forgotOpensTheBrowserAndBackTwiceQuits() throws Exception {
        LoginActivity_ login = launchLogin();
        login.findViewById(R.id.btn_forgot).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://iforgot.apple.com", browser.getDataString());

        login.onBackPressed();
        assertEquals(login.getString(R.string.msg_exit_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Waiting 2.3 seconds lets the first press expire, so the next press only prompts again;
        // the third press follows soon after and finishes the activity.
        Thread.sleep(2300);
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void intentBuildersStartTheirScreens() throws Exception {
        LoginActivity_.intent(RuntimeEnvironment.getApplication()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        LoginActivity_ login = launchLogin();
        MapsActivity_.intent(login).startForResult(7);
        assertEquals(7, shadowOf(login).getNextStartedActivityForResult().requestCode);
        LoginActivity_.intent(login.getSupportFragmentManager().findFragmentById(R.id.fragment_tappx)).startForResult(9);
        ShadowActivity.IntentForResult fromFragment = shadowOf(login).getNextStartedActivityForResult();
        // A start from a fragment keeps the requested code in the low 16 bits and fragment
        // bookkeeping above them, so the mask leaves 9.
        assertEquals(9, fromFragment.requestCode & 0xffff);
        assertEquals(LoginActivity_.class.getName(), fromFragment.intent.getComponent().getClassName());
    }
}
