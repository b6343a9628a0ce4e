/*
 * Shows the account's devices in a list and on a map, and runs remote actions on a selected
 * device. onResume sends the user to login when appleServiceManager has no auth response;
 * otherwise it starts a device fetch whose callback fills the adapter, flips the list view and
 * then asks for a background refresh that feeds back into the same method, so each response leads
 * to the next refresh. Selecting a device stores it in mCurrentDevice, which the control center,
 * the map marker, the action callbacks and the lost-mode dialogs all read. Lost mode is a chain of
 * dialogs (passcode, contact number, message, confirmation) that fills shared fields before one
 * request sends them all.
 */
package com.teltelio.findiphone.ui.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.SupportMapFragment;
import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.ICloudClient;
import com.teltelio.findiphone.core.PromoManager;
import com.teltelio.findiphone.utils.ShareHelper;
import com.teltelio.findiphone.entities.AppleDevice;
import com.teltelio.findiphone.io.responses.DefaultResponse;
import com.teltelio.findiphone.io.responses.InitResponse;
import com.teltelio.findiphone.io.responses.PlaySoundResponse;
import com.teltelio.findiphone.ui.adapters.DevicesListAdapter;
import com.teltelio.findiphone.ui.widgets.DoubleQuitHelper;
import com.teltelio.findiphone.ui.widgets.MapWidget;

import org.androidannotations.api.BackgroundExecutor;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MapsActivity extends AppCompatActivity {

    /**
     * Task ids passed to BackgroundExecutor.cancelAll in onPause, which cancels tasks queued under
     * each id and interrupts running ones.
     */
    static final String BG_THREAD_REFRESH_MAP = "BG_THREAD_REFRESH_MAP";
    static final String BG_THREAD_HIDE_LOADING_DIALOG = "BG_THREAD_HIDE_LOADING_DIALOG";


    /**
     * Child indices of mListFlipper, so its children must stay in this order: the loading view,
     * the populated list, then the empty view.
     */
    private static final int LIST_LOADING = 0;
    private static final int LIST_DONE = 1;
    private static final int LIST_EMPTY = 2;

    static final int DELAY_MILLIS = 3500;
    /**
     * Evaluates to 3500 * 2 + 3000 = 10000 milliseconds.
     */
    static final int HIDE_LOADING_DIALOG_DELAY_MILLIS = DELAY_MILLIS * 2 + 3000;

    protected TextView mCurrentDeviceName;

    protected TextView mCurrentDeviceStatus;

    /**
     * Visible only while mCurrentDevice has lost mode enabled.
     */
    protected TextView mIconLostMost;

    protected ListView mDevicesList;

    /**
     * mDeviceShowAll and mDeviceControlCenter are set to opposite visibilities by
     * toggleControlCenter, so exactly one of them shows.
     */
    protected View mDeviceShowAll;

    protected View mDeviceControlCenter;

    protected ViewFlipper mListFlipper;

    protected SupportMapFragment mMapFragment;

    MapWidget mapWidget;

    DoubleQuitHelper doubleQuitHelper;

    /**
     * Created once by setUpDevicesListAdapterIfNeeded; putDevicesIntoAdapter replaces its list on
     * every fetch.
     */
    private DevicesListAdapter mAdapter;
    private ProgressDialog mLoadingDialog;
    private ShareActionProvider mShareActionProvider;

    ICloudClient appleServiceManager;

    PromoManager promoManager;

    AppPreferences appPrefs;

    /**
     * True while the control center is visible; onBackPressed reads it to close the center instead
     * of leaving.
     */
    private boolean isControlCenterShowed;
    boolean isPaused;

    /**
     * Requires the view fields, mMapFragment and mapWidget to be assigned before it runs; the
     * adapter starts with a null list until the first fetch fills it.
     */
    protected void afterViews() {
        setUpDevicesListAdapterIfNeeded();
        mapWidget.setUpMapIfNeeded(mMapFragment);
    }

    /**
     * The null check makes repeated calls harmless: a second call keeps the existing adapter and
     * its items.
     */
    private void setUpDevicesListAdapterIfNeeded() {
        if (mAdapter == null) {
            mAdapter = new DevicesListAdapter(this, R.layout.item_device, null);
            mDevicesList.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // just in case
        mapWidget.setUpMapIfNeeded(mMapFragment);

        // need auth
        if (appleServiceManager.getAuthResponse() == null) {
            // Without an auth response no device request can be made, so the user is routed to
            // login instead.
            askForLogin();

        } else {
            // Shows the loading child first; getDevicesCallback later flips to the list or empty
            // child.
            mListFlipper.setDisplayedChild(LIST_LOADING);
            appleServiceManager.initClient(getDevicesCallback);
        }

    }

    @Override
    protected void onPause() {
        // Both tagged task groups are cancelled before the superclass pauses, so neither kind of
        // queued work runs while paused.
        isPaused = true;
        BackgroundExecutor.cancelAll(BG_THREAD_REFRESH_MAP, true);
        BackgroundExecutor.cancelAll(BG_THREAD_HIDE_LOADING_DIALOG, true);
        super.onPause();
    }

    protected void refreshMap() {
        // Closing the control center also clears mCurrentDevice, so the fetched result only
        // repopulates the list and does not redraw a selected device.
        toggleControlCenter(false);
        mListFlipper.setDisplayedChild(LIST_LOADING);
        appleServiceManager.refreshClient(getDevicesCallback);
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open control center; only when it is closed does
        // doubleQuitHelper.canQuit decide whether the activity finishes.
        if (isControlCenterShowed) {
            toggleControlCenter(!isControlCenterShowed);

        } else if (doubleQuitHelper.canQuit(this)) {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is enabled only while the control center is open (see toggleControlCenter),
        // so it acts as its close button and the event is reported as handled.
        toggleControlCenter(false);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setShareIntent(Intent shareIntent) {
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    protected void share() {
        ShareHelper.share(this);
    }

    protected void enterCoupon() {
        // Reads a coupon of at most 20 characters; a token accepted by promoManager.isValidToken
        // is stored through appPrefs, while any other input only shows an error toast and leaves
        // the stored coupon as it was.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_coupon);
        builder.inputMaxLength(20);
        builder.inputType(InputType.TYPE_CLASS_TEXT);
        builder.input(getString(R.string.hint_coupon), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                String coupon = input.toString();
                if (promoManager.isValidToken(coupon)) {
                    appPrefs.getCoupon().put(coupon);
                    Toast.makeText(MapsActivity.this, "Success. App needs to be restart to take effect!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MapsActivity.this, "Invalid coupon. Please try again!", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.show();
    }

    protected void signOut() {
        // Clearing the auth response first means a later onResume also routes to login rather than
        // fetching devices.
        appleServiceManager.setAuthResponse(null);
        askForLogin();
    }

    protected void onShareResult(int result) {
        // Every result, whatever its value, calls promoManager.extend.
        promoManager.extend();
    }

    protected void hideLoadingDialog() {
        // getLoadingDialog creates the dialog on demand, so this never dereferences null.
        getLoadingDialog().dismiss();
    }

    protected void hideLoadingDialogDelayed() {
        hideLoadingDialog();
    }

    /**
     * Refresh client in background, without view update
     */
    protected void sendRequestRefreshClient() {
        try {
            // bgGetDevicesCallback runs putDevicesIntoAdapter on success, which calls this method
            // again, and its failure path also calls back here, so every response starts another
            // refresh; exceptions thrown while issuing the request are swallowed so callers
            // continue.
            appleServiceManager.refreshClient(bgGetDevicesCallback);

        } catch (Exception ex) {
        }
    }


    // region Control center

    // show or hide the control center of the selected device
    private void toggleControlCenter(boolean state) {
        // Only the false path resets the selection: mCurrentDevice becomes null and the map is
        // cleared, so callers must set mCurrentDevice before passing true.
        isControlCenterShowed = state;
        mDeviceControlCenter.setVisibility(state ? View.VISIBLE : View.GONE);
        mDeviceShowAll.setVisibility(!state ? View.VISIBLE : View.GONE);

        // The up arrow is shown only with the control center and closes it through
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(state);

        if (!state) {
            mCurrentDevice = null;
            mapWidget.clearMap(true);
        }
    }

    /**
     * Requires mCurrentDevice to be non-null; fills the header and lost-mode icon, then redraws a
     * single marker with the device's radius.
     */
    private void updateCurrentDeviceStatusAndMarker() {
        mCurrentDeviceName.setText(mCurrentDevice.getName());
        mCurrentDeviceStatus.setText(mCurrentDevice.getStatus());

        //lost mode
        mIconLostMost.setVisibility(mCurrentDevice.isLostModeEnabled() ? View.VISIBLE : View.GONE);

        //update map
        mapWidget.clearMap(false);

        // The map was cleared just above, so a device without a location leaves the map empty and
        // only the toast explains why.
        if (mCurrentDevice.hasLocation()) {
            mapWidget.showMarker(
                    mCurrentDevice.getLatitude(),
                    mCurrentDevice.getLongitude(),
                    mCurrentDevice.getRadius(),
                    mCurrentDevice.getName());

        } else {
            Toast.makeText(this, R.string.msg_warning_offline_device, Toast.LENGTH_LONG).show();
        }
    }
    // endregion


    // region Actions

    /**
     * Play selected device's sound
     */
    public void onPlaySoundClicked() {
        // The dialog cannot be cancelled, so it stays up until playSoundCallback handles the
        // response.
        getLoadingDialog().setMessage(getString(R.string.msg_waiting));
        getLoadingDialog().show();

        appleServiceManager.playSound(mCurrentDevice.getId(), playSoundCallback);
    }


    public void onLostModeClicked() {
        // Routes to one of three flows: a device already in lost mode gets the stop confirmation,
        // a device that can set a key starts at the passcode step, and any other device skips
        // straight to the contact number.
        if (mCurrentDevice.isLostModeEnabled()) {
            showConfirmStopLostModeDialog();
        } else if (mCurrentDevice.canSetKey()) {
            showPasscodeDialog();
        } else {
            // null rather than empty, so requestLostDevice passes null as the passcode for devices
            // that cannot set a key.
            passcode = null;
            showNumberDialog();
        }
    }



    public void onNavigateClicked() {
        // Builds a geo query URI; for latitude 48.85, longitude 2.35 and name "My Phone" it yields
        // geo:0,0?q=48.85,2.35 (My%20Phone), the name encoded by Uri.encode.
        String device = "geo:" + "0,0?q=" +
                mCurrentDevice.getLatitude()
                + "," + mCurrentDevice.getLongitude()
                + " (" + Uri.encode(mCurrentDevice.getName()) + ")";

        // ActivityNotFoundException is thrown when no installed app handles the URI; it becomes a
        // toast instead of a crash.
        try {
            Intent mapsInt = new Intent(Intent.ACTION_VIEW, Uri.parse(device));
            startActivity(mapsInt);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.msg_error_navigation, Toast.LENGTH_LONG).show();
        }

    }

    public void onItemClick(AppleDevice device) {
        // Order matters: the device is stored and drawn before toggleControlCenter(true), which
        // keeps mCurrentDevice only for a true state.
        mCurrentDevice = device;
        updateCurrentDeviceStatusAndMarker();
        toggleControlCenter(true);
    }

    // endregion


    // region Ajax Calls


    ProgressDialog getLoadingDialog() {
        // Built once and marked not cancelable, so the user cannot dismiss it with back; every
        // request that shows it dismisses it in its callbacks.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }

        return mLoadingDialog;
    }

    void putDevicesIntoAdapter(InitResponse iResponse) {
        // Expects getContent to return a non-null list.
        List<AppleDevice> devices = iResponse.getContent();

        // show devices
        mAdapter.setList(devices);
        // An empty list flips to the empty child; a list of 3 devices flips to the populated list.
        if (devices.size() > 0) {
            mListFlipper.setDisplayedChild(LIST_DONE);
        } else {
            mListFlipper.setDisplayedChild(LIST_EMPTY);
        }

        // refresh selected device
        if (mCurrentDevice != null) {
            // Swaps the selection for the fresh object sharing its id, so status and marker show
            // new data; if no id matches, the old object is kept and redrawn.
            for (AppleDevice d : devices) {
                if (d.getId().equals(mCurrentDevice.getId())) {
                    mCurrentDevice = d;
                    break;
                }
            }
            updateCurrentDeviceStatusAndMarker();
        }

        // request the next refresh in background
        sendRequestRefreshClient();
    }

    void askForLogin() {
        // The session is cleared before leaving, so the next onResume does not reuse it.
        appleServiceManager.clearSession();

        Intent loginActivity = new Intent(MapsActivity.this, LoginActivity_.class);
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so back from
        // login cannot return to the map.
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Used by onResume and refreshMap, the fetches that show the loading child.
     */
    private Callback<InitResponse> getDevicesCallback = new Callback<InitResponse>() {

        @Override
        public void success(InitResponse responseWrapper, Response response) {
            // success, update map
            putDevicesIntoAdapter(responseWrapper);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // A background refresh is requested even on failure, so polling continues while the
            // error is shown.
            sendRequestRefreshClient();

            // A response with status 450 sends the user back to login; a network error with no
            // response, or any other status, only shows a toast.
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 450) {
                askForLogin();
            } else {
                // Error, show toast
                Toast.makeText(MapsActivity.this, R.string.msg_error_init_client,
                        Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Silent counterpart for background refreshes: success takes the same path as
     * getDevicesCallback, while failure shows nothing and just requests another refresh.
     */
    private Callback<InitResponse> bgGetDevicesCallback = new Callback<InitResponse>() {

        @Override
        public void success(InitResponse responseWrapper, Response response) {
            // success, update map
            putDevicesIntoAdapter(responseWrapper);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            sendRequestRefreshClient();
        }
    };

    /**
     * Success switches the dialog text to the playing message before hideLoadingDialogDelayed;
     * failure names the device in a toast and dismisses the dialog at once.
     */
    private Callback<PlaySoundResponse> playSoundCallback = new Callback<PlaySoundResponse>() {

        @Override
        public void success(PlaySoundResponse responseWrapper, Response response) {
            // change message
            getLoadingDialog().setMessage(getString(R.string.msg_playing_sound));
            hideLoadingDialogDelayed();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // show toast and hide loading
            String msg = String.format(
                    getString(R.string.msg_error_playsound_format),
                    mCurrentDevice.getName());
            Toast.makeText(MapsActivity.this, msg, Toast.LENGTH_LONG).show();
            hideLoadingDialog();
        }
    };


    /**
     * Success marks the local device as lost so the next onLostModeClicked offers to stop lost
     * mode without waiting for a refresh; both paths dismiss the loading dialog.
     */
    private Callback<DefaultResponse> lostDeviceCallback = new Callback<DefaultResponse>() {

        @Override
        public void success(DefaultResponse responseWrapper, Response response) {
            Toast.makeText(MapsActivity.this,
                    getString(R.string.msg_lost_pending),
                    Toast.LENGTH_LONG).show();
            mCurrentDevice.setLostModeEnabled(true);
            hideLoadingDialog();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            Toast.makeText(MapsActivity.this,
                    getString(R.string.msg_error_default),
                    Toast.LENGTH_LONG).show();
            hideLoadingDialog();
        }
    };

    /**
     * Mirror of lostDeviceCallback: success clears the local lost-mode flag, and both paths
     * dismiss the loading dialog.
     */
    private Callback<DefaultResponse> stopLostDeviceCallback = new Callback<DefaultResponse>() {

        @Override
        public void success(DefaultResponse responseWrapper, Response response) {
            Toast.makeText(MapsActivity.this,
                    getString(R.string.msg_lost_canceled),
                    Toast.LENGTH_LONG).show();
            mCurrentDevice.setLostModeEnabled(false);
            hideLoadingDialog();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            Toast.makeText(MapsActivity.this,
                    getString(R.string.msg_error_default),
                    Toast.LENGTH_LONG).show();
            hideLoadingDialog();
        }
    };

    // endregion

    // region Dialogs

    AppleDevice mCurrentDevice;
    /**
     * passcode, ownerNbr and text are filled by the dialog chain and read together by
     * requestLostDevice; each dialog resets its own field when shown.
     */
    String passcode;
    String ownerNbr;
    String text;


    /**
     * Sends the three collected fields for mCurrentDevice; passcode is null when the chain skipped
     * the passcode step.
     */
    void requestLostDevice() {
        getLoadingDialog().setMessage(getString(R.string.msg_waiting));
        getLoadingDialog().show();
        appleServiceManager.sendLostDevice(mCurrentDevice.getId(), ownerNbr, passcode, text, lostDeviceCallback);
    }

    void requestStopLostDevice() {
        getLoadingDialog().setMessage(getString(R.string.msg_waiting));
        getLoadingDialog().show();
        appleServiceManager.stopLostDevice(mCurrentDevice.getId(), stopLostDeviceCallback);
    }

    /**
     * Only the positive button acts; No just closes the dialog and lost mode stays on.
     */
    void showConfirmStopLostModeDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("This device is in LOST mode.\nSTOP lost mode now?");
        builder.positiveText(R.string.label_yes);
        builder.negativeText(R.string.label_no);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                requestStopLostDevice();
            }
        });
        builder.show();
    }

    /**
     * Last step of the lost-mode chain; confirming sends the request, declining drops the
     * collected fields unsent.
     */
    void showConfirmLostModeDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(String.format("Are your sure to put your %s in LOST mode?", mCurrentDevice.getName()));
        builder.positiveText(R.string.label_yes);
        builder.negativeText(R.string.label_no);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                requestLostDevice();
            }
        });
        builder.show();
    }

    void showTextDialog() {
        // Each show resets text to the default message, which is also prefilled;
        // alwaysCallInputCallback runs onInput on every edit, so Done is disabled while the field
        // is empty.
        text = "This is my lost device! Please call me now.";

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.positiveText(R.string.label_done);
        builder.negativeText(R.string.label_cancel);
        builder.content("Enter message");
        builder.inputMaxLength(1000);
        builder.inputType(InputType.TYPE_CLASS_TEXT);
        builder.alwaysCallInputCallback();
        builder.input("The message that will be shown on the device", text, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                text = input.toString();
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(text.length() != 0);
            }
        });
        builder.callback(new MaterialDialog.ButtonCallback() {
                  @Override
                  public void onPositive(MaterialDialog dialog) {
                      super.onPositive(dialog);
                      showConfirmLostModeDialog();
                  }
        });
        builder.show();
    }

    void showPasscodeDialog() {
        // Max length and the enable rule both use getPasscodeLength: with a length of 4, "123"
        // keeps Next disabled and "1234" enables it.
        passcode = "";

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.positiveText(R.string.label_next);
        builder.negativeText(R.string.label_cancel);
        builder.content("Enter passcode (required)");
        builder.inputMaxLength(mCurrentDevice.getPasscodeLength());
        builder.inputType(InputType.TYPE_CLASS_NUMBER);
        builder.alwaysCallInputCallback();
        builder.input("Passcode to unlock device", "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                passcode = input.toString();
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(passcode.length() == mCurrentDevice.getPasscodeLength());
            }
        });
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // Rechecks the length; a mismatch shows a toast and reopens the dialog, which
                // resets passcode to empty.
                if (passcode.length() == mCurrentDevice.getPasscodeLength()) {
                    showNumberDialog();

                } else {
                    String msg = String.format("Passcode must contain %d numbers", mCurrentDevice.getPasscodeLength());
                    Toast.makeText(MapsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    showPasscodeDialog();
                }
            }
        });
        builder.show();
    }

    void showNumberDialog() {
        // Phone input of up to 30 characters; Next is enabled for any non-empty number.
        ownerNbr = "";

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.positiveText(R.string.label_next);
        builder.negativeText(R.string.label_cancel);
        builder.content("Enter contact number (required)");
        builder.inputMaxLength(30);
        builder.inputType(InputType.TYPE_CLASS_PHONE);
        builder.alwaysCallInputCallback();
        builder.input("Reachable phone number", "", new MaterialDialog.InputCallback()
            {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    ownerNbr = input.toString();
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(ownerNbr.length() != 0);
                }
            });
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // An empty number shows a toast and reopens the dialog; any non-empty number moves
                // on to the message step.
                if (ownerNbr.length() != 0) {
                    showTextDialog();

                } else {
                    String msg = "Contact number is required";
                    Toast.makeText(MapsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    showNumberDialog();
                }
           }
        });
        builder.show();
    }

    //endregion

}
