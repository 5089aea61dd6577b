/*
 * Books a card of type 3 whose butler operation carries a jump URL naming group 90001, then opens
 * the schedule tab. It checks both the red point drawn on the card and the unread count answered
 * to the CRN call ctsHotelButlerServiceInfo. Sign-in, the day string, opening the tab and the CRN
 * call all go through helpers on ScheduleMainFragmentTest. signOut logs out after the test.
 */
package ctrip.android.schedule.card.cardimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.server.ScheduleServer;

/**
 * A booked hotel whose butler operation names a chat group: the card asks the host's chat module
 * for the group's unread count, shows its red point, and answers the count to CRN pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HotelCardTest {

    @After
    public void signOut() {
        ScheduleMainFragmentTest.logOut();
    }

    @Test
    public void aBookedHotelsButlerShowsTheUnreadCountOfItsGroup() throws Exception {
        ScheduleMainFragmentTest.signIn("hotel-butler");
        String day = ScheduleMainFragmentTest.daysAhead(1);
        ScheduleCardInformationModel hotel = new ScheduleCardInformationModel();
        hotel.cardType = 3;
        hotel.startTime = day + "140000";
        hotel.hotelCardModel.hotelName = "湖畔酒店";
        hotel.hotelCardModel.checkInDate = day + "140000";
        hotel.hotelCardModel.orderStatusName = "已确认";
        CardOperateInformationModel butler = new CardOperateInformationModel();
        butler.operationType = 1;
        butler.name = "管家";
        butler.jumpUrl = "ctrip://wireless/hotel_butler?groupId=90001";
        hotel.hotelCardModel.operationList.add(butler);
        // book returns the trip id, which the CRN call later passes as sTripId.
        long tripId = ScheduleServer.book(hotel);
        CtripHomeActivity home = ScheduleMainFragmentTest.openScheduleTab();

        // the count comes after the card's first bind: a later bind shows the red point
        View redPoint = null;
        // Polls up to 100 times. Each pass idles the looper for 100 ms of looper time and sleeps
        // 20 ms of real time, so the count has about 2 seconds of real time and 10 seconds of
        // looper time to arrive. The view is looked up again on each pass because a later bind may
        // replace it.
        for (int i = 0; i < 100 && (redPoint == null || !redPoint.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            redPoint = home.findViewById(R.id.ctsOperationRedPointIv);
        }
        // A shown view with no drawable does not count as the red point.
        assertTrue(redPoint != null && redPoint.isShown() && ((android.widget.ImageView) redPoint).getDrawable() != null);

        HashMap<String, Object> params = new HashMap<>();
        params.put("sTripId", tripId);
        Object answer = ScheduleMainFragmentTest.crn(home, "ctsHotelButlerServiceInfo", params);
        // The count comes back as the string "3", not as a number.
        assertEquals("3", ((WritableNativeMap) answer).toHashMap().get("unreadCount"));
    }
}
