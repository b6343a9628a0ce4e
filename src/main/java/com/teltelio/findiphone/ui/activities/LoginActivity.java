/*
 * Drives the sign-in screen. On resume it restores the remembered ID, password and remember flag
 * from preferences; on submit it checks the form, saves the entries and starts the login through
 * the iCloud client. The login callback later calls showProgress or goToMap. The fields are filled
 * by LoginActivity_: its services in onCreate, and its views once the layout is set. If an auth
 * response is still held on resume, that session is cleared first, so coming back here signs the
 * user out.
 */
package com.teltelio.findiphone.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.ICloudClient;
import com.teltelio.findiphone.callbacks.LoginCallbackBase;
import com.teltelio.findiphone.ui.widgets.DoubleQuitHelper;
import com.teltelio.findiphone.utils.CryptoUtils;
import com.teltelio.findiphone.utils.VersionUtils;

public class LoginActivity extends FragmentActivity {

    /**
     * Key passed to CryptoUtils for the stored password. It is static, so every instance shares
     * it, and LoginActivity_ sets it at creation.
     */
    static protected String secret;

    /**
     * Receives the login result and refers back to this activity to update the form.
     */
    protected LoginCallbackBase loginCallback;

    ICloudClient appleServiceManager;

    DoubleQuitHelper doubleQuitHelper;

    TextView mVersionTextView;

    EditText mPasswordView;

    View mProgressView;

    CheckBox mRememberCheckbox;

    EditText mAppleIdView;

    ImageButton mSigninButton;

    AppPreferences appPrefs;

    private void restoreRecentLoginInfo() {
        // An empty saved ID leaves the field unchanged.
        String lastId = appPrefs.getLastId().get();
        if(!TextUtils.isEmpty(lastId)) {
            mAppleIdView.setText(lastId);
        }

        String lastEncryptedPass = appPrefs.getLastEncryptedPassword().get();
        if(!TextUtils.isEmpty(lastEncryptedPass)) {
            // Decoded with the same secret that attemptLogin used when saving it.
            mPasswordView.setText(CryptoUtils.decrypt(lastEncryptedPass, secret));
        }

        mRememberCheckbox.setChecked(appPrefs.getLastRemember().get());
    }

    protected void updateVersionName() {
        mVersionTextView.setText(String.format(getString(R.string.version_format), VersionUtils.getVersionName(this)));
    }

    @Override
    public void onBackPressed() {
        // canQuit decides whether to leave; when it returns false, the press is swallowed.
        if (doubleQuitHelper.canQuit(this)){
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (appleServiceManager.getAuthResponse() != null){
            // Drops a session left over from an earlier sign-in before the form is shown again.
            appleServiceManager.clearSession();
        }

        restoreRecentLoginInfo();
    }

    public void onEditorActionsOnPasswordTextView(TextView textView, int id, KeyEvent keyEvent) {
        // Both the layout's login action id and IME_NULL (for example, a hardware Enter key)
        // submit the form.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            attemptLogin();
        }
    }


    public void attemptLogin() {
        // Reset errors.
        mAppleIdView.setError(null);
        mPasswordView.setError(null);

        String appleId = mAppleIdView.getText().toString();
        String password = mPasswordView.getText().toString();

        View focusView = null;
        boolean cancel = false;

        // Check that a password was entered.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_password_required));
            focusView = mPasswordView;
            cancel = true;
        }

        //MEMO: 空のApple IDに対してエラーを表示する
        if (TextUtils.isEmpty(appleId)) {
            // This check comes after the password check, so when both fields are empty, focus ends
            // on the ID field.
            mAppleIdView.setError(getString(R.string.error_appleid_required));
            focusView = mAppleIdView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        }
        else {
            // Disables the form until the callback turns progress off on failure.
            showProgress(true);

            //remember ID
            boolean remember = mRememberCheckbox.isChecked();
            // The ID and the remember flag are saved whatever the login result.
            appPrefs.getLastId().put(appleId);
            appPrefs.getLastRemember().put(remember);

            if (remember) {
                appPrefs.getLastEncryptedPassword().put(CryptoUtils.encrypt(password, secret));
            } else {
                // Without remember, any earlier saved password is overwritten with the encrypted
                // empty string rather than kept.
                appPrefs.getLastEncryptedPassword().put(CryptoUtils.encrypt("", secret));
            }

            // The result does not come back here; it goes to loginCallback.
            appleServiceManager.login(appleId, password, loginCallback);
        }
    }

    /**
     * Shows or hides the progress UI and disables the login form while it is shown.
     */
    public void showProgress(final boolean show) {
        mAppleIdView.setEnabled(!show);
        mPasswordView.setEnabled(!show);

        mSigninButton.setEnabled(!show);

        // INVISIBLE rather than GONE keeps the layout from shifting while progress shows.
        mProgressView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void forgotClicked() {
        // Opens the password-recovery page in whatever app handles a view intent.
        String url = "https://iforgot.apple.com";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void goToMap() {
        // CLEAR_TASK together with NEW_TASK makes the map screen the only activity in the task, so
        // pressing back from the map does not return to login.
        Intent intent = new Intent(this, MapsActivity_.class);
        //アプリタスクに属するか前面すべての他のActivityを解放する
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Slide animation pair applied to this transition.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
