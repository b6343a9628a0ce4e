/*
 * Starts Parse with a local datastore, saves the current installation in the background, then
 * refreshes the promo manager.
 */
package com.teltelio.findiphone;

import android.app.Application;

import com.teltelio.findiphone.core.PromoManager;
import com.parse.Parse;
import com.parse.ParseInstallation;

public class BaseApplication extends Application {

	PromoManager promoManager;

	@Override
	public void onCreate() {
    	super.onCreate();

    	//preparing core
    	Parse.enableLocalDatastore(this);
    	Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
    			"YOUR_PARSE_CLIENT_KEY");
    	ParseInstallation.getCurrentInstallation().saveInBackground();

    	// A subclass must assign promoManager before calling this onCreate.
    	promoManager.refresh();
	}

}
