/*
 * Forms the abstract base for a slide-in list screen. onCreateView inflates the layout, finds the
 * header views and links the FlexListView to the FlexLayout and a DragBackLayout. It then sets the
 * adapter supplied by the subclass and starts a fly-in animation on the flex view. A drag-back
 * gesture closes the fragment directly, while the back button calls the subclass's
 * dismissSelfAnim. For as long as the fragment exists, it turns off the static
 * ScheduleScrollHelper scroll-listening switch and turns it back on in onDestroy.
 * SearchErrorAdapter supplies a single retry row that calls the overridable onRetry hook.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleScrollHelper;
import ctrip.android.schedule.widget.InterceptRelativeLayout;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.android.schedule.widget.flexview.FlexLayout;
import ctrip.android.schedule.widget.flexview.FlexListView;

public abstract class ScheduleDiscoverFragment extends CtripServiceFragment implements View.OnClickListener {

    protected DragBackLayout mDragBackLayout;
    protected boolean isFailure = false;
    protected FlexListView flexListView;
    protected FlexLayout flexLayout;
    protected InterceptRelativeLayout flexview;
    protected ImageView back;
    protected ImageView textImage;
    protected TextView textTitle;
    protected TextView textTitle2;
    protected TextView textSubTitle;
    protected TextView textSubTitle2;
    protected boolean isAnimIn = true;
    protected AnimHelper animHelper;

    /**
     * A completed drag-back closes the fragment with dismissSelf() and no exit animation. Nothing
     * happens before the back animation.
     */
    DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onBack() {
            dismissSelf();
        }

        @Override
        public void onPreBackAnim() {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout is inflated against the container for its layout params but is not attached
        // to it; the fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.cts_discover_fragment_layout, container, false);
        flexLayout = (FlexLayout) rootView.findViewById(R.id.flexLayout);
        flexListView = (FlexListView) rootView.findViewById(R.id.flexListView);

        flexview = (InterceptRelativeLayout) rootView.findViewById(R.id.flexview);
        textImage = (ImageView) rootView.findViewById(R.id.textImageView);
        textTitle = (TextView) rootView.findViewById(R.id.textTitle);
        textTitle2 = (TextView) rootView.findViewById(R.id.textTitle2);
        textSubTitle = (TextView) rootView.findViewById(R.id.textSubTitle);
        textSubTitle2 = (TextView) rootView.findViewById(R.id.textSubTitle2);
        back = (ImageView) rootView.findViewById(R.id.cts_schedule_title_bar_back_btn);
        // configFlexView runs before setupContent, so the list is already linked to flexLayout and
        // to the drag layout when the adapter is set and the animation starts.
        configFlexView(rootView);
        setupContent();
        // ==================== 日程日历日期滚动监听拦截开关 =================================
        ScheduleScrollHelper.scrollListenEnabled = false;
        return rootView;
    }

    /**
     * This holds the view inflated in onCreateView so that subclasses in the package can reach it.
     */
    View rootView;

    /**
     * getAdapter() is called once for each view creation, and its adapter backs the whole list.
     */
    void setupContent() {
        back.setOnClickListener(this);
        flexListView.setAdapter(getAdapter());
        // A new AnimHelper is created for each view creation and is kept in animHelper for later
        // animations.
        animHelper = new AnimHelper();
        //飞入窗动画
        animHelper.startAnimInDown(flexview);
    }

    /**
     * Subclasses supply the animated exit. The back button routes here, while the drag gesture
     * bypasses it.
     */
    public abstract void dismissSelfAnim();

    @Override
    public void onClick(View v) {
        // Only the back button is handled. Any other view that uses this fragment as its click
        // listener is ignored.
        if (v.getId() == R.id.cts_schedule_title_bar_back_btn) {
            dismissSelfAnim();
        }
    }

    /**
     * 创建adapter
     */
    protected abstract BaseAdapter getAdapter();

    /**
     * setViews receives the list's id and flexview, and the drag listener is registered so that a
     * completed drag reaches dismissSelf().
     */
    protected void configFlexView(View rootView) {
        flexListView.setFlexLayout(flexLayout);
        mDragBackLayout = (DragBackLayout) rootView.findViewById(R.id.dragback_layout);
        mDragBackLayout.setViews(R.id.flexListView, flexview);
        mDragBackLayout.setOnDragBackListener(dragBackListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ==================== 日程日历日期滚动监听拦截开关 =================================
        ScheduleScrollHelper.scrollListenEnabled = true;
    }

    /**
     * This hook does nothing by default. The error row calls it when it is pressed.
     */
    protected void onRetry() {
    }

    /**
     * This adapter always reports exactly one row, an error item with a retry view. getItem
     * returns null.
     */
    public class SearchErrorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored. That costs little
            // because there is only one row.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.cts_schedule_addcard_searchresult_listview_error_item, null, false);
            View loadingRetryView = view.findViewById(R.id.search_loading_retry);
            View noresultRetryView = view.findViewById(R.id.search_no_result);
            // Only the loading-retry state is shown here. The no-result view is always hidden.
            loadingRetryView.setVisibility(View.VISIBLE);
            noresultRetryView.setVisibility(View.GONE);
            loadingRetryView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The retry runs on the finger-down event. Returning false leaves the touch
                    // unconsumed, so later events and any click handling still reach the view.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        onRetry();
                    }
                    return false;
                }
            });
            return view;
        }
    }
}
