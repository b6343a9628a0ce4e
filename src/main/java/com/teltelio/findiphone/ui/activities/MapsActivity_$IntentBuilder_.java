package com.teltelio.findiphone.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MapsActivity_$IntentBuilder_
		extends ActivityIntentBuilder<MapsActivity_$IntentBuilder_> {
	private android.support.v4.app.Fragment fragmentSupport;
	private Fragment fragment;
	
	public MapsActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
		// Throws NullPointerException if the fragment is null; getActivity() must be non-null
		// while the fragment is attached.
		super(fragment.getActivity(), MapsActivity_.class);
		this.fragmentSupport = fragment;
	}
	
	public MapsActivity_$IntentBuilder_(Context context) {
		super(context, MapsActivity_.class);
	}
	
	public MapsActivity_$IntentBuilder_(Fragment fragment) {
		super(fragment.getActivity(), MapsActivity_.class);
		this.fragment = fragment;
	}
	
	@Override
	public void startForResult(int requestCode) {
		// Support fragment wins, then platform fragment, so the result comes back to the fragment
		// that started it.
		if (this.fragmentSupport != null) {
			this.fragmentSupport.startActivityForResult(this.intent, requestCode);
		} else {
			if (this.fragment != null) {
				fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
			} else {
				if ((this.context instanceof Activity)) {
					ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
				} else {
					// A non-Activity context cannot receive results, so it starts the activity
					// plainly and requestCode is dropped.
					this.context.startActivity(this.intent, this.lastOptions);
				}
			}
		}
	}
}
