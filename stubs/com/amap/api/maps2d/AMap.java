package com.amap.api.maps2d;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships). It draws nothing: it keeps the
 * camera, the markers and the listeners. Camera moves take effect at once and tell the camera
 * listener; an animated move answers its callback's onFinish on the main looper.
 */
public class AMap {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f);
    private View view;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    void setView(View view) {
        this.view = view;
    }

    int viewWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : 256;
    }

    int viewHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : 256;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, viewWidth(), viewHeight());
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250L, null);
    }

    /**
     * durationMs is not used here: the move lands at once, whereas AMap animates the camera over
     * that many milliseconds.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every added marker wherever it lies, whereas AMap returns only the markers within
     * the visible screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public void clear() {
        markers.clear();
    }

    /**
     * A tap on the map view at (x, y): the first marker within touchSlop pixels gets it, else the
     * map does.
     */
    void onTap(float x, float y, float touchSlop) {
        Projection projection = getProjection();
        for (Marker marker : new ArrayList<Marker>(markers)) {
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= touchSlop) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(x, y));
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * There are no tiles to wait for: the map counts as loaded once the main looper runs.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }
}
