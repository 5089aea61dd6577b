/*
 * Shows a bottom panel that lists navigation targets for map items, with the first row fixed as
 * "my location". onCreateView builds the list with NavigationAdapter, closes the panel on a tap
 * outside or a drag exit, caps the list height at two-thirds of the window and plays the entry
 * animation. Tapping a row starts the exit animation and reports to OnNavigationClickListener:
 * null for the first row, otherwise a route bundle built from the item. The dismissing flag lets
 * the exit animation start once; its end clears the flag and removes the dialog.
 */
package ctrip.android.schedule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.AbsBaseAdapter;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.android.view.svg.SVGImageView;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.base.logical.util.CtripActionLogUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleNavigationDialog extends ScheduleDialogFragment {

    public static final String TAG = ScheduleNavigationDialog.class.getSimpleName();
    public static String DATA = "map_data";
    public static String CITY_ID_KEY = "city_Id_Key";


    /**
     * Starts empty and is replaced by setDataList. The adapter is built from it in onCreateView,
     * and later calls push the new list to that adapter.
     */
    private List<TravelMapItem> dataList = new ArrayList<TravelMapItem>();
    NavigationAdapter adapter = null;
    private View maskView;
    private View dragView;
    private ListView navigationList;

    private OnNavigationClickListener navigationClickListener;

    private int maxListHeight;

    /**
     * Used for item clicks: when the exit animation ends it clears the dismissing flag so
     * dismissSelf runs once per exit.
     */
    private Animation.AnimationListener dismissListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dismissing = false;
            dismissSelf();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public ScheduleNavigationDialog(){
    }

    public void setOnNavigationClickListener(OnNavigationClickListener navigationClickListener){
        this.navigationClickListener = navigationClickListener;
    }

    /**
     * 获取实例
     */
    public static ScheduleNavigationDialog newInstance(Bundle bundle){
        ScheduleNavigationDialog navigationDialog = new ScheduleNavigationDialog();
        navigationDialog.setArguments(bundle);
        return navigationDialog;
    }

    /**
     * 设置地图标注
     */
    public void setDataList(List<TravelMapItem> dataList){
        this.dataList = dataList;
        if (adapter != null) {
            adapter.notifyDataSetChanged(this.dataList);
        }
    }

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CtsOuterVerticalDragView rootView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_map_navigation_layout, null);
        maskView = rootView.findViewById(R.id.cts_mask_view);
        dragView = rootView.findViewById(R.id.cts_need_drag_view);
        navigationList = (ListView) rootView.findViewById(R.id.navigation_lv);
        adapter = new NavigationAdapter(inflater.getContext(), dataList);
        navigationList.setAdapter(adapter);
        context = getActivity();
        // Clicks that reach the root, outside the list, start the exit animation.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim();
            }
        });
        rootView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {

            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }

            @Override
            public View obtainSpecialView() {
                return navigationList;
            }

            @Override
            public boolean isReadyForPullStart() {
                // A downward pull may start only when the first row is visible with its top at 0.
                // getChildAt(0) needs at least one laid-out row.
                if (navigationList.getFirstVisiblePosition() == 0 && navigationList.getChildAt(0).getTop() == 0) {
                    return true;
                } else
                    return false;
            }

            @Override
            public boolean isReadyForPullEnd() {
                // An upward pull may start when the last row is visible and its bottom fits in the
                // list. The child index is last minus first visible position; for example,
                // positions 3 to 7 visible gives child 4.
                if (navigationList.getLastVisiblePosition() == (navigationList.getCount() - 1)) {
                    View lastChildView = navigationList.getChildAt(navigationList.getLastVisiblePosition() - navigationList.getFirstVisiblePosition());
                    if (navigationList.getHeight() >= lastChildView.getBottom()) {
                        return true;
                    } else
                        return false;
                } else
                    return false;
            }
        });

        navigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The route bundle is built before the exit starts. Row 0 is "my location" and
                // reports null, so no destination is passed.
                TravelMapItem translatedItem = (TravelMapItem) adapter.getItem(position);
                final Bundle routeSearchBundle = ScheduleUtil.getNavigationMapParameter(translatedItem);
                CtripActionLogUtil.logCode("c_carddetail_navigatie_panel_click");
                dismissSelfAnim(dismissListener);
                if (navigationClickListener != null) {
                    //位于第一位的是选择我的位置，没有选择目的地
                    if (position == 0) {
                        navigationClickListener.onNavigationClick(null);
                    }
                    else {
                        navigationClickListener.onNavigationClick(routeSearchBundle);
                    }
                }

            }

        });

        setupListHeight();
        showEntryAnim();
        return rootView;
    }

    private void setupListHeight() {
        // Integer math divides before multiplying: a 1920-pixel window gives 640 * 2 = 1280, and
        // 1000 gives 333 * 2 = 666.
        maxListHeight = CtripAppController.getWindowHeight() / 3 * 2;
        navigationList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the list. Once the measured height exceeds the cap,
                // the list gets a fixed height equal to the cap; the listener stays registered.
                if (navigationList.getMeasuredHeight() > maxListHeight) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxListHeight);
                    navigationList.setLayoutParams(layoutParams);
                    return;
                }
            }
        });
    }

    private void showEntryAnim(){
        AnimHelper.showAnim(maskView,dragView);
    }

    /**
     * Default exit: when the animation ends, the flag is cleared and the dialog is removed.
     */
    public void dismissSelfAnim(){
        dismissSelfAnim(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                dismissSelf();
            }
        });
    }

    /**
     * Set while the exit animation runs; each listener's onAnimationEnd resets it.
     */
    private boolean dismissing = false; //为了防止重复执行dismissSelfAnim动画

    public void dismissSelfAnim(Animation.AnimationListener listener){
        // A second call during the animation is ignored, so a tap and a drag exit cannot start two
        // exits.
        if(dismissing==false) {
            dismissing = true;
            AnimHelper.dismissSelfAnim(maskView,dragView,listener);
        }
    }


    /**
     * Row 0 always shows "我的位置" with the location icon and a hidden divider. Every other row shows
     * the "DES" text from the bundle built for its item, with the other icon and a visible
     * divider.
     */
    public class NavigationAdapter extends AbsBaseAdapter<TravelMapItem> {

        private Context context;

        public NavigationAdapter(Context context, List<TravelMapItem> data) {
            super(data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // New rows get a ViewHolder stored as the tag; recycled rows reuse it and only the
            // data is rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cts_map_navigation_item, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.icon = (SVGImageView) convertView.findViewById(R.id.navigation_iv);
                viewHolder.title = (TextView) convertView.findViewById(R.id.navigation_tv);
                viewHolder.divider = convertView.findViewById(R.id.recomend_item_divider);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            //目的地
            TravelMapItem destinationItem = (TravelMapItem) getItem(position);
            // The bundle is built for every row, but its "DES" text is used only from row 1 on.
            Bundle bundle = ScheduleUtil.getNavigationMapParameter(destinationItem);
            String show = bundle.getString("DES");
            if (position == 0) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
                viewHolder.icon.setSvgSrc(R.raw.cts_topic_map_navigation_location_icon_svg, convertView.getContext());
                viewHolder.title.setText("我的位置");
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.title.setText(show);
                viewHolder.icon.setSvgSrc(R.raw.cts_topic_map_navigation_other_icon_svg, convertView.getContext());
            }

            return convertView;
        }

        class ViewHolder {
            View divider;
            SVGImageView icon;
            TextView title;
        }
    }

    /**
     * Receives the route bundle for the chosen row, or null when "my location" was chosen.
     */
    public interface OnNavigationClickListener {
        void onNavigationClick(Bundle bundle);
    }
}
