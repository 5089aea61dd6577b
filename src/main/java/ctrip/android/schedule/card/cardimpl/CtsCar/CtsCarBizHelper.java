/*
 * Supplies car-service card behaviour for the schedule timeline: titles and time labels built from
 * the car card's numeric type, order detail jumps, sharing, calendar events and click logging.
 * Most methods read the card in the inherited model field, so its carCard sub-model must be
 * present. Titles, time labels and action codes branch on carModel.type, while logging, the
 * chartered check and log types branch on the outer model.cardType. Sharing first draws a bitmap,
 * then wraps it in a share model handed to the inherited shareCard.
 */
package ctrip.android.schedule.card.cardimpl.CtsCar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCarCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.cardimpl.CtsCardBaseHelper;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.module.share.ShareHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.business.share.CTShare;

import java.util.Calendar;
import java.util.TimeZone;

public class CtsCarBizHelper extends CtsCardBaseHelper {

    public CtsCarBizHelper(Context context, ScheduleCardInformationModel model, boolean isActivityPush) {
        super(context, model, isActivityPush);
    }

    /**
     * Opens the car order detail page through the URL router, ignoring the boolean it returns.
     */
    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel model) {
        String url = model.carCard.orderDetailUrl;
        CtsStatusSysMgr.isJumpByUrl(url);
    }

    public static String makeCarProductName(ScheduleCardInformationModel model){
        return model.cardType == 8 ? model.carCard.usingCityName + "租车" : model.carCard.usingCityName
                + "租车";
    }

    /**
     * Builds the product name from the using city name and the localized rental string resource,
     * for example city "A" plus that resource text.
     */
    public static String makeProductName(Context context, ScheduleCardInformationModel model) {
        return model.cardType == 8 ? model.carCard.usingCityName + context.getString(R.string.travel_schedule_rent)
                : model.carCard.usingCityName + context.getString(R.string.travel_schedule_rent);
    }

    /**
     * Wraps the drawn bitmap and the share context in car share content, then in a card share
     * model.
     */
    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel cardInformationModel, Bitmap bitmap) {
        return new CardShareModel(new CtsCarShareContent(cardInformationModel, getShareContext(), bitmap));
    }

    /**
     * Only card type 705 counts as an overseas chartered car; addCalendar and logClickToCardDetail
     * use this to choose their branch.
     */
    public boolean isOutlandChartered(ScheduleCardInformationModel cardInformationModel) {
        return cardInformationModel.cardType == 705;
    }

    /**
     * Looks up the vehicle logo in the bitmap cache, draws the share picture with it, fits the
     * picture to share size, then passes the same model as both arguments of shareCard.
     */
    @Override
    public void gotoShare() {
        Bitmap iconBitmap = ScheduleUtilV2.getBitmapFromCache(this.model.carCard.vehicleTypeLogo);
        Bitmap bitmap = ScheduleUtilV2.fitBitmapToShare(CtsCarShareContent.drawShareBitmap(context, this.model, iconBitmap));
        ScheduleShareModel shareModel = buildShareModel(this.model, bitmap);
        shareCard(shareModel, shareModel);
    }

    /**
     * Types come in pairs that share a label (1/6, 2/7, 3/8, 4/9, 5/10, 11/13); 12, 14 and 15 have
     * their own, and any other type returns an empty title.
     */
    public String obtainCarTitle(ScheduleCarCardInformationModel carModel) {
        String title = "";
        switch (carModel.type) {
            case 1:
            case 6: {
                title = carModel.usingCityName + "送机";
                break;
            }
            case 2:
            case 7: {
                title = carModel.usingCityName + "接机";
                break;
            }
            case 3:
            case 8: {
                title = carModel.usingCityName + "送火车";
                break;
            }
            case 4:
            case 9: {
                title = carModel.usingCityName + "接火车";
                break;
            }
            case 5:
            case 10: {
                // An empty duration is left out, so type 10 in city "A" gives "A包车", while
                // duration "8小时" gives "A8小时包车".
                if (TextUtils.isEmpty(carModel.duration))
                    title = carModel.usingCityName + "包车";
                else
                    title = carModel.usingCityName + carModel.duration + "包车";
                break;
            }
            case 11:
            case 13: {
                title = carModel.usingCityName + "打车";
                break;
            }
            case 12: {
                title = carModel.usingCityName + "超级巴士";
                break;
            }
            case 14: {
                title = carModel.usingCityName + "线路包车";
                break;
            }
            case 15: {
                title = carModel.usingCityName + carModel.duration + "定制包车";
                break;
            }
        }
        return title;
    }

    /**
     * Types 12 to 15 reuse time strings that are already formatted, while every other type formats
     * usingTime in the card's time zone; the result always ends in "用车" unless it is empty.
     */
    public String obtainCarTime(ScheduleCarCardInformationModel carModel) {
        String time = "";
        switch (carModel.type) {
            case 12: {
                time = carModel.displayedDateTime + "用车";
                break;
            }
            case 13:
            case 14: {
                time = carModel.displayedUseTime + "用车";
                break;
            }
            case 15: {
                // The single use time is shown only when both it and the pickup address are set;
                // otherwise the label is the start and end dates joined by a dash, as in "S-E用车".
                if (!TextUtils.isEmpty(carModel.displayedUseTime) && !TextUtils.isEmpty(carModel.pickupAddress)) {
                    time = carModel.displayedUseTime + "用车";
                } else {
                    time = carModel.startDate + "-" + carModel.endDate + "用车";
                }
                break;
            }
            default: {
                // When the formatted time comes back empty the label stays empty, so no bare "用车"
                // suffix is shown.
                time = CtsDateUtil.getTimeFromData2(carModel.usingTimeZone, carModel.usingTime);
                if (!TextUtils.isEmpty(time))
                    time+="用车";
                else
                    time="";
                break;
            }
        }
        return time;
    }

    /**
     * Adds an event only when usingTime parses as a legal date string; the event starts at that
     * time in the card's zone and lasts two hours.
     */
    @Override
    public void addCalendar() {
        String usingTime = model.carCard.usingTime;
        if (CtsDateUtil.isLegalDateStr(usingTime)) {
            TimeZone interationTimeZone = CtsDateUtil.makeTimeZone(model.carCard.usingTimeZone);
            Calendar startC = CtsDateUtil.getCalendarByDateTimeStr(interationTimeZone, usingTime);
            // Cloned because add() changes the Calendar in place; without the copy the start time
            // would also move two hours.
            Calendar endC = (Calendar) startC.clone();
            endC.add(Calendar.HOUR_OF_DAY, 2);
            String memo = "";
            // Chartered cars use a localized template filled with the car title and pickup
            // address; other cars get the city name and pickup address.
            if (isOutlandChartered(model)) {
                memo = context.getString(R.string.cts_chartered_add_calender, obtainCarTitle(model.carCard), model.carCard.pickupAddress);
            } else {
                memo = String.format("%s用车,上车地点：%s", model.carCard.usingCityName, model.carCard.pickupAddress);
            }
            addCalendarEvent(memo, startC.getTimeInMillis(), endC.getTimeInMillis());
        }
    }

    /**
     * Calls the parent logger first, then logs exactly one code chosen by cardType in this order;
     * 705 goes through isOutlandChartered, and every unlisted type falls through to the super bus
     * code.
     */
    @Override
    public void logClickToCardDetail() {
        super.logClickToCardDetail();
        if (model.cardType == 706) {
            CtsActionLogUtil.logCode("c_car_fastcall_card_timeline_click");
        } else if (model.cardType == 6) {
            CtsActionLogUtil.logCode("c_car_pickup_plane_card_timeline_click");
        } else if (model.cardType == 703) {
            CtsActionLogUtil.logCode("c_oversea_car_pickup_plane_card_timeline_click");
        } else if (model.cardType == 7) {
            CtsActionLogUtil.logCode("c_car_send_plane_card_timeline_click");
        } else if (model.cardType == 704) {
            CtsActionLogUtil.logCode("c_oversea_car_send_plane_card_timeline_click");
        } else if (model.cardType == 8) {
            CtsActionLogUtil.logCode("c_daydriving_card_timeline_click");
        } else if (isOutlandChartered(model)) {
            CtsActionLogUtil.logCode("c_oversea_daydriving_card_timeline_click");
        } else if (model.cardType == 707) {
            CtsActionLogUtil.logCode("c_overseas_taxi_card_timeline_click");
        } else if (model.cardType == 708) {
            CtsActionLogUtil.logCode("c_overseas_line_daydriving_card_timeline_click");
        } else if (model.cardType == 709) {
            CtsActionLogUtil.logCode("c_overseas_customized_daydriving_card_timeline_click");
        } else {
            CtsActionLogUtil.logCode("c_superbus_card_click_to_card_detail");
        }
    }

    @Override
    public void logCalender() {

    }

    @Override
    public void logNavigation() {

    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_car_share");
    }

    /**
     * Maps card types to log codes 706→1, 6→2, 703→3, 7→4, 704→5, 8→6 and 705→7; any other type
     * gives -1.
     */
    public int obtainLogType() {
        int type = -1;
        if (model.cardType == 706) {
            type = 1;
        } else if (model.cardType == 6) {
            type = 2;
        } else if (model.cardType == 703) {
            type = 3;
        } else if (model.cardType == 7) {
            type = 4;
        } else if (model.cardType == 704) {
            type = 5;
        } else if (model.cardType == 8) {
            type = 6;
        } else if (model.cardType == 705) {
            type = 7;
        }
        return type;
    }

    /**
     * Shares the card's order share model to a WeChat friend from the current activity.
     */
    public void shareCard2WeChatApp() {
        ShareHelper shareHelper = new ShareHelper(CtsAppMgr.getCurrentActivity(), CardOrderHelper.of(model).getShareModel());
        shareHelper.shareTo(CTShare.CTShareType.CTShareTypeWeixinFriend);
    }

    /**
     * Only indices 0 and 1 read the array, so index 1 needs at least two entries; any other index
     * yields an empty string.
     */
    private String pickActionText(String[] actions, int index) {
        final int firstIndex = 0;
        final int secondIndex = 1;
        String pickedCode = "";
        switch (index) {
            case firstIndex: {
                pickedCode = actions[firstIndex];
                break;
            }
            case secondIndex: {
                pickedCode = actions[secondIndex];
                break;
            }
            default:
                break;
        }
        return pickedCode;
    }

    /**
     * Only types 13, 14 and 15 have their own code tables; for other types, other indices, or an
     * empty or null picked code, defaultCode is returned.
     */
    public String getCarActionCode(String defaultCode, ScheduleCarCardInformationModel carModel,int actionIndex){
        String actionCode = "";
        switch (carModel.type) {
            case 13: {
                actionCode = pickActionText(CtsCarActionCodes.ACTIONS_TYPE_13,actionIndex);
                break;
            }
            case 14: {
                actionCode = pickActionText(CtsCarActionCodes.ACTIONS_TYPE_14,actionIndex);
                break;
            }
            case 15: {
                actionCode = pickActionText(CtsCarActionCodes.ACTIONS_TYPE_15,actionIndex);
                break;
            }
        }
        if(TextUtils.isEmpty(actionCode)){
            return defaultCode;
        }
        return actionCode;
    }

    /**
     * Runs the parent step first, then opens the order detail URL when one is set, otherwise the
     * built-in card detail for the smart trip id.
     */
    @Override
    public void gotoCardDetail() {
        super.gotoCardDetail();
        if (CtsStringUtil.isNotEmpty(model.carCard.orderDetailUrl)) {
            CtsStatusSysMgr.isJumpByUrl(model.carCard.orderDetailUrl);
        } else {
            CtsBusMgr.gotoCardDetail(getActivity(), model.smartTripId, false, false);
        }
    }
}
