package com.google.android.gms.maps.model;

/** Stand-in for a Google Maps position (a renderer: not rebuilt). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Stored as given; the SDK clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
