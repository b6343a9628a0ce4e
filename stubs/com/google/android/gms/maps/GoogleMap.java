package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google map (a renderer: not rebuilt): keeps the circles and markers added
 * until clear(), the last camera target and whether the my-location layer is on.
 */
public class GoogleMap {
    public final List<CircleOptions> circles = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public boolean myLocationEnabled;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void clear() {
        circles.clear();
        markers.clear();
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Only the target is kept; the zoom is dropped and nothing animates.
     */
    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }
}
