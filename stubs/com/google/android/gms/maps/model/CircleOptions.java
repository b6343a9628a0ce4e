package com.google.android.gms.maps.model;

/** Stand-in for Google Maps circle options (a renderer: not rebuilt): carries the values set. */
public final class CircleOptions {
    public LatLng center;
    public double radius;
    /**
     * Unset width and color stay 0 here; Google Maps defaults to 10 and black.
     */
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
