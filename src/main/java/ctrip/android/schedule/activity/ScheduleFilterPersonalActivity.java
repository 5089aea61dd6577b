/*
 * Hosts the passenger filter flow in the detail_footer container. onCreate shows
 * ScheduleChooseMeFragment when PassengerSelectionUtil returns no filter passengers and
 * ScheduleFilterPersonalFragment otherwise, then commits the transaction at once. On back, the
 * choose-me fragment is dismissed only when it exists alongside the filter fragment; in every
 * other case the activity finishes.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.fragment.ScheduleChooseMeFragment;
import ctrip.android.schedule.fragment.ScheduleFilterPersonalFragment;
import ctrip.android.schedule.model.PassengerChoice;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.PassengerSelectionUtil;

import java.util.ArrayList;

/***
 * 筛选页面
 */
public class ScheduleFilterPersonalActivity extends CtripBaseActivityV2 {

    public static String CARD_PERSONAL_LIST = "card_personal_list";
    public static int footerContainerId = R.id.detail_footer;
    Bundle arguments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        arguments = intent.getExtras();
        if (arguments == null) {
            finish();
        }
        setContentView(R.layout.cts_card_detail_layout);

        FragmentManager fm = getSupportFragmentManager();
        ArrayList<PassengerChoice> filterPeople = PassengerSelectionUtil.getFilterPassengers();
        // Null and empty are handled alike: with no filter passengers the user is sent to the
        // choose-me step first.
        if (filterPeople == null || filterPeople.isEmpty()) {
            ScheduleFragmentManager.showFragment(fm, ScheduleChooseMeFragment.newInstance(arguments), "ScheduleChooseMeFragment", footerContainerId);
        } else {
            ScheduleFragmentManager.showFragment(fm, ScheduleFilterPersonalFragment.newInstance(arguments), "ScheduleFilterPersonalFragment", footerContainerId);
        }
        // Commits the chosen fragment immediately, so the tags checked in onKeyDown are already
        // registered.
        fm.executePendingTransactions();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                Fragment fFilter = fm.findFragmentByTag("ScheduleFilterPersonalFragment");
                boolean hasRefresh = (fFilter != null && fFilter instanceof ScheduleFilterPersonalFragment);
                Fragment fChooseMe = fm.findFragmentByTag("ScheduleChooseMeFragment");
                boolean hasInfo = (fChooseMe != null && fChooseMe instanceof ScheduleChooseMeFragment);
                // Both tags present means the choose-me fragment exists alongside the filter
                // fragment, so back closes just that one and keeps the activity open.
                if (hasInfo && hasRefresh) {
                    ((ScheduleChooseMeFragment) fChooseMe).dismissSelf();
                } else {
                    finish();
                }
            }
            // Back is reported as handled in every case, so the default back handling is never
            // reached.
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
