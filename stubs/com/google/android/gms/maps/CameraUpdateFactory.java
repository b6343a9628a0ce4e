package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Google Maps camera factory (a renderer: not rebuilt). */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
