/*
 * Builds its views in code: a title, the navigation entry, a row of four POI search entries and a
 * hidden spinner. One click listener, set after construction, serves all five entries, and the
 * listener tells them apart by view id. The navigation entry carries the TravelMapItem as its tag.
 * startLoading and stopLoading show and hide the spinner while a search runs.
 */
package ctrip.android.schedule.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.schedule.R;

/**
 * The popup over a trip marker: the place name, a navigation entry (tagged with the item) and the
 * four nearby-POI searches (1 sight, 2 recreation, 3 food, 4 shopping). A search in progress
 * shows a spinner.
 */
public class TravelMarkPopWindow extends PopupWindow {
    private final TextView routeView;
    /**
     * Index i holds POI type i + 1, in the order of the ids below.
     */
    private final TextView[] poiViews = new TextView[4];
    private final ProgressBar loadingView;

    public TravelMarkPopWindow(Context context, TravelMapItem item) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(TravelMapHelper.getMarkName(item));
        titleView.setTextColor(Color.BLACK);
        content.addView(titleView);
        routeView = addItem(content, R.id.route_map, context.getString(R.string.poi_navigation));
        // Tagged so the click listener can get the item back from the tapped view.
        routeView.setTag(item);
        int[] ids = {R.id.poi_sight, R.id.poi_recreation, R.id.poi_food, R.id.poi_shopping};
        LinearLayout poiRow = new LinearLayout(context);
        content.addView(poiRow);
        for (int i = 0; i < ids.length; i++) {
            // getPoiTypeName takes types 1 to 4, hence i + 1.
            poiViews[i] = addItem(poiRow, ids[i], TravelMapHelper.getPoiTypeName(i + 1));
        }
        loadingView = new ProgressBar(context);
        // GONE rather than INVISIBLE, so the spinner takes no room until a search starts.
        loadingView.setVisibility(View.GONE);
        content.addView(loadingView);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Adds a tappable text with the given id to parent and returns it, so the caller can keep it
     * for setting the listener.
     */
    private static TextView addItem(ViewGroup parent, int id, String text) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.rgb(0x00, 0x66, 0xCC));
        view.setPadding(16, 16, 16, 16);
        parent.addView(view);
        return view;
    }

    /**
     * Passing null removes the listener from all five entries.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        routeView.setOnClickListener(listener);
        for (TextView view : poiViews) {
            view.setOnClickListener(listener);
        }
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Shown centred, raised by offsetY pixels (the marker sits that far above the centre).
     */
    public void show(View anchor, int offsetY) {
        // Example: offsetY 120 passes y -120, which places the popup 120 pixels above the centre
        // of the anchor's window.
        showAtLocation(anchor, Gravity.CENTER, 0, -offsetY);
    }

    public void startLoading(int type) {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
