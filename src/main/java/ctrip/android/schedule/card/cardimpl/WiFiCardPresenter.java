/*
 * Holds the WiFi card's non-view actions: the order detail jump, sharing, a calendar event and log
 * codes. cardType 0 marks a pickup card and any other value a return card. That choice picks which
 * date and time zone go into the calendar event and which of two codes each logging method emits.
 * The event time comes from adjustHour, which moves early-morning times to hour 08 before the
 * string is parsed and converted to the device time zone.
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

public class WiFiCardPresenter extends BaseCard {

    public WiFiCardPresenter(Context context, ScheduleCardInformationModel model, boolean dataReady) {
        super(context, model, dataReady);
    }

    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel cardModel, Bitmap mapImage) {
        return new CardShareModel(new WifiCardShare(cardModel, getTravelCardUrlsModel(), mapImage));
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel infoModel) {
        CtsStatusSysMgr.isJumpByUrl(infoModel.wiFiCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {
        // WifiCardShare supplies the image, with null as its third argument; the image is then
        // sized for sharing and wrapped in a CardShareModel.
        Bitmap bitmapOrDefault = WifiCardShare.getBitmapOrDefault(context, cardModel, null);
        bitmapOrDefault = ScheduleUtilV2.fitBitmapToShare(bitmapOrDefault);
        ScheduleShareModel shareModel = buildShareModel(cardModel, bitmapOrDefault);
        shareCard(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        // The summary from WifiCardShare becomes the event title; if no travel calendar can be
        // built, no event is added.
        String contentSummay = WifiCardShare.buildContentSummary(cardModel, context);
        Calendar travelCalendar = getTravelCalendar();
        if (travelCalendar == null) {
            return;
        }
        long time = travelCalendar.getTimeInMillis();
        // Start and end are the same instant.
        addCalendarEvent(contentSummay, time, time, true);
    }

    private Calendar getTravelCalendar() {
        Calendar wifiStartCalendarForShare = null;
        String usingDateStr;
        String timeZoneStr;
        // Pickup cards use the pickup date and zone, and every other card type uses the return
        // date and zone.
        if (isPickupCard(cardModel)) {
            usingDateStr = cardModel.wiFiCardModel.pickupDate;
            timeZoneStr = cardModel.wiFiCardModel.pickupTimeZone;
        } else {
            usingDateStr = cardModel.wiFiCardModel.returnDate;
            timeZoneStr = cardModel.wiFiCardModel.returnTimeZone;
        }
        if (CtsDateUtil.isLegalDateStr(usingDateStr)) {
            // adjustHour runs only on strings that passed isLegalDateStr, and the adjusted string
            // is parsed in the chosen time zone.
            wifiStartCalendarForShare = CtsDateUtil.getCalendarByDateTimeStr(
                    CtsDateUtil.makeTimeZone(timeZoneStr), adjustHour(usingDateStr));
            if (wifiStartCalendarForShare != null) {
                // The parsed time is converted to the device's default zone; a null parse result
                // is returned as null.
                wifiStartCalendarForShare = CtsDateUtil.convertCalendar(
                        wifiStartCalendarForShare, TimeZone.getDefault());
                wifiStartCalendarForShare.set(Calendar.HOUR_OF_DAY, wifiStartCalendarForShare.get(Calendar.HOUR_OF_DAY));
            }
        }
        return wifiStartCalendarForShare;
    }

    /**
     * 时间在凌晨0点到8点之间时，把小时的个位改为8
     */
    protected String adjustHour(String dateTimeString) {
        StringBuilder sb = new StringBuilder();
        sb.append(dateTimeString);

        // Characters 8 to 13 are parsed as one number, so the string must be at least 14
        // characters long with digits there, or substring or parseInt throws.
        int time = Integer.parseInt(dateTimeString.substring(8, 14));
        // Values from 0 to 80000 qualify: 063000 reads as 63000, and setting index 9 gives 083000;
        // 000000 becomes 080000, 080000 stays the same, and 080001 (80001) is left as is.
        if (time >= 0 && time <= 80000) {
            sb.setCharAt(9, '8');
        }

        return sb.toString();
    }

    public static boolean isPickupCard(ScheduleCardInformationModel cardModel) {
        // A null model counts as not a pickup card, so the logging methods then use the
        // return-card codes.
        if (cardModel != null) {
            return cardModel.wiFiCardModel.cardType == 0;
        } else
            return false;
    }

    public int callPhone() {
        // Returns 1 for cardType 0 and 2 for any other type.
        return cardModel.wiFiCardModel.cardType == 0 ? 1 : 2;
    }

    @Override
    public void logClickToCardDetail() {
        // Each logging method picks the pickup or the return code through isPickupCard.
        if (isPickupCard(cardModel)) {
            CtsActionLogUtil.logCode("c_pickup_wifi_card_timeline_click");
        } else {
            CtsActionLogUtil.logCode("c_send_wifi_card_timeline_click");
        }
    }

    @Override
    public void logCalender() {
        // do nothing
    }

    @Override
    public void logShare() {
        if (isPickupCard(cardModel)) {
            CtsActionLogUtil.logCode("c_pickup_wifi_card_share");
        } else {
            CtsActionLogUtil.logCode("c_send_wifi_card_share");
        }
    }

    @Override
    public void logNavigation() {
        if (isPickupCard(cardModel)) {
            CtsActionLogUtil.logCode("c_pickup_wifi_card_map_navigate");
        } else {
            CtsActionLogUtil.logCode("c_send_wifi_card_map_navigate");
        }
    }
}
