/*
 * Team-tour card that gives the base card its team-tour-specific logging codes, order-detail jump,
 * calendar event and share flow, all drawn from cardModel.teamTourCardModel. Calendar and
 * navigation logging are empty.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 跟团游卡片
 */

public class PackageCard extends BaseCard {
    public PackageCard(Context context, ScheduleCardInformationModel cardModel, boolean isRunning) {
        super(context, cardModel, isRunning);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        String orderDetailUrl = cardModel.teamTourCardModel.orderDetailUrl;
        // The detail URL is handed to CtsStatusSysMgr.isJumpByUrl; its boolean result is not used
        // here.
        CtsStatusSysMgr.isJumpByUrl(orderDetailUrl);
    }

    @Override
    public void logCalender() {

    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_package_card_click_to_card_detail");
    }

    @Override
    public void logNavigation() {

    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_click_package_share");
    }

    @Override
    public void addCalendar() {
        String pickupTime = cardModel.teamTourCardModel.departureDate;
        // When the departure date string fails the legality check, no calendar event is added.
        if (!CtsDateUtil.isLegalDateStr(pickupTime)) return;
        String timeZoneStr = cardModel.teamTourCardModel.departureTimeZone;
        Calendar calendarStart = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(timeZoneStr), pickupTime);
        // The start is cloned so that adding to the end does not move the start as well. For
        // example, a 09:00 departure gives a 09:00–11:00 event in the departure time zone.
        Calendar calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.add(Calendar.HOUR_OF_DAY, 2);
        addCalendarEvent(cardModel.teamTourCardModel.title, calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis());
    }

    /**
     * Returns the first comma-separated entry of imageList. For example, "a.jpg,b.jpg" gives
     * "a.jpg", and an empty string gives "". gotoShare uses this value as the bitmap cache key.
     */
    private String callPhone() {
        String phoneNumber = "";
        String phoneNumberString = cardModel.teamTourCardModel.imageList;
        List<String> phoneList = Arrays.asList(phoneNumberString.split(","));
        if (phoneList != null && !phoneList.isEmpty()) {
            phoneNumber = phoneList.get(0);
        }
        return phoneNumber;
    }

    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel cardModel, Bitmap shareBitmap) {
        // The share helper is built from the card, the travel card URLs and the rendered bitmap,
        // and the bitmap is also stored on the share model itself.
        CtsPackageShareHelper shareHelper = new CtsPackageShareHelper(cardModel, getTravelCardUrlsModel(), shareBitmap);
        CardShareModel model = new CardShareModel(shareHelper);
        model.bitmap = shareBitmap;
        return model;
    }

    @Override
    public void gotoShare() {
        // The cached image for the first imageList entry is drawn into a share bitmap, resized for
        // sharing and wrapped in a share model. That same model is passed as both arguments to
        // shareCard.
        Bitmap cacheBitmap = ScheduleUtilV2.getBitmapFromCache(callPhone());
        Bitmap shareImage = CtsPackageShareHelper.makeBitmap(context, cardModel, cacheBitmap);
        shareImage = ScheduleUtilV2.fitBitmapToShare(shareImage);
        ScheduleShareModel shareModel = buildShareModel(cardModel, shareImage);
        shareCard(shareModel, shareModel);
    }
}
