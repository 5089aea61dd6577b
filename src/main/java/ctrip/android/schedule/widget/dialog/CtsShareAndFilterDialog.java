/*
 * Shows a draggable sheet that offers share and filter actions for the schedule. onCreate reads
 * two boolean arguments that decide which of the two entries appear. onCreateView then inflates
 * the layout, applies that visibility, wires the click handlers and sets the day-night background
 * on the mask. Tapping the outer view or dragging it away calls dismissSelf, which finishes the
 * hosting activity rather than only removing the fragment. The share entry logs a code and opens a
 * share fragment in the activity's root container, while the filter entry closes the activity and
 * opens the filter page.
 */
package ctrip.android.schedule.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.module.share.ScheduleShareFragment;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;

/**
 * 分享与筛选的傍边弹出来 dialog
 */
public class CtsShareAndFilterDialog  extends ScheduleDialogFragment implements View.OnClickListener {

    public static String TAG = CtsShareAndFilterDialog.class.getSimpleName();

    private LayoutInflater layoutInflater;
    private View maskView;
    private View dragView;
    private View shareView;
    private View filterView;
    private View shareFilterLineView;
    private ImageView filterTipIconView;

    /**
     * Both flags default to false when their key is absent. A bundle without the keys therefore
     * shows neither entry and no divider.
     */
    private boolean showShareIcon;
    private boolean showFilterIcon;



    /**
     * args must be non-null, because onCreate calls getBoolean on getArguments() without checking
     * it first.
     */
    public static CtsShareAndFilterDialog newInstance(Bundle args) {
        CtsShareAndFilterDialog fragment = new CtsShareAndFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        showShareIcon = arguments.getBoolean("IS_DISPLAY_SHARE_ICON", false);
        showFilterIcon = arguments.getBoolean("IS_DISPLAY_FILTER_ICON", false);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The cast requires the root of the inflated layout to be a CtsOuterVerticalDragView,
        // because the drag listener set below exists only on that class.
        CtsOuterVerticalDragView outerView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_share_filter_dialog_layout, null);
        maskView = outerView.findViewById(R.id.cts_mask_view);
        dragView = outerView.findViewById(R.id.cts_need_drag_view);
        shareView = outerView.findViewById(R.id.cts_pop_share_schedule_view);
        filterView = outerView.findViewById(R.id.cts_pop_filter_schedule_view);
        shareFilterLineView = outerView.findViewById(R.id.ctsShareAndFilterLineView);
        filterTipIconView = (ImageView) outerView.findViewById(R.id.ctsFilterTipIconIv);

        shareView.setVisibility(showShareIcon ? View.VISIBLE : View.GONE);
        filterView.setVisibility(showFilterIcon ? View.VISIBLE : View.GONE);
        // The divider shows only when both entries are visible. For example, share true and filter
        // false give share VISIBLE, filter GONE and line GONE.
        shareFilterLineView.setVisibility(showFilterIcon && showShareIcon ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the tip icon's space reserved, so the filter row does
        // not shift when the filter condition changes.
        filterTipIconView.setVisibility(CtsFilterHelper.isFilterCondition() ? View.VISIBLE : View.INVISIBLE);
        shareView.setOnClickListener(this);
        filterView.setOnClickListener(this);

        //设置日夜间模式
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.CtsColor.backGround2, maskView);

        // Taps that land on the outer view close the whole activity. The same close happens on a
        // drag exit.
        outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });

        // 垂直的滑动监听
        outerView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelf();
            }
        });

        return outerView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cts_pop_share_schedule_view){
            //分享按钮
            CtsActionLogUtil.logCode("c_card_share_click");
            // executeShare runs before the share fragment is created and shown.
            // executePendingTransactions then performs the add at once instead of on a later
            // main-loop pass.
            CardShareHelper.executeShare();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOffLineData", true);
            ScheduleShareFragment scheduleShareFragment = ScheduleShareFragment.newInstance(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            // getContext() is cast to CtripBaseActivity, so this dialog must be hosted by that
            // activity class or a subclass, or this line throws ClassCastException.
            CtsFragmentManager.showFragment(fragmentManager, scheduleShareFragment, ScheduleShareFragment.TAG, CtsAppMgr.getRootId((CtripBaseActivity) getContext()));
            fragmentManager.executePendingTransactions();
        }else if (id == R.id.cts_pop_filter_schedule_view){
            //筛选按钮
            dismissSelf();
            CtsBusMgr.gotoFilterPage(getContext());
            CtsActionLogUtil.logCode("c_filter_stroke_click");
        }
    }

    /**
     * Overrides the base dismissal to finish the whole hosting activity. getActivity() is null
     * once the fragment is detached, and in that case nothing happens.
     */
    @Override
    public void dismissSelf() {
        Activity activity = getActivity();
        if (activity != null){
            activity.finish();
        }
    }
}
