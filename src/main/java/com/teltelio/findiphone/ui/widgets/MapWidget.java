/*
 * Draws device locations on a Google map. setUpMapIfNeeded takes the map from a SupportMapFragment
 * once and turns on the my-location layer. showMarker adds an accuracy circle and a centred marker
 * with its info window open, and clearMap removes everything drawn. clearMap and showMarker do
 * nothing until a map has been obtained.
 */
package com.teltelio.findiphone.ui.widgets;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teltelio.findiphone.R;

/**
 * Widget - map
 */
public class MapWidget {

    /**
     * Anchor fraction on both axes, which puts the icon's centre on the location.
     */
    private static final float CENTER = 0.5f;

    /**
     * ARGB colours sharing one RGB value; the fill has a lower alpha than the stroke.
     */
    private static final int STROKE_COLOR = 0xCC53B553;

    private static final int FILL_COLOR = 0x4453B553;

    private GoogleMap mMap;

    /**
     * Set by the first camera animation; only clearMap(true) resets it.
     */
    private boolean isMarkerFocused;

    private void setUpMap() {
        mMap.setMyLocationEnabled(true);
    }

    public void clearMap(boolean clearFocus) {
        if (mMap != null) {
            mMap.clear();
            if (clearFocus) {
                isMarkerFocused = false;
            }
        }
    }

    public void setUpMapIfNeeded(SupportMapFragment fragment) {
        if (mMap == null) {
            // If getMap returns null, mMap stays null and the next call tries again.
            mMap = fragment.getMap();
            if (mMap != null) {
                setUpMap();
            }
        }
    }

    public void showMarker(double latt, double longt, double accuracy, String title) {
        if (mMap != null) {
            LatLng latLng = new LatLng(latt, longt);
            CircleOptions circleOption = new CircleOptions()
                    .strokeWidth(1.0f)
                    .center(latLng)
                    .radius(accuracy)
                    .strokeColor(STROKE_COLOR).fillColor(FILL_COLOR);
            MarkerOptions marker = new MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_landmark))
                    .anchor(CENTER, CENTER);
            mMap.addCircle(circleOption);
            Marker m = mMap.addMarker(marker);
            // The camera moves only for the first marker after focus is cleared. After
            // clearMap(false) the flag stays true, so a new marker leaves the camera where it is.
            if (!isMarkerFocused) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                isMarkerFocused = true;
            }
            m.showInfoWindow();
        }
    }
}
