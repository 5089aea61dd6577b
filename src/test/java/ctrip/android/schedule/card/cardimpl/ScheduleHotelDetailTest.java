package ctrip.android.schedule.card.cardimpl;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/** The old hotel card detail: its operation buttons, with the extra actions under "more". */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHotelDetailTest {

    /**
     * A hotel order with five actions once the server answers its check-in guide: the detail view
     * built again keeps working.
     */
    @Test
    public void aHotelOrderWithFiveActionsBuildsItsDetailAgain() {
        TravelCardInformationModel model = new TravelCardInformationModel();
        model.smartTripId = 42;
        model.bizType = 3;
        model.subBizType = 3;
        model.cardSource = 1;
        model.hotelCardModel.hotelName = "和平饭店";
        model.hotelCardModel.orderModifyUrl = "https://hotel.example/modify";
        model.hotelCardModel.orderStatusName = "已确认";
        model.hotelCardModel.checkInVoucherFlag = 2;
        model.hotelCardModel.hotelPhoneNumber = "021-12345678";
        ScheduleHotelDetail detail = new ScheduleHotelDetail(model, false);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        detail.getDetailView(inflater);
        detail.updateWeChatState(true, "https://hotel.example/guide");
        assertNotNull(detail.getDetailView(inflater));
    }
}
