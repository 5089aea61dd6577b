/*
 * A map section for a card: it inflates a layout holding a map image, an address line, a
 * navigation control, a bar and a scenic-way area, and adds that layout as its only child. Callers
 * bind the image URL and address, and switch the scenic-way area between loading, shown and hidden
 * with the status constants. Setting a listener also decides whether navigation appears, and the
 * click handlers call whatever listener is stored in the field at the moment of the click.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.util.ScheduleUtil;

public class CardDetailMapView extends LinearLayout {
    private ImageView mapImageView;
    private TextView mapAddressView;
    private View mapNavigationView;
    private View mapBarView;
    private View scenicWayView;
    private View scenicWayTextView;
    private View scenicWayLoadingView;
    private MapClickListener mapClickListener;

    /**
     * 景点途径的三种status
     */
    public static final int WAY_LOADING = 0;
    /**
     * setWayStatus treats every value other than WAY_LOADING and WAY_SHOW as hidden, not just
     * WAY_HIDDEN.
     */
    public static final int WAY_SHOW = 1;
    public static final int WAY_HIDDEN = 2;

    /**
     * Each callback comes from a click on one child: the map image calls onMapClick, the
     * navigation view calls onNavigationClick, and the scenic-way text calls onScenicWayClick.
     */
    public interface MapClickListener {
        void onNavigationClick();
        void onMapClick();
        void onScenicWayClick();
    }

    public CardDetailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = LayoutInflater.from(context).inflate(R.layout.cts_card_detail_map_layout, null);
        mapImageView = (ImageView) layout.findViewById(R.id.travel_schedule_card_detail_map_view);
        mapAddressView = (TextView) layout.findViewById(R.id.schedule_card_detail_address);
        mapNavigationView = layout.findViewById(R.id.schedule_card_detail_map_navigation);
        mapBarView = layout.findViewById(R.id.cts_map_bar_view);
        scenicWayView = layout.findViewById(R.id.schedule_card_detail_scenic_way);
        scenicWayTextView = layout.findViewById(R.id.scenic_way_tv);
        scenicWayLoadingView = layout.findViewById(R.id.scenic_way_loading);
        addView(layout);
    }

    public void setMapImage(String mapImageURL) {
        ScheduleUtil.bindDetailMap(mapImageView, mapImageURL);
    }

    public void setMapAddress(String mapAddress) {
        if (TextUtils.isEmpty(mapAddress)) {
            // INVISIBLE rather than GONE keeps the address line's space, so the layout around it
            // does not shift when there is no address.
            mapAddressView.setVisibility(INVISIBLE);
        }
        else {
            mapAddressView.setVisibility(VISIBLE);
            mapAddressView.setText(mapAddress);
        }
    }

    /**
     * 景点途径的Status改变
     */
    public void setWayStatus(int status) {
        // Status 0 shows the container with only the loading indicator, and 1 shows it with only
        // the text. Any other value hides just the container and leaves its children as they were,
        // which is why both visible cases set both children explicitly.
        switch (status) {
            case WAY_LOADING: {
                scenicWayView.setVisibility(View.VISIBLE);
                scenicWayTextView.setVisibility(View.GONE);
                scenicWayLoadingView.setVisibility(View.VISIBLE);
                break;
            }
            case WAY_SHOW: {
                scenicWayView.setVisibility(View.VISIBLE);
                scenicWayTextView.setVisibility(View.VISIBLE);
                scenicWayLoadingView.setVisibility(View.GONE);
                break;
            }
            default: {
                scenicWayView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 细节点击监听
     */
    public void setMapClickListener(MapClickListener listener) {
        // A null listener removes all three click handlers and hides navigation, but the map image
        // itself stays visible with no click action.
        if (listener == null) {
            mapClickListener = null;
            mapImageView.setOnClickListener(null);
            mapNavigationView.setOnClickListener(null);
            mapNavigationView.setVisibility(GONE);
            scenicWayTextView.setOnClickListener(null);
        }
        else {
            // The field is set before the handlers are attached, and null clears both together, so
            // any attached handler always finds a non-null listener.
            mapClickListener = listener;
            mapNavigationView.setVisibility(View.VISIBLE);
            mapImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapClickListener.onMapClick();
                }
            });

            mapNavigationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapClickListener.onNavigationClick();
                }
            });


            scenicWayTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapClickListener.onScenicWayClick();
                }
            });
        }
    }

    public void setMapBarVisible(boolean visible) {
        // findViewById returns null when the inflated layout has no view with that id, so the bar
        // is only toggled when it exists; INVISIBLE keeps its space.
        if (mapBarView != null) {
            mapBarView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }
}
