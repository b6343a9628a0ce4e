/*
 * Extends MapsActivity to fill in its services, bind its views and click handlers, and move some
 * of its methods onto other threads. onCreate fills the service fields through init_ while this
 * instance's notifier is installed, restores the previous notifier, then sets the layout. Each
 * setContentView variant then notifies listeners, which runs onViewChanged to look up views,
 * attach listeners and finally call afterViews. hideLoadingDialog is posted to the main looper,
 * while hideLoadingDialogDelayed and sendRequestRefreshClient run the parent's logic as delayed
 * background tasks. IntentBuilder_ starts this activity from a context, a framework fragment or a
 * support fragment.
 */
package com.teltelio.findiphone.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.google.android.gms.maps.SupportMapFragment;
import com.teltelio.findiphone.R;
import com.teltelio.findiphone.core.AppPreferences;
import com.teltelio.findiphone.core.BannerPromoManager;
import com.teltelio.findiphone.core.SharedICloudClient;
import com.teltelio.findiphone.entities.AppleDevice;
import com.teltelio.findiphone.utils.ShareHelper;
import com.teltelio.findiphone.ui.widgets.DoubleQuitHelper_;
import com.teltelio.findiphone.ui.widgets.MapWidget_;

public final class MapsActivity_
		extends MapsActivity
		implements HasViews, OnViewChangedListener {
	
	/**
	 * Belongs to this instance only: onCreate installs it while init_ runs so the registration
	 * there targets it, and every setContentView variant fires it.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls in.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());
	
	/**
	 * Looks the id up in the support FragmentManager and returns null when no fragment with that
	 * id is attached.
	 */
	private Fragment findSupportFragmentById(int id) {
		return getSupportFragmentManager().findFragmentById(id);
	}
	
	/**
	 * Runs before super.onCreate, so the parent's onCreate already sees these collaborators set;
	 * all except appPrefs come from shared getInstance methods.
	 */
	private void init_(Bundle savedInstanceState) {
		appPrefs = new AppPreferences(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		appleServiceManager = SharedICloudClient.getInstance(this);
		doubleQuitHelper = DoubleQuitHelper_.getInstance_(this);
		mapWidget = MapWidget_.getInstance_(this);
		promoManager = BannerPromoManager.getInstance(this);
	}
	
	public static IntentBuilder_ intent(android.app.Fragment fragment) {
		return new IntentBuilder_(fragment);
	}
	
	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}
	
	public static IntentBuilder_ intent(Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}
	
	@Override
	public void hideLoadingDialog() {
		// Posting always defers the work, even when called on the UI thread: it runs once the
		// current message has finished.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				MapsActivity_.super.hideLoadingDialog();
			}
		});
	}
	
	@Override
	public void hideLoadingDialogDelayed() {
		// The parent method is delayed by HIDE_LOADING_DIALOG_DELAY_MILLIS and runs on a
		// background thread rather than the UI thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task(
				BG_THREAD_HIDE_LOADING_DIALOG, HIDE_LOADING_DIALOG_DELAY_MILLIS, "") {
			@Override
			public void execute() {
				try {
					MapsActivity_.super.hideLoadingDialogDelayed();
				} catch (Throwable e) {
					// Any throwable from the parent method is passed to the default uncaught
					// handler, so it is reported like a crash.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parent handles the result first; only REQUEST_SHARE is routed on to onShareResult,
		// and all other codes stop here.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ShareHelper.REQUEST_SHARE:
				onShareResult(resultCode);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so onViewChanged and afterViews run only once the parent's
		// creation has finished.
		setContentView(R.layout.activity_maps);
	}
	
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below API level 5 (Eclair): a first back-key press with no repeats calls
		// onBackPressed, and the key is still passed on to super.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The four known menu ids are consumed with true; any other id takes super's answer.
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.action_refresh) {
			refreshMap();
		} else {
			if (id == R.id.action_share) {
				share();
			} else {
				if (id == R.id.action_signout) {
					signOut();
				} else {
					if (id == R.id.action_coupon) {
						enterCoupon();
					} else {
						result = super.onOptionsItemSelected(item);
					}
				}
			}
		}
		return result;
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// A missing id leaves the field null, and a view of another type fails the cast with
		// ClassCastException.
		mIconLostMost = (TextView) hasViews.findViewById(R.id.iconLostMost);
		mDevicesList = (ListView) hasViews.findViewById(R.id.listDevices);
		mDeviceShowAll = hasViews.findViewById(R.id.device_show_all);
		mCurrentDeviceStatus = (TextView) hasViews.findViewById(R.id.currentDeviceStatus);
		mCurrentDeviceName = (TextView) hasViews.findViewById(R.id.currentDeviceName);
		mDeviceControlCenter = hasViews.findViewById(R.id.device_control_center);
		mListFlipper = (ViewFlipper) hasViews.findViewById(R.id.list_flipper);
		// Null when the layout has no fragment with R.id.map.
		this.mMapFragment = ((SupportMapFragment) findSupportFragmentById(R.id.map));
		// Each button is optional: a listener is attached only when the layout has that view.
		View view_btnPlaySound = hasViews.findViewById(R.id.btnPlaySound);
		if (view_btnPlaySound != null) {
			view_btnPlaySound.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MapsActivity_.this.onPlaySoundClicked();
				}
			});
		}
		View view_btnLostMode = hasViews.findViewById(R.id.btnLostMode);
		if (view_btnLostMode != null) {
			view_btnLostMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MapsActivity_.this.onLostModeClicked();
				}
			});
		}
		View view_btnNavigate = hasViews.findViewById(R.id.btnNavigate);
		if (view_btnNavigate != null) {
			view_btnNavigate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MapsActivity_.this.onNavigateClicked();
				}
			});
		}
		if (this.mDevicesList != null) {
			mDevicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Takes the item at the clicked position from the list's adapter; with
					// DevicesListAdapter this is the AppleDevice shown in that row.
					MapsActivity_.this.onItemClick((AppleDevice) parent.getAdapter().getItem(position));
				}
			});
		}
		// Called last so that every field and listener above is already set when afterViews runs.
		afterViews();
	}
	
	@Override
	public void sendRequestRefreshClient() {
		// Refresh request runs in the background after a 3500 ms delay, with failures sent to the
		// default uncaught handler. An answer that comes after onPause schedules none, so the loop
		// ends there; onResume starts it again.
		if (isPaused) {
			return;
		}
		BackgroundExecutor.execute(new BackgroundExecutor.Task(
				BG_THREAD_REFRESH_MAP, DELAY_MILLIS, "") {
			@Override
			public void execute() {
				try {
					// Runs on the executor's background thread, not on the UI thread.
					MapsActivity_.super.sendRequestRefreshClient();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Fires after the layout is in place so the lookups in onViewChanged can find the views;
		// the other two variants do the same.
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Remembers the fragment it was built from so that startForResult can deliver the result to
	 * that fragment.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragmentSupport;
		private android.app.Fragment fragment;

		public IntentBuilder_(Fragment fragment) {
			// The fragment's hosting activity serves as the context.
			super(fragment.getActivity(), MapsActivity_.class);
			this.fragmentSupport = fragment;
		}

		public IntentBuilder_(Context context) {
			super(context, MapsActivity_.class);
		}

		public IntentBuilder_(android.app.Fragment fragment) {
			super(fragment.getActivity(), MapsActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Tries the support fragment, then the framework fragment, then an Activity context. A
			// plain context gets startActivity without the request code, so no result comes back.
			// The support-fragment path leaves out lastOptions.
			if (this.fragmentSupport != null) {
				this.fragmentSupport.startActivityForResult(this.intent, requestCode);
			} else {
				if (this.fragment != null) {
					fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
				} else {
					if ((this.context instanceof Activity)) {
						ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
					} else {
						this.context.startActivity(this.intent, this.lastOptions);
					}
				}
			}
		}
	}
}
