package com.teltelio.findiphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import icloud.ICloudServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the iCloud stand-in on this machine, points the app at it and launches the
 * manifest's launcher activity under the manifest's application, as a tap on the launcher icon
 * does, then prints the views the screen shows. Run it with {@code mvn -B test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        ICloudServer server = new ICloudServer();
        System.setProperty("icloud.setup.url", server.start());
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity; the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(context.getClass().getSimpleName() + " started " + screen.getClass().getSimpleName()
                + "; the iCloud stand-in serves " + server.baseUrl());
        print(screen.getWindow().getDecorView(), "");
        server.stop();
    }

    /**
     * Prints a visible view, then its children two spaces deeper. INVISIBLE and GONE views are
     * left out along with their subtrees.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unset ids are -1 (View.NO_ID), so only positive ids are looked up by entry name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                + (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "") : "";
        String description = view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + description);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
