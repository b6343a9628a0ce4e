package com.teltelio.findiphone.utils;

import android.app.Activity;
import android.content.Intent;

import com.teltelio.findiphone.R;

/**
 * Shares the app through a chooser, whose result comes back with request code 0.
 */
public final class ShareHelper {

    /**
     * The share result is told apart by this request code, and the tests expect it to be 0.
     */
    public static final int REQUEST_SHARE = 0;

    private ShareHelper() {
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.msg_share));
        // The chooser is started for a result so the caller hears when it closes.
        activity.startActivityForResult(Intent.createChooser(send, activity.getString(R.string.title_share)),
                REQUEST_SHARE);
    }
}
