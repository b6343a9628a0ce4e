/*
 * Overrides DoubleQuitHelper so the back-press flag is cleared on a background task, not at once.
 * A second back press before the reset runs makes canQuit return true.
 */
package com.teltelio.findiphone.ui.widgets;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class DoubleQuitHelper_
        extends DoubleQuitHelper {
    private Context context_;

    private DoubleQuitHelper_(Context context) {
        this.context_ = context;
        init_();
    }

    /**
     * The constructor is private, so every instance comes from here.
     */
    public static DoubleQuitHelper_ getInstance_(Context context) {
        return new DoubleQuitHelper_(context);
    }

    private void init_() {
    }

    /**
     * Replaces the stored context and reruns the empty init_.
     */
    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

    @Override
    public void resetTokenAsync() {
        // Runs the reset in the background after a 2 second delay
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 2000, "") {
            @Override
            public void execute() {
                try {
                    // The base method sets the flag back to false.
                    DoubleQuitHelper_.super.resetTokenAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
