/*
 * Builds a client through the shown builder under Robolectric, passing an account name, one scope
 * and null for the last three arguments. Checks that the client's settings keep the account and
 * scopes, hold no visible actions and take the application's package as the calling package.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Looper;
import com.google.android.gms.internal.jg;
import com.google.android.gms.plus.internal.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlusClientBuilderTest {

    @Test
    public void buildsTheClientWithDefaultOptionsWhenNoneAreGiven() {
        Application app = RuntimeEnvironment.getApplication();
        e client = new c_2().a(app, Looper.getMainLooper(), new jg("jane", new String[]{"profile"}), null, null, null);
        assertEquals("jane", client.settings.accountName);
        assertArrayEquals(new String[]{"profile"}, client.settings.requestedScopes);
        assertEquals(0, client.settings.visibleActions.length);
        assertEquals(app.getPackageName(), client.settings.callingPackageName);
    }
}
