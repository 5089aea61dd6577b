/*
 * Guide activity that shows one of several tip layouts, chosen by the static sPopType. start()
 * sets sPopType, and both initViews and the close listener read it. start refuses to launch while
 * a guide is active, that is while sPopType is not -1. onDestroy resets it to -1 unless the
 * activity is only being recreated. Tapping the background logs a close event for the current type
 * and finishes without animation. Types 1, 3, 5 and 6 turn on a per-user switch when their tip is
 * built.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;

public class ScheduleNewFilterGuide extends ScheduleBaseActivity {
    public static String EXTRA_SHOW_STR_KEY = "SHOW_STR_KEY";
    public static String EXTRA_POP_STRING_KEY = "KEY_CTS_POP_STRING";

    // 当前展示的引导类型，-1 表示未展示
    private static int sPopType = -1;

    View topBarView;
    View topBarShadowView;
    View bottomView;
    View bottomShadowView;

    View planSection;
    View filterSection;
    View authSection;
    View discoverySection;

    TextView titleText;
    TextView subtitleText;
    TextView messageText;

    /**
     * Starts empty and is overwritten in initViews from the intent's pop-string extra.
     */
    String popText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception while building the views goes to the debug helper, and the activity
            // stays open.
            initViews();
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }

    }
    private void initViews() {
        setContentView(R.layout.schedule_new_filter_guide_num);

        View bgView = findViewById(R.id.cts_bg_view);

        topBarView = findViewById(R.id.cts_top_bar_view);
        topBarShadowView = findViewById(R.id.cts_top_bar_shadow_view);
        bottomView = findViewById(R.id.cts_bottom_view);
        bottomShadowView = findViewById(R.id.cts_bottom_shadow_view);

        planSection = findViewById(R.id.cts_plan_section);
        filterSection = findViewById(R.id.cts_filter_section);
        authSection = findViewById(R.id.cts_auth_section);
        discoverySection = findViewById(R.id.cts_discovery_section);

        titleText = (TextView)findViewById(R.id.cts_title);
        subtitleText = (TextView)findViewById(R.id.cts_subtitle);
        messageText = (TextView) findViewById(R.id.cts_message);

        if (bgView != null) {
            // The background view is the only close target wired here.
            bgView.setOnClickListener(closeClickListener);
        }

        Intent intent = getIntent();
        if(intent != null) {
            popText = intent.getStringExtra(EXTRA_POP_STRING_KEY);
        }

        // Types 0, 1, 2 and 7 show the plan section with a message. Type 3 shows the auth section
        // with a title. Type 5 shows the filter section and type 6 the auth section, each with the
        // plan count. Any other value, such as 4, changes no visibility and leaves the layout
        // defaults. Only type 0 uses the passed pop text.
        switch (sPopType) {
            case 0:
                setSectionsVisible(true);
                planSection.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(popText);
                break;
            case 1:
                setSectionsVisible(true);
                // The auth-guide switch is turned on when this tip is built, not when it is
                // closed.
                CtsSwitchMgr.trunOnWithUid(CtsSwitchMgr.KEY_AUTH_GUIDE_TIP);
                planSection.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("身份认证尚未完成，点这里可以继续认证哦");
                break;
            case 2:
                setSectionsVisible(true);
                planSection.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("筛选出行人订单，让行程更直观");
                break;
            case 3:
                setSectionsVisible(true);
                CtsSwitchMgr.trunOnWithUid(CtsSwitchMgr.KEY_DISCOVERY_GUIDE);
                authSection.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("你刚刚查看的内容在这里");
                break;
            case 5:
                setSectionsVisible(true);
                filterSection.setVisibility(View.VISIBLE);
                showPlanCount();
                break;
            case 6:
                setSectionsVisible(true);
                authSection.setVisibility(View.VISIBLE);
                showPlanCount();
                break;
            case 7:
                setSectionsVisible(true);
                planSection.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("您有其他行程未展示，可重新进行筛选");
                break;
            default:
                break;
        }
    }

    /**
     * true shows the top bar and its shadow and hides the bottom view and its shadow; false does
     * the reverse. Each view is null-checked because findViewById may not find it.
     */
    private void setSectionsVisible(boolean visible){
        if(visible) {
            if (topBarView != null) {
                topBarView.setVisibility(View.VISIBLE);
            }
            if (topBarShadowView != null) {
                topBarShadowView.setVisibility(View.VISIBLE);
            }
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
            if (bottomShadowView != null) {
                bottomShadowView.setVisibility(View.GONE);
            }
        }else {
            if (topBarView != null) {
                topBarView.setVisibility(View.GONE);
            }
            if (topBarShadowView != null) {
                topBarShadowView.setVisibility(View.GONE);
            }
            if (bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
            }
            if (bottomShadowView != null) {
                bottomShadowView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPlanCount() {
        CtsSwitchMgr.trunOnWithUid(CtsSwitchMgr.KEY_SCHEDULE_PLAN_SWITCH);
        titleText.setVisibility(View.VISIBLE);

        // The count comes from a bus call on this path and is unboxed to int; for example, 3 gives
        // the title "你已创建3条行程计划".
        int planCount = (Integer) Bus.callData(this, "schedule/getShowPopFromSchedulePlanCount", new Object[0]);
        String gotoSchedule = "你已创建" + planCount + "条行程计划";
        titleText.setText(gotoSchedule);
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Types 5 and 6 log nothing on close but still finish.
            switch (sPopType) {
                case 0:
                    // Type 0 logs only when its pop text equals the auth string resource; other
                    // type-0 texts close silently.
                    if (popText.equals(CtsAppMgr.getApp().getResources().getString(R.string.cts_top_pop_text_auth))) {
                        CtsActionLogUtil.logCode("c_certificate_statechange_close_click");
                    }
                    break;
                case 1:
                    CtsActionLogUtil.logCode("c_certificate_guidepop_close_click");
                    break;
                case 2:
                    CtsActionLogUtil.logCode("c_myself_panel_filter_tips_close_click");
                    break;
                case 3:
                    CtsActionLogUtil.logCode("c_topbar_fresh_tips_close");
                    break;
                case 7:
                    CtsActionLogUtil.logCode("c_myself_panel_filter_usetips_close_click");
                    break;

            }

            finish();
            // Passing 0 for both animations removes the exit animation, matching the launch in
            // start.
            overridePendingTransition(0, 0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reset lets start() accept a new guide once this one is destroyed; a configuration
        // change keeps the type for the recreated guide.
        if (!isChangingConfigurations()) {
            sPopType = -1;
        }
    }

    public static void start(Activity activity, int popType, String popString) {
        // Only one guide at a time: a start call while a guide is active is dropped, not queued.
        if (sPopType != -1) {
            return;
        }
        try {
            Intent intent = new Intent(activity, ScheduleNewFilterGuide.class);
            intent.putExtra(EXTRA_POP_STRING_KEY, popString);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            // The type is assigned after startActivity. The new activity's onCreate runs later, so
            // it still sees the value. If startActivity throws, sPopType stays -1 and later calls
            // can still launch.
            sPopType = popType;
        }catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

}
