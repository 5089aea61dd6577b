/*
 * Card behaviour for a cruise trip. It opens the order detail from the cruise model's URL and
 * shares a model built around the first cruise image, falling back to a default icon. It adds a
 * calendar event that runs from the departure date to the return date, and it logs card clicks
 * with a fixed action code. The calendar, share and navigation log hooks have empty bodies.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.CruiseCardInformationModel;
import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class CruiseCard extends ScheduleCardBase {
    public CruiseCard(Context context, TravelCardInformationModel travelCardInformationModel, boolean cardFlag) {
        super(context, travelCardInformationModel, cardFlag);
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel travelCardInformationModel) {
        CtsStatusSysMgr.isJumpByUrl(travelCardInformationModel.cruiseCardModel.orderDetailUrl);
    }

    private ScheduleShareModel buildShareModel(TravelCardInformationModel travelCardInformationModel, Bitmap bitmap) {
        // The share source gets the card model, the card's URL model and the already prepared
        // bitmap, and is wrapped in a CardShareModel.
        return new CardShareModel(new CruiseCardShare(travelCardInformationModel, getTravelCardUrlsModel(), bitmap));
    }

    @Override
    public void gotoShare() {
        ArrayList<ImageInfoModel> imageList = this.cardModel.cruiseCardModel.imageList;
        // The cache key is the first image's URL, or "" when the list is null or empty.
        // chooseBitmap then swaps a null or recycled result for the default cruise icon before
        // fitBitmapToShare adapts it for sharing.
        Bitmap bitmapFromCache = ScheduleUtilV2.getBitmapFromCache((imageList == null || imageList.size() <= 0) ? "" : imageList.get(0).imageUrl);
        Bitmap shareBitmap = ScheduleUtilV2.fitBitmapToShare(CruiseCardShare.chooseBitmap(this.context, bitmapFromCache));
        ScheduleShareModel shareModel = buildShareModel(this.cardModel, shareBitmap);
        // The same model object is passed as both arguments to doShare.
        doShare(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        CruiseCardInformationModel cruiseCardInformationModel = this.cardModel.cruiseCardModel;
        String departureDate = cruiseCardInformationModel.departureDate;
        // Only the departure date is validated here. An illegal departure date ends the method
        // without adding any event.
        if (!CtsDateUtil.isLegalDateStr(departureDate)) {
            return;
        }
        // Each date is parsed in its own zone, departureTimeZone here and returnTimeZone below,
        // and then converted to the device default zone. This way the millisecond values passed to
        // addCalendarEvent stand for the real instants.
        Calendar departureCalendar = CtsDateUtil.convertCalendar(CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(cruiseCardInformationModel.departureTimeZone), departureDate), TimeZone.getDefault());
        departureCalendar.set(Calendar.HOUR_OF_DAY, departureCalendar.get(Calendar.HOUR_OF_DAY));
        Calendar returnCalendar = CtsDateUtil.convertCalendar(CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(cruiseCardInformationModel.returnTimeZone), cruiseCardInformationModel.returnDate), TimeZone.getDefault());
        returnCalendar.set(Calendar.HOUR_OF_DAY, returnCalendar.get(Calendar.HOUR_OF_DAY));
        // The event is titled with the product name and spans from departure to return.
        addCalendarEvent(cruiseCardInformationModel.productName, departureCalendar.getTimeInMillis(), returnCalendar.getTimeInMillis(), true);
    }

    @Override
    public void logClickToCardDetail() {
        // Unlike CarCard, which looks its code up in the card data, this card logs a fixed literal
        // code.
        CtsActionLogUtil.logCode("c_cruise_ship_card_timeline_click");
    }

    @Override
    public void logCalender() {
    }

    @Override
    public void logShare() {
    }

    @Override
    public void logNavigation() {
    }
}
