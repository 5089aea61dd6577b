package com.amap.api.maps2d;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap 2D SDK (a renderer the host ships): a support Fragment whose view is a
 * plain, tile-less area. Its map keeps camera, markers and listeners; a tap on the view goes to
 * the map.
 */
public class SupportMapFragment extends Fragment {
    private AMap map;

    public AMap getMap() {
        if (map == null) {
            map = new AMap();
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE0));
        final float touchSlop = 24 * inflater.getContext().getResources().getDisplayMetrics().density;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMap().onTap(event.getX(), event.getY(), touchSlop);
                }
                return true;
            }
        });
        getMap().setView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        getMap().setView(null);
        super.onDestroyView();
    }
}
