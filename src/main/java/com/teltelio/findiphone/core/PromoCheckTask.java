/*
 * Background executor task that runs the manager's inherited registration check with an empty id
 * and serial and no delay, and forwards anything thrown to the default uncaught-exception handler.
 */
package com.teltelio.findiphone.core;

import org.androidannotations.api.BackgroundExecutor;

class PromoCheckTask extends BackgroundExecutor.Task {
    final BannerPromoManager owner;

    PromoCheckTask(BannerPromoManager owner, String id, int delay, String serial) {
        super(id, delay, serial);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            this.owner.runBaseRegistrationCheck();
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
