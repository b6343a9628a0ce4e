package com.google.android.gms.maps.model;

/** Stand-in for a Google Maps marker (a renderer: not rebuilt): its options and whether its info window shows. */
public final class Marker {
    public final MarkerOptions options;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
