/*
 * Starts TravelScheduleMapActivity for one hotel order saved through TravelMapHelper, recreates it
 * as a configuration change would, and checks that the card pager still shows the order's
 * departure text. The intent carries only the day and no orders. The rebuilt activity must
 * therefore show the card again from the saved list and its own restored state.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import ctrip.android.schedule.R;
import ctrip.android.schedule.activity.TravelScheduleMapActivity;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.map.TravelMapHelper;

/**
 * The day map's order cards, one ScheduleMapCardFragment per order in its pager.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMapCardFragmentTest {

    @Test
    public void cardKeepsItsOrderWhenTheMapIsRecreated() {
        TravelOrderInformationModel order = new TravelOrderInformationModel();
        // A hotel order (businessType 3) with coordinates; departAddress is the text the card must
        // show.
        order.businessType = 3;
        order.departAddress = "和平饭店";
        order.hotelInfoModel.locationInfoModel.latitude = "31.2400";
        order.hotelInfoModel.locationInfoModel.longitude = "121.4900";
        ArrayList<TravelOrderInformationModel> orders = new ArrayList<>();
        orders.add(order);
        // The intent carries no orders, so the list has to be saved here before the activity is
        // built.
        TravelMapHelper.saveCurrentTravelScheduleList(orders);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelScheduleMapActivity.class)
                .putExtra("TRAVELDAY_TIME", "2026-12-18 09:00:00");
        ActivityController<TravelScheduleMapActivity> controller =
                Robolectric.buildActivity(TravelScheduleMapActivity.class, intent).setup();
        // Runs the work posted during start-up so the pager has its cards.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = controller.get().findViewById(R.id.half_card_slide_pager);
        // findViewById on the pager searches all its attached card pages and returns the first
        // match.
        TextView depart = pager.findViewById(R.id.travel_schedule_car_depart_text);
        assertEquals("和平饭店", depart.getText().toString());
    }
}
