package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Stand-in for appcompat's action bar activity (not served by any registry): a support
 * FragmentActivity whose action bar is the platform one, with Up sent to onSupportNavigateUp.
 */
public class AppCompatActivity extends FragmentActivity {

    /** The support action bar; {@code setDisplayHomeAsUpEnabled} shows or hides the Up arrow. */
    public class SupportActionBar {
        public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public SupportActionBar getSupportActionBar() {
        return new SupportActionBar();
    }

    /**
     * Always false; appcompat navigates up to a declared parent.
     */
    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}
