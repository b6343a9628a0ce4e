package com.teltelio.findiphone.ui.widgets;

import android.app.Activity;
import android.widget.Toast;

import com.teltelio.findiphone.R;

/**
 * Helper widget for double quit functionality
 */
public class DoubleQuitHelper {

    /*
     * True if the back button was pressed once
     */
    volatile boolean doubleBackToExitPressedOnce;

    /**
     * Returns false on the first press, showing a prompt and arming the flag. It returns true on a
     * second press made before the flag is reset.
     */
    public boolean canQuit(Activity activity) {
        if (!doubleBackToExitPressedOnce) {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(activity, R.string.msg_exit_prompt, Toast.LENGTH_SHORT).show();
            resetTokenAsync();
            return false;
        }
        return true;
    }

    protected void resetTokenAsync() {
        doubleBackToExitPressedOnce = false;
    }
}
