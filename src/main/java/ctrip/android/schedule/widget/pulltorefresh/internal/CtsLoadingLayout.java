/*
 * Draws the pull-to-refresh header: it inflates a pull icon, a loading icon and a divider line
 * inside a bottom-pinned container, and the owning refresh view switches which icon shows through
 * onPull, refreshing and reset. Size setters edit the parent-assigned layout params,
 * getContentSize reapplies day/night colours before reporting the height, and the icons can be
 * tinted black or white.
 */
package ctrip.android.schedule.widget.pulltorefresh.internal;

import android.graphics.Color;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import ctrip.android.schedule.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.util.CtsLog;

public class CtsLoadingLayout extends FrameLayout {

    private boolean forceDay = false;
    protected final ImageView pullIcon;
    protected final ImageView loadingIcon;
    private LinearLayout headerContainer;
    protected View cts_loading_line;


    /**
     * The attrs argument is not read; the child views are looked up by id, so the inflated layout
     * must provide all four.
     */
    public CtsLoadingLayout(Context context, TypedArray attrs) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cts_trip_refresh_header_view, this);

        pullIcon = (ImageView) findViewById(R.id.header_pull_icon);
        loadingIcon = (ImageView) findViewById(R.id.header_loading_icon);
        headerContainer = (LinearLayout) findViewById(R.id.travel_schedule_refresh_header);
        cts_loading_line = findViewById(R.id.cts_loading_line);

        // Keep the header content pinned to the bottom of the layout
        LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;

        reset();
    }

    public void setForceDay(boolean forceDay) {
        this.forceDay = forceDay;
    }

    /**
     * Needs layout params from a parent; before the view is added to one, getLayoutParams returns
     * null and this throws.
     */
    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    /**
     * Recolours the container and line for the current day/night mode as a side effect; the height
     * is 0 until the container has been laid out.
     */
    public final int getContentSize() {
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.getInstance().isManualSwitch, CtsDayNightChangeMgr.CtsColor.backGround, headerContainer);
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.getInstance().isManualSwitch, CtsDayNightChangeMgr.CtsColor.line, cts_loading_line);
        return headerContainer.getHeight();
    }

    /**
     * Uses INVISIBLE rather than GONE so the container keeps its space; a GONE container is left
     * unchanged here and in showInvisibleViews.
     */
    public final void hideAllViews() {
        if (headerContainer.getVisibility() == VISIBLE) {
            headerContainer.setVisibility(INVISIBLE);
        }
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
    }

    public final void refreshing() {
        CtsLog.d("CtsLoadingLayout", "refreshing loadingIcon-->VISIBLE  pullIcon-->GONE");
        loadingIcon.setVisibility(View.VISIBLE);
        Drawable drawable = loadingIcon.getDrawable();
        // If the loading drawable is missing or not visible, the pull icon stays visible so the
        // header still shows something while refreshing.
        if (drawable == null || !drawable.isVisible()) {
            CtsLog.d("CtsLoadingLayout", "refreshing !！！！！！！= View.VISIBLE");
            pullIcon.setVisibility(View.VISIBLE);
        } else {
            pullIcon.setVisibility(View.GONE);
        }
    }

    public final void releaseToRefresh() {
    }

    public final void reset() {
        CtsLog.d("CtsLoadingLayout", "reset  loadingIcon-->GONE  pullIcon-->VISIBLE");

        pullIcon.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
    }

    public final void showInvisibleViews() {
        if (View.INVISIBLE == headerContainer.getVisibility()) {
            headerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses may override; the default ignores the scale and just restores the idle icon
     * state, same as reset.
     */
    protected void onPullImpl(float scaleOfLayout) {

        CtsLog.d("CtsLoadingLayout", "onPullImpl  loadingIcon-->GONE  pullIcon-->VISIBLE");

        pullIcon.setVisibility(View.VISIBLE);

        loadingIcon.setVisibility(View.GONE);
    }

    // Colour of the pull and loading icons: Black over a light head, White over a dark one.
    public enum LoadingType {
        Black, White
    }

    public void setLoadType(LoadingType loadingType) {
        // Any value other than White, including null, tints black.
        int color = loadingType == LoadingType.White ? Color.WHITE : Color.BLACK;
        pullIcon.setColorFilter(color);
        loadingIcon.setColorFilter(color);
    }
}
