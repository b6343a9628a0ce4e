/*
 * Extends MapWidget with a stored context; instances come only from getInstance_, and rebind
 * replaces the context and reruns the empty init_.
 */
package com.teltelio.findiphone.ui.widgets;

import android.content.Context;

public final class MapWidget_
        extends MapWidget {
    private Context context_;

    private MapWidget_(Context context) {
        this.context_ = context;
        init_();
    }

    public static MapWidget_ getInstance_(Context context) {
        return new MapWidget_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }
}
