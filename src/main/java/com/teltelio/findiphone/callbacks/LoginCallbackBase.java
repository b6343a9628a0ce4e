/*
 * Receives the result of the Retrofit login call. On success it stores the auth response in the
 * iCloud client and asks the activity to open the map. On failure it re-enables the login form and
 * shows a toast chosen by the HTTP status. Both package-visible fields must be set before a result
 * arrives, as LoginCallback does when it is created.
 */
package com.teltelio.findiphone.callbacks;

import android.widget.Toast;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.ICloudClient;
import com.teltelio.findiphone.io.responses.AppleAuthResponse;
import com.teltelio.findiphone.ui.activities.LoginActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginCallbackBase implements Callback<AppleAuthResponse> {

    LoginActivity activity;

    ICloudClient iCloudClient;

    public void handleLoginSuccess(AppleAuthResponse appleAuthResponse, Response response) {
        iCloudClient.setAuthResponse(appleAuthResponse);
        activity.goToMap();
    }


    @Override
    public void failure(RetrofitError error) {
        // This runs first so the form is usable again, whichever message follows.
        activity.showProgress(false);

        // Network errors carry no response
        if (error.getResponse() != null && error.getResponse().getStatus() == 421) {
            Toast.makeText(activity, R.string.msg_error_login_fail_wrong, Toast.LENGTH_LONG).show();
        }
        else {
            // Reached for every status other than 421, and for errors that carry no response at
            // all.
            Toast.makeText(activity, R.string.msg_error_login_fail_unknown, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void success(AppleAuthResponse appleAuthResponse, Response response) {
        handleLoginSuccess(appleAuthResponse, response);
    }



}
