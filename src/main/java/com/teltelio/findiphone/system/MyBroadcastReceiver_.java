/*
 * Receives broadcasts and runs the base receiver's handling. For install-referrer intents it also
 * passes the intent to the base class's handleInstallReferrer.
 */
package com.teltelio.findiphone.system;

import android.content.Context;
import android.content.Intent;

public final class MyBroadcastReceiver_ extends BaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        initReceiver(context);
        super.onReceive(context, intent);
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            handleInstallReferrer(context, intent);
        }
    }

    private void initReceiver(Context context) {
    }
}
