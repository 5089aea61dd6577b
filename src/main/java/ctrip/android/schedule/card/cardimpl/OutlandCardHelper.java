package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;

import java.util.Calendar;

/**
 * The overseas chauffeur car card's actions on its detail page (ScheduleOutlandCardDetail), in
 * ScheduleCardHelper's older card model.
 */
public class OutlandCardHelper extends ScheduleCardHelper {

    public OutlandCardHelper(Context context, TravelOrderInformationModel order, boolean offline) {
        super(context, order, offline);
    }

    public void setCallBack(CardActionCallback callback) {
        setCallback(callback);
    }

    public void goOrderDetail() {
        ScheduleWrapperApi.isJumpByUrl(order.outlandDesignatedDrivingInfoModel.orderDetailUrl);
    }

    /** Calls the car's vendor once the call permission is granted (ScheduleCardHelper's listener). */
    public void callVendor() {
        phoneNumber = order.outlandDesignatedDrivingInfoModel.vendorTel;
        PermissionsDispatcher.checkPermissionsByFragment(callback.getFragment(), 1281, getPerListener(),
                "android.permission.CALL_PHONE");
    }

    /** The ride from the departure time, an hour long, with the vendor's name. */
    @Override
    public void addCalendar() {
        if (ScheduleDateUtil.isLegalDateStr(order.departDate) && callback != null) {
            Calendar begin = ScheduleDateUtil.getCalendarByDateTimeStr(ScheduleDateUtil.makeTimeZone(order.departTimeZone), order.departDate);
            Calendar end = (Calendar) begin.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
            ctrip.android.schedule.module.mainlist.CtsBizHelper.addCalendarEvent(callback.getFragment().getActivity(),
                    order.outlandDesignatedDrivingInfoModel.vendorName, begin.getTimeInMillis(), end.getTimeInMillis(), false);
        }
    }

    public void share() {
        gotoShare();
    }

    /** The older card model keeps no share url, so the card has nothing to share here. */
    @Override
    public void gotoShare() {
    }

    public void logOrderClick() {
    }

    public void logCallClick() {
    }

    public void logCalendarClick() {
    }

    public void logShareClick() {
    }

    @Override
    public void logOrderServer() {
    }

    @Override
    public void logOrderDetail() {
    }

    @Override
    public void logShare() {
    }

    @Override
    public void logCalender() {
    }

    @Override
    public void logClickToCardDetail() {
    }

    @Override
    public void logNavigation() {
    }
}
