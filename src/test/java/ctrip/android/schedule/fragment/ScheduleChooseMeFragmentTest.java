/*
 * Puts one passenger into CtripPassengerManager and hosts ScheduleChooseMeFragment in a plain
 * FragmentActivity. It checks that tapping that passenger's row and then the next button saves the
 * passenger as the single entry read by SchedulePersonalFilterHelper.getMyInfoFromSharedPre.
 * clearHostPassengers sets the list back to null after the test, so the shared manager holds no
 * passengers for later tests.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.schedule.R;
import ctrip.android.schedule.common.model.PassengerInfo;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;
import ctrip.android.schedule.module.passengerfilter.ScheduleFilterPersonalActivity;

/**
 * The older "choose me" page: lists the host's passengers, and Next saves the tapped one as "me".
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleChooseMeFragmentTest {

    @After
    public void clearHostPassengers() {
        CtripPassengerManager.getInstance().setPassengerList(null);
    }

    @Test
    public void showsTheHostPassengersAndSavesTheTappedOne() {
        CtripPassengerModel passenger = new CtripPassengerModel();
        passenger.nameCN = "张三";
        passenger.nameEN = "ZHANG/SAN";
        ArrayList<CtripPassengerModel> passengers = new ArrayList<CtripPassengerModel>();
        passengers.add(passenger);
        CtripPassengerManager.getInstance().setPassengerList(passengers);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The container gets R.id.detail_footer because the transaction below adds the fragment to
        // that id.
        FrameLayout root = new FrameLayout(activity);
        root.setId(R.id.detail_footer);
        activity.setContentView(root);
        Bundle args = new Bundle();
        // The card personal list is passed empty.
        args.putStringArrayList(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST, new ArrayList<String>());
        ScheduleChooseMeFragment fragment = ScheduleChooseMeFragment.newInstance(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.detail_footer, fragment, ScheduleChooseMeFragment.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) fragment.getView().findViewById(R.id.personal_listview);
        // Position 1 holds the passenger's row, since with one passenger the adapter puts another
        // row at position 0.
        CheckedTextView row = (CheckedTextView) list.getAdapter().getView(1, null, list);
        assertEquals("张三", row.getText().toString());
        // The row is tapped before next so that next saves this passenger; the idle afterwards
        // lets the save run before the saved list is read.
        row.performClick();
        fragment.getView().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<PassengerInfo> saved = SchedulePersonalFilterHelper.getMyInfoFromSharedPre();
        // Exactly one entry must be saved, and of its fields only the Chinese name is compared.
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).nameCn);
    }
}
