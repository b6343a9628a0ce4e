package com.teltelio.findiphone;

import android.app.Application;

import com.teltelio.findiphone.core.PromoManager;
import com.parse.en;
import com.parse.hs;

public class BaseApplication extends Application {

	PromoManager promoManager;

	/**
	 * Parse must be set up before refresh(), because the registration check queries Parse.
	 */
	@Override
	public void onCreate() {
    	super.onCreate();

    	//preparing core
    	en.a(this);
    	en.a(this, "YOUR_PARSE_APPLICATION_ID",
    			"YOUR_PARSE_CLIENT_KEY");
    	hs.c().A();

    	// Relies on promoManager having been assigned by a subclass before this point.
    	promoManager.refresh();
	}

}
