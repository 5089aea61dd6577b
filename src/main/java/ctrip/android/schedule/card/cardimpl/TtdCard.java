/*
 * Schedule card whose data comes from the model's ttdCardModel: it opens the order detail by URL,
 * builds a share image from the first cached card image, adds a calendar event for the departure
 * date, and logs user actions under ttd-specific codes. Each override reads the inherited
 * cardModel, so that model must carry a non-null ttdCardModel.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;
import java.util.TimeZone;

public class TtdCard extends ScheduleCardBase {

    public TtdCard(Context context, TravelCardInformationModel model, boolean recommended) {
        super(context, model, recommended);
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel model) {

        // The URL comes from the model passed in, not from the cardModel field.
        CtsStatusSysMgr.isJumpByUrl(model.ttdCardModel.orderDetailUrl);
    }

    private ScheduleShareModel createShareModel(TravelCardInformationModel model, Bitmap shareBitmap) {
        return new CardShareModel(new ScheduleTtdShareHelper(model, getTravelCardUrlsModel(), shareBitmap));
    }

    @Override
    public void gotoShare() {
        String imageUrl = "";
        // Only the first image, if the list has any, feeds the share picture.
        if (cardModel.ttdCardModel.imageList != null && cardModel.ttdCardModel.imageList.size() > 0) {
            imageUrl = cardModel.ttdCardModel.imageList.get(0).imageUrl;
        }
        Bitmap bitmap = ScheduleUtilV2.getBitmapFromCache(imageUrl);

        // The cached bitmap is drawn into a bottom image, then resized for sharing before being
        // wrapped in the share model.
        Bitmap shareBottomBitmap = CtsTtdShareHelper.makeBitmap(context, bitmap);
        shareBottomBitmap = ScheduleUtilV2.fitBitmapToShare(shareBottomBitmap);
        ScheduleShareModel shareModel = createShareModel(cardModel, shareBottomBitmap);
        doShare(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        String date = cardModel.ttdCardModel.departureDate;
        // No event is added when the departure date string fails validation.
        if (CtsDateUtil.isLegalDateStr(date)) {
            // The date is parsed in the departure time zone and then converted to the device zone,
            // so the event keeps the same instant.
            Calendar calendar = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(cardModel.ttdCardModel.departureTimeZone), date);
            calendar = CtsDateUtil.convertCalendar(calendar, TimeZone.getDefault());
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
            // Start and end use the same timestamp, with the item name as the event title.
            addCalendarEvent(cardModel.ttdCardModel.itemName, calendar.getTimeInMillis(), calendar.getTimeInMillis(), true);
        }

    }

    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_ttd_card_timeline_click");
    }

    @Override
    public void logNavigation() {
    }

    @Override
    public void logCalender() {
        CtsActionLogUtil.logCode("c_click_ttd_calander");

    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_click_ttd_share");
    }

}
