package android.support.v7.widget;

import android.content.Intent;

/** Stand-in for appcompat's share action provider (not served by any registry): keeps the share intent. */
public class ShareActionProvider {
    Intent shareIntent;

    public void setShareIntent(Intent intent) {
        shareIntent = intent;
    }
}
