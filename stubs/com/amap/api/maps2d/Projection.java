package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships): maps points to pixels of the map
 * view for the map's current camera (Web Mercator, a world 256 * 2^zoom pixels wide).
 */
public class Projection {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        double world = worldSize(map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        double x = (worldX(point) - worldX(target)) * world + map.viewWidth() / 2.0;
        double y = (worldY(point) - worldY(target)) * world + map.viewHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    LatLng fromScreenLocation(float x, float y) {
        double world = worldSize(map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        return fromWorld(worldX(target) + (x - map.viewWidth() / 2.0) / world,
                worldY(target) + (y - map.viewHeight() / 2.0) / world);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double worldY(LatLng point) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double latitude = 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, x * 360 - 180);
    }
}
