package com.teltelio.findiphone.ui.widgets;

import android.content.Context;

/**
 * Holds a context but only passes it to an empty init_.
 */
public final class MapWidget_
        extends MapWidget {
    private Context context_;

    private MapWidget_(Context paramContext) {
        this.context_ = paramContext;
        init_();
    }

    public static MapWidget_ getInstance_(Context paramContext) {
        return new MapWidget_(paramContext);
    }

    private void init_() {
    }

    public void rebind(Context paramContext) {
        this.context_ = paramContext;
        init_();
    }
}
