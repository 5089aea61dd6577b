/*
 * Each factory method returns an anonymous CameraUpdate whose apply builds a new CameraPosition
 * from the current one. The zoom, bounds and zoom-step moves clamp their zoom to Projection's
 * range of 3 to 19, while scrollBy keeps the current zoom.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships): builds camera moves. Screen
 * arithmetic is Web Mercator, 256 pixels per tile (see {@link Projection}).
 */
public class CameraUpdateFactory {

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(final float delta) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, Projection.clampZoom(current.zoom + delta));
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, Projection.clampZoom(zoom));
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, Projection.clampZoom(zoom));
            }
        };
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double world = Projection.worldSize(current.zoom);
                LatLng target = Projection.fromWorld(Projection.worldX(current.target) + xPixel / world,
                        Projection.worldY(current.target) + yPixel / world);
                return new CameraPosition(target, current.zoom);
            }
        };
    }

    /**
     * Centres the box and picks the largest zoom at which it fits inside the view less the
     * padding on every side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double west = Projection.worldX(bounds.southwest);
                double east = Projection.worldX(bounds.northeast);
                double south = Projection.worldY(bounds.southwest);
                double north = Projection.worldY(bounds.northeast);
                LatLng target = Projection.fromWorld((west + east) / 2, (south + north) / 2);
                double spanX = Math.abs(east - west) * 256;
                double spanY = Math.abs(south - north) * 256;
                double fitX = spanX > 0 ? Math.max(1, width - 2 * padding) / spanX : Double.MAX_VALUE;
                double fitY = spanY > 0 ? Math.max(1, height - 2 * padding) / spanY : Double.MAX_VALUE;
                double scale = Math.min(fitX, fitY);
                // A box of one point has zero spans on both axes, so scale stays MAX_VALUE and the
                // current zoom is kept. For example, a 400-pixel-wide view with no padding and a
                // 100-pixel span at zoom 0 gives a scale of 4 and a zoom of 2, which is then
                // clamped to 3.
                float zoom = scale == Double.MAX_VALUE ? current.zoom : (float) (Math.log(scale) / Math.log(2));
                return new CameraPosition(target, Projection.clampZoom(zoom));
            }
        };
    }
}
