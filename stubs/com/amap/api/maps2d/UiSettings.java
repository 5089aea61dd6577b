package com.amap.api.maps2d;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships): the map's control switches. The
 * plain map view draws no controls, so they change nothing.
 */
public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
