package com.google.android.gms.maps.model;

/** Stand-in for Google Maps marker options (a renderer: not rebuilt): carries the values set. */
public final class MarkerOptions {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;
    /**
     * Defaults 0, 0; the SDK's are 0.5, 1.
     */
    public float anchorU;
    public float anchorV;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
