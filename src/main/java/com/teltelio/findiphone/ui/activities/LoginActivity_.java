/*
 * Concrete login screen that wires up LoginActivity through the AndroidAnnotations API. onCreate
 * fills the service fields before the base onCreate, then sets the layout. Each setContentView
 * override notifies listeners, and onViewChanged then binds the views, attaches click and editor
 * listeners and shows the version. IntentBuilder_ starts this screen from a context, a framework
 * fragment or a support fragment, and picks the matching starter in startForResult.
 */
package com.teltelio.findiphone.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.SharedICloudClient;
import com.teltelio.findiphone.callbacks.LoginCallback;
import com.teltelio.findiphone.ui.widgets.DoubleQuitHelper_;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; the views are bound through it once a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it. The
        // previous notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the overridden setContentView
        // still reaches this instance's notifier directly.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, which binds the view fields, so code that reads those fields
        // must run after this.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Plain pass-through, used by onViewChanged through HasViews.
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back on platform levels below ECLAIR, which do not dispatch onBackPressed. Only
        // the first press counts; repeats are ignored.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry points for building an intent that opens this screen.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        // Services are assigned before super.onCreate and before the layout, so they exist when
        // onViewChanged and onResume use them.
        appPrefs = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Fills the static key shared by all LoginActivity instances.
        secret = resources_.getString(R.string.secret);
        appleServiceManager = SharedICloudClient.getInstance(this);
        // Created with this activity as its context, so the callback's activity field points here.
        loginCallback = LoginCallback.create(this);
        doubleQuitHelper = DoubleQuitHelper_.getInstance_(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's view types. A view missing from the layout comes back as
        // null.
        mVersionTextView = (TextView) hasViews.findViewById(R.id.text_version_name);
        mPasswordView = (EditText) hasViews.findViewById(R.id.password);
        mProgressView = hasViews.findViewById(R.id.login_progress);
        mRememberCheckbox = (CheckBox) hasViews.findViewById(R.id.chk_remember_password);
        mAppleIdView = (EditText) hasViews.findViewById(R.id.appleId);
        mSigninButton = (ImageButton) hasViews.findViewById(R.id.btn_sign_in);
        View btnForgot = hasViews.findViewById(R.id.btn_forgot);
        // Each listener is attached only when its view exists in the layout.
        if (btnForgot!= null) {
            btnForgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forgotClicked();
                }
            });
        }
        if (mSigninButton!= null) {
            mSigninButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attemptLogin();
                }
            });
        }
        if (mPasswordView!= null) {
            mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    onEditorActionsOnPasswordTextView(textView, id, keyEvent);
                    // Returning true marks every editor action as handled, including ones that do
                    // not submit.
                    return true;
                }
            });
        }
        // Runs after the binding because it writes to mVersionTextView.
        updateVersionName();
    }

    /**
     * Records whether a context, a framework fragment or a support fragment started the build, so
     * startForResult can start from the same one.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context, and falls back to startActivity for any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
