package ctrip.android.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import ctrip.android.bus.Bus;

/**
 * Stand-in for the host app's tabbed home. Tab index 1 (extra HOME_PAGE_INDEX) is the schedule tab:
 * its fragment class comes from the module (schedule/inquireScheduleMainFragmentClass), and the
 * home forwards its life cycle and events to the module through the schedule/... bus codes. Its
 * content root has an id (home_switch_base): the module's overlays are added into it.
 */
public class CtripHomeActivity extends CtripBaseActivity {
    public static final int SCHEDULE_TAB = 1;
    /** Whether the schedule tab is the current tab (the host's home/FLAG_HOME_INTRAVELLER). */
    public static boolean inTraveller;

    private Fragment scheduleFragment;
    private TextView[] tabs;
    private int currentTab = -1;
    private int firstTab;
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bus.callData(CtripHomeActivity.this, "schedule/callLoginBack", scheduleFragment);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the content root: tabs below, the module's overlays added over them
        FrameLayout base = new FrameLayout(this);
        base.setId(ctrip.business.R.id.home_switch_base);
        LinearLayout root = new LinearLayout(this);
        base.addView(root);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        String[] names = {"首页", "行程"};
        tabs = new TextView[names.length];
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(names[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, 24, 0, 24);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            bar.addView(tabs[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(bar);
        setContentView(base);

        // the schedule bundle names its tab's fragment; without the bundle the tab stays empty
        Class<?> type = (Class<?>) Bus.callData(this, "schedule/inquireScheduleMainFragmentClass");
        try {
            scheduleFragment = type == null ? new Fragment() : (Fragment) type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("schedule tab", e);
        }
        // the module answers whether the intent came from one of its routes (push, URL, locate card)
        Object fromSchedule = Bus.callData(this, "schedule/homeOnCreate", getIntent(), scheduleFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the module asks the home to refresh the tab's red point
                Object value = Bus.callData(CtripHomeActivity.this, "schedule/inquireShowRedPointTipsValue");
                tabs[SCHEDULE_TAB].setText(value == null ? "行程" : "行程 •");
            }
        });
        IntentFilter filter = new IntentFilter("GLOABLE_LOGIN_SUCCESS_NOTIFICATION");
        registerReceiver(loginReceiver, filter);
        firstTab = Boolean.TRUE.equals(fromSchedule) ? SCHEDULE_TAB : getIntent().getIntExtra("HOME_PAGE_INDEX", 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the first tab is shown once the home is created, so the tab's fragment has its view
        selectTab(firstTab);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.rgb(0, 134, 246) : Color.DKGRAY);
        }
        boolean first = !scheduleFragment.isAdded();
        int previous = currentTab;
        // the tab is current before its fragment shows, as a tabbed home switches tabs
        currentTab = index;
        inTraveller = index == SCHEDULE_TAB;
        if (index == SCHEDULE_TAB) {
            if (first) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.tabcontent, scheduleFragment, "schedule").commitNow();
            } else {
                getSupportFragmentManager().beginTransaction().show(scheduleFragment).commitNow();
            }
            Bus.callData(this, "schedule/table_on_click", first || previous != SCHEDULE_TAB, scheduleFragment);
        } else if (!first) {
            getSupportFragmentManager().beginTransaction().hide(scheduleFragment).commitNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Object fromSchedule = Bus.callData(this, "schedule/homeOnNewIntent", intent, scheduleFragment);
        if (Boolean.TRUE.equals(fromSchedule)) selectTab(SCHEDULE_TAB);
        else if (intent.hasExtra("HOME_PAGE_INDEX")) selectTab(intent.getIntExtra("HOME_PAGE_INDEX", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bus.callData(this, "schedule/homeOnResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Bus.callData(this, "schedule/homeOnStop");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        Bus.callData(this, "schedule/homeOnDestroy");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (currentTab == SCHEDULE_TAB
                && Boolean.TRUE.equals(Bus.callData(this, "schedule/removeChildFragment", scheduleFragment))) {
            return;
        }
        super.onBackPressed();
    }
}
