/*
 * Hosts five add-card pages (point of interest, hotel, flight, train, memo) in a pager inside a
 * layout that can be dragged down to close, with a slide-down entrance and an animated exit.
 * onCreate inflates and wires the views first, then builds the fragments, pager and tabs. Tab
 * selections go through tabSwitchListener, which logs each switch, loads a page's data once, and
 * shows or hides the memo keyboard. A fragment reports a chosen add type through addTypeCallback,
 * which finishes the activity and passes the type on to addTypeListener. The back key first closes
 * any open overlay fragment before closing the activity.
 */
package ctrip.android.schedule.activity.addcard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CardPagerAdapter;
import ctrip.android.schedule.widget.dialog.ScheduleAddPoiDetaiDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.fragment.ScheduleTopicFragment;
import ctrip.android.schedule.fragment.ScheduleWeekendListFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleAddCardItemForPoiFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleAddCardItemFragment;
import ctrip.android.schedule.fragment.addcard.ScheduleAddCardItemMemoFragment;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.widget.PageTabView;
import ctrip.android.schedule.widget.ScrollLimitViewPager;
import ctrip.android.schedule.widget.VisibilityListener;
import ctrip.android.schedule.widget.TabPageChangeListener;
import ctrip.android.schedule.widget.TabSelectListener2;
import ctrip.android.schedule.widget.flexview.CanDragChecker;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.base.logical.util.CtripActionLogUtil;

import java.util.ArrayList;
import java.util.Objects;

public class ScheduleAddCardActivity extends CtripBaseActivityV2 implements View.OnClickListener {

    private ScrollLimitViewPager viewPager;
    private PageTabView tabView;
    private ImageView backIcon;
    private View searchView;

    private View animDownView;
    private DragBackLayout dragBackLayout;
    private AnimHelper animHelper;

    /**
     * Created in initPager during onCreate; the null checks in tabSwitchListener guard any call
     * made before that.
     */
    ScheduleAddCardItemForPoiFragment poiFragment;
    ScheduleAddCardItemFragment hotelFragment;
    ScheduleAddCardItemFragment flightFragment;
    ScheduleAddCardItemFragment trainFragment;
    ScheduleAddCardItemMemoFragment memoFragment;

    /**
     * Stays null unless assigned; addTypeCallback then finishes the activity without passing the
     * type on.
     */
    AddCardCallback addTypeListener = null;

    /**
     * Each flag is cleared after its page's first loadData and is never set back, so selecting a
     * tab again does not reload it.
     */
    boolean senicFirstShow = true;
    boolean hotelFirstShow = true;
    boolean flightFirstShow = true;
    boolean trainFirstShow = true;
    /**
     * True only between showing the memo keyboard and the next tab selection, which hides the
     * keyboard and clears the flag.
     */
    boolean memoPending = false;

    private TabSelectListener2 tabSwitchListener = new TabSelectListener2() {
        @Override
        public void onTabSelected(int position) {
            // This runs for every selection, including memo itself, so the keyboard is hidden
            // before a new memo show is posted.
            if (memoFragment != null && memoPending) {
                memoFragment.hideKeyboard();
                memoPending = false;
            }
            if (position == 0) {
                CtripActionLogUtil.logCode("c_switch_to_senic_tab");
                if (poiFragment != null && senicFirstShow) { // each tab loads its content only on first selection
                    poiFragment.loadData();
                    senicFirstShow = false;
                }
            } else if (position == 1) {
                CtripActionLogUtil.logCode("c_switch_to_hotel_tab");
                if (hotelFragment != null && hotelFirstShow) {
                    hotelFragment.loadData();
                    hotelFirstShow = false;
                }
            } else if (position == 2) {
                CtripActionLogUtil.logCode("c_switch_to_plane_tab");
                if (flightFragment != null && flightFirstShow) {
                    flightFragment.loadData();
                    flightFirstShow = false;
                }
            } else if (position == 3) {
                CtripActionLogUtil.logCode("c_switch_to_train_tab");
                if (trainFragment != null && trainFirstShow) {
                    trainFragment.loadData();
                    trainFirstShow = false;
                }
            } else if (position == 4) {
                CtripActionLogUtil.logCode("c_switch_to_memo_tab");
                // Showing is deferred to a later message-loop pass, so it runs after this
                // selection callback returns; memoPending is set only once the keyboard is really
                // shown.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (memoFragment != null) {
                            memoFragment.showKeyboard();
                            memoPending = true;
                        }
                    }
                });

            }
        }
    };

    /**
     * This is read only when a listener fires, after construction, so declaring it below
     * tabSwitchListener is harmless.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.PageCode = "schedule_addtrip";
        initViews();
        initPager();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the back icon is handled here; clicks from any other view are ignored.
        if (viewId == R.id.travel_schedule_add_card_backIv) {
            closeWithAnimation();
        }
    }

    private void initViews() {
        setContentView(R.layout.cts_travel_schedule_add_card_activity_layout);
        backIcon = (ImageView) findViewById(R.id.travel_schedule_add_card_backIv);
        animDownView = findViewById(R.id.travel_schedule_add_card_animdown);
        searchView = findViewById(R.id.travel_schedule_add_card_search_view);
        viewPager = (ScrollLimitViewPager) findViewById(R.id.schedule_add_card_page_vp);

        tabView = (PageTabView) findViewById(R.id.schedule_pagetab_view);
        dragBackLayout = (DragBackLayout) findViewById(R.id.dragback_layout);
        dragBackLayout.setViews(R.id.schedule_add_card_page_vp, animDownView);
        dragBackLayout.setOnDragBackListener(dragBackListener);
        // The checker reads canDrag each time it is asked, so later setCanDrag calls take effect
        // at once.
        dragBackLayout.setCanDrag(canDragChecker);
        animHelper = new AnimHelper();
    }

    private void playSlideDownAnimation() {
        if (animDownView != null) {
            Animation slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.cts_travel_schedule_card_detail_slide_down_relative_self);
            animDownView.startAnimation(slideDownAnim);
        }
    }

    private void initPager() {

        ArrayList<Fragment> pageList = new ArrayList<>();

        // addTypeCallback is declared further down, but field initialisers run at construction,
        // before onCreate, so it is already non-null here.
        poiFragment = new ScheduleAddCardItemForPoiFragment(addTypeCallback);
        hotelFragment = new ScheduleAddCardItemFragment(addTypeCallback);
        flightFragment = new ScheduleAddCardItemFragment(addTypeCallback);
        trainFragment = new ScheduleAddCardItemFragment(addTypeCallback);
        memoFragment = new ScheduleAddCardItemMemoFragment(addTypeCallback);
        // The three generic fragments share one class and differ only by type; the POI and memo
        // fragments get no type set here.
        hotelFragment.setAddType(AddType.HOTEL);
        flightFragment.setAddType(AddType.FLIGHT);
        trainFragment.setAddType(AddType.TRAIN);

        // Insertion order fixes the pager positions 0 to 4 that tabSwitchListener branches on, so
        // reordering pages means changing both.
        pageList.add(poiFragment);
        pageList.add(hotelFragment);
        pageList.add(flightFragment);
        pageList.add(trainFragment);
        pageList.add(memoFragment);
        // A limit of 4 with five pages keeps every page alive, which the one-time load flags
        // depend on, since a destroyed page would not be reloaded.
        viewPager.setOffscreenPageLimit(4);

        viewPager.setAdapter(new CardPagerAdapter(getSupportFragmentManager(), pageList));

        viewPager.setCurrentItem(0);
        // Throws NullPointerException at once if the layout has no tab view.
        TabPageChangeListener tabPageListener = new TabPageChangeListener(Objects.requireNonNull(tabView));

        viewPager.setOnPageChangeListener(tabPageListener);
        tabView.setPager(viewPager);
        tabView.setOnCloseListener(tabSwitchListener);
        // setCurrentItem(0) ran before this listener was attached, so the first selection is
        // delivered by hand to sync the tab view with page 0 and load the first tab.
        tabPageListener.onPageSelected(0);
        backIcon.setOnClickListener(this);
        playSlideDownAnimation();

    }

    private AddCardCallback addTypeCallback = new AddCardCallback() {
        @Override
        public void onAddTypeSelected(AddType addType) {
            // The activity is told to finish before the listener is called, so the listener runs
            // while it is finishing.
            finishCurrentActivity();
            if (addTypeListener != null) {
                addTypeListener.onAddTypeSelected(addType);
            }
        }
    };

    CanDragChecker canDragChecker = new CanDragChecker() {
        @Override
        public boolean isCanDrag() {
            // canDrag is declared below but is initialised to true at construction, so dragging is
            // enabled until the first visibility change.
            return canDrag;
        }
    };

    public enum AddType {
        /**
         * Of these values, only HOTEL, FLIGHT and TRAIN are assigned by this class.
         */
        SMS, FLIGHT, HOTEL, MEMO, POI, TRAIN
    }

    DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onBack() {
            // A completed drag finishes straight away, with no closeWithAnimation, because the
            // drag has already moved the content away.
            finish();
        }

        @Override
        public void onPreBackAnim() {
            // Hides the title shadow before the return animation, as closeWithAnimation does.
            findViewById(R.id.title_shadow).setVisibility(View.GONE);
        }
    };

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public VisibilityListener visibilityListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean show) {
            // Inverted: when the watched view is shown, show is true, canDrag becomes false and
            // isCanDrag returns false until it hides.
            setCanDrag(!show);
        }
    };

    boolean canDrag = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled; every other key and action goes to the
        // base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            // Overlays are checked in order (calendar, topic, weekend list, POI detail); the first
            // one found is dismissed and consumes the event, so one press closes one overlay.
            if (getSupportFragmentManager() != null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("ScheduleCalendarViewBase");
                if (fragment != null && fragment instanceof ScheduleCalendarViewBase) {
                    ((ScheduleCalendarViewBase) fragment).dismissSelfAnim();
                    return true;
                }
            }

            if (getSupportFragmentManager() != null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(ScheduleTopicFragment.TAG);
                if (fragment != null && fragment instanceof ScheduleTopicFragment) {
                    ((ScheduleTopicFragment) fragment).dismissSelfAnim();
                    return true;
                }
            }

            if (getSupportFragmentManager() != null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(ScheduleWeekendListFragment.TAG);
                if (fragment != null && fragment instanceof ScheduleWeekendListFragment) {
                    ((ScheduleWeekendListFragment) fragment).dismissSelfAnim();
                    return true;
                }
            }

            if (getFragmentManager() != null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("ScheduleAddPoiDetailDialog");
                if (fragment != null && fragment instanceof ScheduleAddPoiDetaiDialog) {
                    ((ScheduleAddPoiDetaiDialog) fragment).dismissSelfAnim();
                    // Only closing the POI detail panel is logged; the other overlays close
                    // without a log entry.
                    CtripActionLogUtil.logCode("c_click_discover_poi_detail_panel_close");
                    return  true;
                }
            }

            // With no overlay open, back is still consumed and the exit animation replaces the
            // base class's handling.
            closeWithAnimation();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void closeWithAnimation(){
        // The shadow is hidden first, so it is not left showing while the content animates out.
        findViewById(R.id.title_shadow).setVisibility(View.GONE);
        // finish is deferred until the exit animation reports its end.
        animHelper.startAnimaOut(animDownView, dragBackLayout, new AnimHelper.OnAnimEndListener() {
            @Override
            public void onEnd() {
                finish();
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Passing zero for both turns off the system window transition, so the drag and slide
        // animations are the only visible exit.
        overridePendingTransition(0, 0);
    }
}
