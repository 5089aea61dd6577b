package com.amap.api.maps2d.model;

import java.util.List;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships): a marker the map keeps until it is
 * removed. The object is whatever the caller attached.
 */
public class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private Object object;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        owner.remove(this);
    }
}
