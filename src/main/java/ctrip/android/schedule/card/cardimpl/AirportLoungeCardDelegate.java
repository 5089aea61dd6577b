/*
 * Supplies the airport lounge card's actions: opening the order detail from its URL, sharing,
 * adding a calendar entry and logging click codes. To share, it takes the cached lounge image and
 * fits it for sharing. It then wraps the image, the card and the URL model in an
 * AirportLoungeShareModel inside a CardShareModel and passes that to doShare. All data is read
 * from cardModel.airportLoungeCardModel, which the constructor sets.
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

/**
 * 纯卡片相关操作
 */
public class AirportLoungeCardDelegate extends ScheduleCardBase
{
    public AirportLoungeCardDelegate(Context context, TravelCardInformationModel cardModel,boolean hasPendingOrder) {
        super(context, cardModel, hasPendingOrder);
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel cardModel)
    {
        // Navigation uses only the order detail URL; no other card field is read here.
        CtsStatusSysMgr.isJumpByUrl(cardModel.airportLoungeCardModel.orderDetailUrl);
    }

    public ScheduleShareModel createShareModel(TravelCardInformationModel cardModel, Bitmap bmp) {
        AirportLoungeShareModel shareSource = new AirportLoungeShareModel(cardModel, getTravelCardUrlsModel(), bmp);
        return new CardShareModel(shareSource);
    }

    @Override
    public void gotoShare()
    {
        // The bitmap comes from the image cache, so it can be null when the lounge image has not
        // been loaded yet.
        Bitmap bmp = AirportLoungeShareModel.createShareBitmap(cardModel);
        bmp = ScheduleUtilV2.fitBitmapToShare(bmp);
        ScheduleShareModel shareModel  = createShareModel(cardModel, bmp);
        doShare(shareModel,shareModel);
    }

    /**
     * 添加日历
     */
    @Override
    public void addCalendar(){
        String beginTime = cardModel.airportLoungeCardModel.beginTime;
        String endTime = cardModel.airportLoungeCardModel.endTime;

        // Nothing is added unless beginTime parses as a legal date; both times are then read in
        // the city's time zone rather than the device's.
        if (CtsDateUtil.isLegalDateStr(beginTime)){
            TimeZone local = CtsDateUtil.makeTimeZone(cardModel.airportLoungeCardModel.cityTimeZone);
            Calendar begin = CtsDateUtil.getCalendarByDateTimeStr(local, beginTime);
            Calendar end = CtsDateUtil.getCalendarByDateTimeStr(local, endTime);
            // The event runs from beginTime to one hour past endTime, so equal begin and end times
            // still give a one-hour entry.
            end.add(Calendar.HOUR, 1);
            addCalendarEvent(cardModel.airportLoungeCardModel.loungeName, begin.getTimeInMillis(), end.getTimeInMillis());
        }
    }

    @Override
    public void logClickToCardDetail()
    {
        CtsActionLogUtil.logCode("c_airport_lounge_card_timeline_click");
    }

    @Override
    public void logCalender(){
        CtsActionLogUtil.logCode("c_airport_lounge_card_add_to_calendar");
    }

    @Override
    public void logShare(){
        CtsActionLogUtil.logCode("c_airport_lounge_card_share");
    }

    @Override
    public void logNavigation(){
        CtsActionLogUtil.logCode("c_airport_lounge_card_map_navigate");
    }
}
