package com.amap.api.maps2d.model;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships): what AMap.addMarker puts on the map.
 */
public class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
