/*
 * Concrete application that keeps itself in a static field and installs the shared
 * BannerPromoManager before BaseApplication.onCreate refreshes it.
 */
package com.teltelio.findiphone;

import com.teltelio.findiphone.core.BannerPromoManager;

public final class MyApplication_ extends BaseApplication {
  private static BaseApplication instance;

  @Override public void onCreate() {
    instance = this;
    initPromoManager();
    super.onCreate();
  }
    
  private void initPromoManager() {
    promoManager = BannerPromoManager.getInstance(this);
  }

}
