package com.teltelio.findiphone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.parse.ParseReset;
import com.teltelio.findiphone.ui.activities.LoginActivity_;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @After public void tearDown() { ParseReset.reset(); }

    @Test public void launchesSignInScreen() {
        LoginActivity_ a = Robolectric.setupActivity(LoginActivity_.class);
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.text_version_name)).getText().toString());
    }
}
