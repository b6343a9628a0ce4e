package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for a Google Maps camera move (a renderer: not rebuilt): its target and zoom. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
