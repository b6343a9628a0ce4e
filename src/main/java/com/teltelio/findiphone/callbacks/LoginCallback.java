/*
 * Builds the login callback for one context. It takes the shared iCloud client for that context
 * and, when the context is a LoginActivity, keeps it as the screen that the inherited success and
 * failure handlers report to.
 */
package com.teltelio.findiphone.callbacks;

import android.content.Context;
import android.util.Log;

import com.teltelio.findiphone.core.SharedICloudClient;
import com.teltelio.findiphone.ui.activities.LoginActivity;

public final class LoginCallback extends LoginCallbackBase {

    private Context context;

    public static LoginCallback create(Context context) {
        return new LoginCallback(context);
    }

    private LoginCallback(Context context){
        this.context = context;
        // init reads context, so it must run after that field is assigned.
        init();
    }


    private void init() {
        iCloudClient = SharedICloudClient.getInstance(context);

        if(context instanceof LoginActivity) {
            activity = (LoginActivity) context;
        } else {
            Log.w("LoginCallback_", "Due to Context class " + context.getClass().getSimpleName() +
                    ", the @RootContext LoginActivity won't be populated");
        }
    }

}
