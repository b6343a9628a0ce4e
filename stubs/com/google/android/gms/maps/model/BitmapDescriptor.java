package com.google.android.gms.maps.model;

/** Stand-in for a Google Maps marker image (a renderer: not rebuilt): the drawable's id. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
