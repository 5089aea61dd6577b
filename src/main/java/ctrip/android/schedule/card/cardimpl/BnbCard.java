/*
 * Card for a bnb booking. Sharing wraps the card in a bnb share model with the cached URLs and a
 * scaled default logo. Adding to the calendar creates a check-in event in the city's time zone,
 * and the order jump follows the model's order detail URL. A card detail click logs one action
 * code, while the calendar, share and navigation log hooks do nothing.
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

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 民宿卡片
 */
public class BnbCard extends BaseCard {

    public BnbCard(Context context, ScheduleCardInformationModel cardModel, boolean isInCardList) {
        super(context, cardModel, isInCardList);
    }

    /**
     * 生成分享模型
     */
    public ScheduleShareModel makeShareModel(ScheduleCardInformationModel smartTripCardModel, Bitmap scaledLogo) {
        return new CardShareModel(new BnbCardShareModel(smartTripCardModel, getTravelCardUrlsModel(), scaledLogo));
    }

    @Override
    public void gotoShare() {
        Bitmap logoBitmap = BusCardShareInfo.getDefaultBitmap(context);
        Bitmap scaledLogo = ScheduleUtilV2.fitBitmapToShare(logoBitmap);
        final ScheduleShareModel shareModel = makeShareModel(cardModel, scaledLogo);
        // The same model serves as both data source and result listener for shareCard.
        shareCard(shareModel, shareModel);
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

    @Override
    public void addCalendar() {
        String dateStr = cardModel.bnbCardModel.checkInDate;
        // An illegal check-in date string skips the whole step, so no event is added.
        if (CtsDateUtil.isLegalDateStr(dateStr)) {
            TimeZone timeZone = CtsDateUtil.makeTimeZone(cardModel.bnbCardModel.cityTimeZone);//所在城市的时区
            final Calendar checkinTime = CtsDateUtil.getCalendarByDateTimeStr(timeZone, dateStr);
            // The event runs from hour 15 to 23:59 on the check-in day, in the city's time zone.
            checkinTime.set(Calendar.HOUR_OF_DAY, 15);

            // Cloned so the end keeps the date and zone without changing the start.
            final Calendar checkoutTime = (Calendar) checkinTime.clone();
            checkoutTime.set(Calendar.HOUR_OF_DAY, 23);
            checkoutTime.set(Calendar.MINUTE, 59);

            String title = "入住" + cardModel.bnbCardModel.spaceName;
            addCalendarEvent(title, checkinTime.getTimeInMillis(), checkoutTime.getTimeInMillis());
        }
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel model) {
        // Opens the order detail through the URL helper with the model's bnb URL.
        CtsStatusSysMgr.isJumpByUrl(model.bnbCardModel.orderDetailUrl);
    }


    @Override
    public void logClickToCardDetail() {
        CtsActionLogUtil.logCode("c_bnb_card_click_to_card_detail");
    }

}
