/*
 * Static helpers turn loosely typed parameter maps (keys such as "sbtype", "date", "dcid" and
 * "memo") into trip-card requests, send them, and report the outcome. Results go back in one of
 * three ways: to a bus AsyncCallResultListener as a WritableNativeMap or a JSON string, as a
 * MainFragmentEvent on CtripEventBus, or by opening the schedule home page. The helpers also open
 * the schedule calendar with per-type prompt and validation text. They keep up to three recent
 * cities per business type as JSON in the per-user key-value store. Several methods share
 * singleton state: the current token in MyTravelListCacheBean, CtsCardLocationMgr.locateCardId and
 * the refresh flag in CtsCardsListShowDataMgr. Callers must pass an Activity, FragmentActivity or
 * CtripBaseActivity as the context wherever the code casts it.
 */
package ctrip.android.schedule.module.addcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import ctrip.android.schedule.R;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.database.CtsDBMgr;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generate.model.GeneralAddTripInformationModel;
import ctrip.android.schedule.business.generate.model.ImportTripInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedHotelInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedMemoModel;
import ctrip.android.schedule.business.generate.model.ReAddTripInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.ParseAddSmartTripCacheBean;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.inter.AddCardSender;
import ctrip.android.schedule.businessTransfer.inter.ModuleManager;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.module.addcard.model.CTSHistoryCityCacheModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsResUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 添加行程卡片的帮助类
 */
public class CtsAddCardHelper {
    /**
     * Type codes compared by equality in addHistoryCity and getHistoryCities to pick the storage
     * key and the duplicate rule; changing one value changes which history list that type reads
     * and writes.
     */
    public static int hotelInlandType = 13;
    public static int hotelOverlandType = 22;
    public static int trainType = 61;
    public static int flightInlandType = 81;
    public static int flightOverlandType = 91;

    /**
     * Storage keys for the city histories; any bizType that matches none of the first four type
     * codes falls through to flightOverlandHistoryKey in both key lookups.
     */
    public static String hotelInlandHistoryKey = "hotelCityInlandHistory";
    public static String hotelOverlandHistoryKey = "hotelCityOverlandHistory";
    public static String trainHistoryKey = "trainCityHistory";
    public static String flightInlandHistoryKey = "flightCityInlandHistory";
    public static String flightOverlandHistoryKey = "flightCityOverlandHistory";

    /**
     * Whatever CtsStringUtil.isEmpty treats as empty is replaced by "", so callers storing or
     * sending the result get a string rather than the converter's raw output.
     */
    public static String toJsonString(Object object) {
        String jsonString = CtsConvertUtils.toJSONString(object);
        if (CtsStringUtil.isEmpty(jsonString)) {
            jsonString = "";
        }

        return jsonString;
    }

    /**
     * Deserializes with CtsConvertUtils; getHistoryCities checks the result with instanceof, so a
     * result that is not a CTSHistoryCityCacheModel yields an empty history instead of a failure.
     */
    protected static <T> T parseJsonObject(String jsonStr, Class<T> clazz) {
        return CtsConvertUtils.parseObject(jsonStr, clazz);
    }

    /**
     * These getters only delegate to CtsCollectionUtil, so what a missing key or a value of the
     * wrong type returns is decided there, not here.
     */
    public static String getMapString(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapString(params, key);
    }

    public static int getMapInt(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapInt(params, key);
    }

    public static long getMapLong(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapLong(params, key);
    }

    public static boolean getMapBoolean(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapBoolean(params, key);
    }

    public static CtsCityModel.CountryEnum getMapCountry(HashMap<String, Object> params, String key) {
        CtsCityModel.CountryEnum country;
        // The value is cast to String, so a non-String entry under this key throws
        // ClassCastException before parseCountry is reached.
        String countryStr = (String) params.get(key);
        country = parseCountry(countryStr);
        return country;
    }

    public static CtsCityModel.CountryEnum parseCountry(String countryStr) {
        CtsCityModel.CountryEnum country;
        // Matching is exact and case-sensitive: "Global" gives Global, but "global", an empty
        // value or any unknown text all default to Domestic.
        if (CtsStringUtil.isEmpty(countryStr)) {
            country = CtsCityModel.CountryEnum.Domestic;
        } else if (countryStr.equals("SpecialRegion")) {
            country = CtsCityModel.CountryEnum.SpecialRegion;
        } else if (countryStr.equals("Domestic")) {
            country = CtsCityModel.CountryEnum.Domestic;
        } else if (countryStr.equals("Global")) {
            country = CtsCityModel.CountryEnum.Global;
        } else {
            country = CtsCityModel.CountryEnum.Domestic;
        }
        return country;
    }

    /**
     * 根据传入的参数添加一个memo类型的卡片
     */
    public static void addMemoCard(final Context context, HashMap<String, Object> params) {
        // Memo cards added here go through AddCardSender, unlike addTripCardWithCallback, which
        // builds its own SOTP exchange.
        AddCardSender addCardSender = ModuleManager.getAddCardSender();


        int cityId = getMapInt(params, "dcid");
        long beginTimeStamp = getMapLong(params, "beginTime");
        long endTimeStamp = getMapLong(params, "endTime");

        GeneralAddTripInformationModel generalAddTripInformationModel = new GeneralAddTripInformationModel();
        // addType 6 is the same memo add type that addTripCardWithCallback uses for memo cards and
        // for sbType 2101.
        generalAddTripInformationModel.addType = 6;
        generalAddTripInformationModel.activityMemoModel.content = getMapString(params, "memo");
        // Both millisecond timestamps become 14-digit local-time strings (4-digit year, then 2
        // digits each for month, day, 24-hour hour, minute and second) in the device's default
        // time zone.
        generalAddTripInformationModel.activityMemoModel.beginTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(beginTimeStamp), "yyyyMMddHHmmss");
        generalAddTripInformationModel.activityMemoModel.endTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(endTimeStamp), "yyyyMMddHHmmss");
        generalAddTripInformationModel.activityMemoModel.cityId = cityId;
        generalAddTripInformationModel.activityMemoModel.isAllDay = getMapBoolean(params, "isAllDay");
        ReAddTripInformationModel reAddTripInformationModel = new ReAddTripInformationModel();
        // The card is sent with isAdd true and a smart-trip id of 0, together with empty re-add
        // and import models; only the general model carries data.
        boolean isAdd = true;
        String token = MyTravelListCacheBean.getInstance().getCurrentToken();
        String timeZoneID = CtsDateUtil.getTimeZoneID();
        // The list manager's cityId is cast to int before it is sent as the user's city.
        int userCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        int mSmartTripId = 0;
        addCardSender.addCard(isAdd, token, timeZoneID, userCityId, mSmartTripId, generalAddTripInformationModel, reAddTripInformationModel, new ImportTripInformationModel(), new DataEvent() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast straight to AddSmartTripCoreResponse; the sender must deliver
                // that type on success.
                AddSmartTripCoreResponse response = (AddSmartTripCoreResponse) result;
                handleAddSuccess(response);
            }

            @Override
            public void onFail(int errorCode, ResponseModel resModel) {
            }

            public void handleAddSuccess(AddSmartTripCoreResponse response) {
                CtsActionLogUtil.logCode("c_activity_add_schedule_click_success");
                // Setting locateCardId and the refresh flag before navigating lets the home list
                // reload and scroll to the card the server just created.
                CtsCardLocationMgr.INSTANCE.locateCardId = response.smartTripId;
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                // The context is cast to Activity here, so a non-Activity context throws
                // ClassCastException once the add succeeds.
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            }
        });
    }

    /**
     * 根据传入的参数添加一个行程卡片,结果通过回调返回
     *
     * @param callback 结果回调
     */
    public static void addTripCard(final Context context, HashMap<String, Object> params, BusObject.AsyncCallResultListener callback) {
        // Passes a null AddTripResultCallback, so the add path's event-bus posts below happen only
        // when this listener is also null.
        addTripCardWithCallback(context, params, callback, null);
    }

    /**
     * 根据传入的参数添加一个行程卡片
     *
     * @param listener 结果回调
     * @param callback 添加结果回调
     */
    public static void addTripCardWithCallback(final Context context, HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener, AddTripResultCallback callback) {
        // 添加卡片的请求模型
        final AddSmartTripCoreRequest addSmartTripCoreRequest = new AddSmartTripCoreRequest();

        // Every field is read up front whatever the type; only the branch that matches sbType uses
        // its subset, and iid, iname and date mean different things per type (flight number, hotel
        // id, train number, POI date).
        int sbType = getMapInt(params, "sbtype");
        long pid = getMapLong(params, "pid");
        String iname = getMapString(params, "iname");
        String iid = getMapString(params, "iid");
        long dateLong = getMapLong(params, "date");
        Calendar date = CtsDateUtil.getCalendarByTimeStamp(dateLong);
        int days = getMapInt(params, "days");
        int dcid = getMapInt(params, "dcid");
        String dcname = getMapString(params, "dcname");
        int acid = getMapInt(params, "acid");
        getMapString(params, "acname");
        String memo = getMapString(params, "memo");
        final long smartTripId = getMapLong(params, "smartTripId");

        // The checks run in this order and the first match wins. An sbType that matches none of
        // them leaves the request's addType at its default and still reaches the add request
        // below.
        if (CardTypeChecker.isFlightCardType(sbType)) {
            addSmartTripCoreRequest.generalAddInfoModel.addType = 3;
            addSmartTripCoreRequest.generalAddInfoModel.flightModel.flightNo = iid;
            addSmartTripCoreRequest.generalAddInfoModel.flightModel.departureDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), date, "yyyyMMddHHmmss");
        } else if (CardTypeChecker.isHotelCardType(sbType)) {
            addSmartTripCoreRequest.generalAddInfoModel.addType = 2;
            // Integer.parseInt throws NumberFormatException if the hotel id in "iid" is missing or
            // not numeric, before any request is sent.
            addSmartTripCoreRequest.generalAddInfoModel.hotelModel.hotelId = Integer.parseInt(iid);
            addSmartTripCoreRequest.generalAddInfoModel.hotelModel.hotelName = iname;
            addSmartTripCoreRequest.generalAddInfoModel.hotelModel.cityId = acid;
            String adate = getMapString(params, "adate");
            // With no "adate", checkout is worked out from "date" plus "days". With "adate"
            // present, both check-in and checkout are taken as the map's string values, not
            // reformatted.
            if (CtsStringUtil.isEmpty(adate)) {
                addSmartTripCoreRequest.generalAddInfoModel.hotelModel.checkinDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), date, "yyyyMMddHHmmss");
                String departureDateStr = null;
                if (date != null) {
                    // 离店日期 = 入住日期 + 天数
                    Calendar departCaledar = (Calendar) date.clone();
                    // The clone keeps the check-in Calendar unchanged. Calendar is lenient by
                    // default, so adding past the month's end rolls over: check-in on day 30 of a
                    // 30-day month with days 3 gives day 33, which becomes day 3 of the next
                    // month.
                    departCaledar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) + days);
                    departureDateStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), departCaledar, "yyyyMMddHHmmss");
                }
                // If date is null, checkoutDate is sent as null while checkinDate is whatever the
                // formatter returns for a null Calendar.
                addSmartTripCoreRequest.generalAddInfoModel.hotelModel.checkoutDate = departureDateStr;
            } else {
                addSmartTripCoreRequest.generalAddInfoModel.hotelModel.checkinDate = getMapString(params, "date");
                addSmartTripCoreRequest.generalAddInfoModel.hotelModel.checkoutDate = adate;
            }

        } else if (CardTypeChecker.isTrainCardType(sbType)) {
            addSmartTripCoreRequest.generalAddInfoModel.addType = 4;
            addSmartTripCoreRequest.generalAddInfoModel.trainModel.trainNo = iname;
            addSmartTripCoreRequest.generalAddInfoModel.trainModel.departureDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), date, "yyyyMMddHHmmss");
        } else if (CardTypeChecker.isCarCardType(sbType)) {
            addSmartTripCoreRequest.generalAddInfoModel.addType = 1;
            addSmartTripCoreRequest.generalAddInfoModel.poiModel.poiId = pid;
            addSmartTripCoreRequest.generalAddInfoModel.poiModel.usingDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), date, "yyyyMMddHHmmss");
        } else if (CardTypeChecker.isMemoCardType(sbType)) {
            addSmartTripCoreRequest.generalAddInfoModel.addType = 6;
            addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.content = memo;
            addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.beginTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), date, "yyyyMMddHHmmss");
            // A memo added through this path is a single point in time: its end equals its begin.
            addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.endTime = addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.beginTime;
            addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.cityId = dcid;
        } else if (sbType == 2101) {
            addSmartTripCoreRequest.generalAddInfoModel.addType = 6;
            String endTimeStr = null;
            if (date != null) {
                Calendar endTimeCaledar = (Calendar) date.clone();
                endTimeCaledar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) + days);
                endTimeStr = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), endTimeCaledar, "yyyyMMddHHmmss");
            }
            addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.beginTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), date, "yyyyMMddHHmmss");
            addSmartTripCoreRequest.generalAddInfoModel.activityMemoModel.endTime = endTimeStr;
        }

        // A memo card with an existing trip id (above 0) updates that trip's memo instead
        // of adding a card. Every other case sends the add request built above.
        if (CardTypeChecker.isMemoCardType(sbType) && smartTripId > 0) {
            ActivityMemoUpdateParameterModel model = new ActivityMemoUpdateParameterModel();
            // The update path takes its range from the "beginTime" and "endTime" timestamps, not
            // from "date", so callers updating a memo must supply those keys.
            long beginTimeStamp = getMapLong(params, "beginTime");
            long endTimeStamp = getMapLong(params, "endTime");
            model.beginTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(beginTimeStamp), "yyyyMMddHHmmss");
            model.endTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(endTimeStamp), "yyyyMMddHHmmss");
            model.cityId = dcid;
            model.cityName = dcname;
            model.content = memo;
            // The memo text, times and city travel in model; the separate memoid and content
            // arguments are passed empty.
            int bizType = 3;
            String memoid = "";
            String content = "";
            String timeZoneId = CtsDateUtil.getTimeZoneID(TimeZone.getDefault());
            SenderResultModel sender = MyTravelListSender.getInstance().sendUpdateMemoSmartTrip(bizType, MyTravelListCacheBean.getInstance().getCurrentToken(), timeZoneId, smartTripId, memoid, content, model);
            CtripBussinessExchangeModel senderExchange;
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel
                    .BussinessSendModelBuilder(sender);
            // The update is cancelable and shows server errors, but unlike the add path it sets no
            // progress text or cover.
            builder.setbIsCancleable(true).setbIsShowErrorInfo(true)
                    .setJumpFirst(false);
            senderExchange = builder.create();
            senderExchange.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isCache) {
                    // sTripId is sent as the same existing id the caller passed. WritableNativeMap
                    // has no long setter, so it goes as a double, which keeps ids up to 2^53
                    // exact.
                    if (listener != null) {
                        WritableNativeMap writableNativeMap = new WritableNativeMap();
                        writableNativeMap.putString("status", "success");
                        writableNativeMap.putDouble("sTripId", smartTripId);
                        listener.asyncCallResult(null, writableNativeMap);
                    }
                }

                @Override
                public void bussinessFail(String tag, ResponseModel responseModel, boolean isCache) {
                    // Every failure sends the same fixed message; the server's error text in
                    // responseModel is not forwarded here.
                    if (listener != null) {
                        WritableNativeMap writableNativeMap = new WritableNativeMap();
                        writableNativeMap.putString("status", "fail");
                        writableNativeMap.putString("error_message", "添加失败，请稍后重试");
                        listener.asyncCallResult(null, writableNativeMap);
                    }

                }

                @Override
                public void bussinessCancel(String tag, ResponseModel responseModel) {

                }

            });
            // The context must be a FragmentActivity for this cast; the exchange runs right away
            // with no extra target.
            CtripServerManager.getTargetNow(senderExchange, null, (FragmentActivity) context);
        } else {
            // listener and callback are handed to sendAddMyTravelCard. The server interface
            // attached below acts only when both are null.
            SenderResultModel sender = MyTravelListSender.getInstance().sendAddMyTravelCard(addSmartTripCoreRequest, listener, callback);
            CtripBussinessExchangeModel senderExchange;
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel
                    .BussinessSendModelBuilder(sender);
            // The add is not cancelable and shows a cover and progress text, so the user waits for
            // the response before acting again.
            builder.setbIsCancleable(false).setbIsShowErrorInfo(true)
                    .setJumpFirst(false).setProcessText("添加中").setbShowCover(true)
                    .setbShowProcess(true);
            senderExchange = builder.create();
            senderExchange.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isCache) {
                    // With no caller to notify, success is broadcast as ADD_RECOM_LOCATION,
                    // carrying the last added smart-trip id from the cache bean, boxed as Long.
                    if (listener == null && callback == null) {
                        long recomSmartTirpId = MyTravelListCacheBean.getInstance().getLastAddSmartTripId();
                        Object param = (Long) recomSmartTirpId;
                        MainFragmentEvent recommItemEvent = new MainFragmentEvent("ADD_RECOM_LOCATION", param);
                        CtripEventBus.post(recommItemEvent);
                    }

                }

                @Override
                public void bussinessFail(String tag, ResponseModel responseModel, boolean isCache) {
                    // Failure is likewise broadcast only when no caller was given, as
                    // SUGGEST_ADD_INFORM with the fixed failure text.
                    if (listener == null && callback == null) {
                        MainFragmentEvent event = new MainFragmentEvent("SUGGEST_ADD_INFORM", "添加失败，请稍后重试");
                        CtripEventBus.post(event);
                    }
                }

                @Override
                public void bussinessCancel(String tag, ResponseModel responseModel) {

                }

            });
            CtripServerManager.getTargetNow(senderExchange, null, (FragmentActivity) context);
        }
    }

    /**
     * 弹出日历选择行程日期,选择结果通过listener返回
     */
    public static void selectTripDate(final Context context, final BusObject.AsyncCallResultListener listener, final HashMap<String, Object> params) {
        long dateLong = getMapLong(params, "date");
        // A "date" of 0, which is also what a missing key is expected to give, opens the calendar
        // with no preselected check-in instead of the epoch.
        Calendar hotelCheckinDate = dateLong == 0 ? null : CtsDateUtil.getCalendarByTimeStamp(dateLong);
        final int bizType = getMapInt(params, "biztype");
        // "isSingle" is inverted: absent or false asks for a two-date range (check-in and
        // checkout), true for one date.
        boolean needDoubleDate = !getMapBoolean(params, "isSingle");
        int countOfDays = getMapInt(params, "days");


        Bundle bundle = new Bundle();
        // These bundle keys are read by the calendar view; renaming one here without renaming it
        // there loses that setting.
        bundle.putBoolean("NEED_DOUBLE_DATE", needDoubleDate);
        bundle.putSerializable("CHECK_IN_DATE", hotelCheckinDate);
        bundle.putInt("NUMBER_OF_DAYS", countOfDays);
        showCalendarDialog(context, bundle, bizType, new ScheduleCalendarViewBase.OnCalendarSelectListener() {

            @Override
            public void onCalendarSelected(Calendar checkIn, int countOfDays) {
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putDouble("date", checkIn.getTimeInMillis());
                // A day count of -1 is reported as 0, so the caller always gets a non-negative
                // "days".
                writableNativeMap.putInt("days", countOfDays == -1 ? 0 : countOfDays);
                // The display pattern has no leading zeros: month 3 and day 5 give "3月5日".
                String showDate = CtsDateUtil.getDateByCalenderFormat(checkIn, "M月d日");
                writableNativeMap.putString("showDate", showDate);
                // listener is called without a null check, so callers must pass one.
                listener.asyncCallResult(null, writableNativeMap);
            }

        });
    }

    public static void showCalendarDialog(Context context, Bundle bundle, final int bizType, ScheduleCalendarViewBase.OnCalendarSelectListener selectListener) {

        // The context is cast to CtripBaseActivity. Both callbacks capture bizType, so the
        // dialog's prompt and toast text follow the same per-type rules as getPromptText and
        // getValidationError.
        ScheduleCalendarViewBase.showFragmentAnim((CtripBaseActivity) context, CtsAppMgr.getRootId((CtripBaseActivity) context), bundle, selectListener, new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar checkIn, Calendar checkOut) {
                return getPromptText(bizType, checkIn, checkOut);
            }

            @Override
            public String getToast(Calendar checkIn, Calendar checkOut) {
                return getValidationError(bizType, checkIn, checkOut);
            }
        });
    }

    /**
     * 日期选择不完整或不合法时的提示文案
     */
    public static String getValidationError(int bizType, Calendar checkInDate, Calendar checkoutDate) {
        // An empty string means the selection is valid. Types with no branch, including 2101,
        // always pass.
        String error = "";
        if (CardTypeChecker.isHotelCardType(bizType)) {
            if (checkInDate == null) {
                error = "请选择入住日期";
            } else if (checkoutDate == null) {
                error = "请选择离店日期";
            } else if (checkInDate != null && checkoutDate != null && CtsDateUtil.calcDays(checkInDate, checkoutDate) > 28) {
                error = "住店日期不能超过28天";
            }
        } else if (CardTypeChecker.isFlightCardType(bizType)) {
            if (checkInDate == null) {
                error = "请选择出发日期";
            }
        } else if (CardTypeChecker.isCarCardType(bizType)) {
            if (checkInDate == null) {
                error = "请选择出游日期";
            }
        } else if (CardTypeChecker.isTrainCardType(bizType)) {
            if (checkInDate == null) {
                error = "请选择出发日期";
            }
        } else if (bizType == 2201) {
            if (checkInDate == null) {
                error = "请选择出发日期";
            }
        } else if (CardTypeChecker.isMemoCardType(bizType)) {
            if (checkInDate == null) {
                error = "请选择备忘日期";
            }
        }

        return error;
    }

    /**
     * 选择好日期后的文案提示
     */
    public static String getPromptText(int bizType, Calendar checkInDate, Calendar checkoutDate) {
        // month and day stay 0 when there is no check-in. Since a real month is at least 1 after
        // the +1 (Calendar.MONTH is zero-based, so March's 2 becomes 3), 0 can only mean "no
        // date".
        int month = 0;
        int day = 0;
        if (checkInDate != null) {
            month = checkInDate.get(Calendar.MONTH) + 1;
            day = checkInDate.get(Calendar.DAY_OF_MONTH);
        }

        // The three hotel conditions cover every null combination, so this branch always returns.
        // The single-date types choose between the ask text and the formatted date by the 0
        // sentinel.
        if (CardTypeChecker.isHotelCardType(bizType)) {
            if (checkInDate == null) {
                return "请选择入店及离店日期";
            } else if (checkInDate != null && checkoutDate == null) {
                // String.format uses the default locale for %d; for example, check-in on month 3,
                // day 5 gives "3月5日入住 请选择离店日期".
                return String.format("%d月%d日入住 请选择离店日期", month, day);
            } else if (checkInDate != null && checkoutDate != null) {
                int checkoutMonth = checkoutDate.get(Calendar.MONTH) + 1;
                int checkoutDay = checkoutDate.get(Calendar.DAY_OF_MONTH);
                return String.format("%d月%d日入住 %d月%d日离店", month, day, checkoutMonth, checkoutDay);
            }
        } else if (CardTypeChecker.isFlightCardType(bizType)) {
            return month == 0 && day == 0 ? "请选择出游日期" : String.format("%d月%d日出游", month, day);
        } else if (CardTypeChecker.isCarCardType(bizType)) {
            return month == 0 && day == 0 ? "请选择出游日期" : String.format("%d月%d日出游", month, day);
        } else if (CardTypeChecker.isTrainCardType(bizType)) {
            return month == 0 && day == 0 ? "请选择出发日期" : String.format("%d月%d日出发", month, day);
        } else if (bizType == 2201) {
            return month == 0 && day == 0 ? "请选择出发日期" : String.format("%d月%d日出发", month, day);
        } else if (CardTypeChecker.isMemoCardType(bizType)) {
            return month == 0 && day == 0 ? "请选择备忘日期" : String.format("%d月%d日", month, day);
        }

        // Types with no branch, including 2101, get an empty prompt.
        return "";
    }

    public static void addCardFromMessage(final Context context, HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener) {
        // Without a context or listener the call returns silently, so nothing is sent and nothing
        // is reported.
        if (context == null || listener == null) {
            return;
        }

        String userInput = getMapString(params, "message");
        String timeZoneId = CtsDateUtil.getTimeZoneID(TimeZone.getDefault());
        // The parse bean is filled by the sender before bussinessSuccess runs; its result code
        // picks which response shape the listener gets.
        final ParseAddSmartTripCacheBean parseAddSmartTripCacheBean = new ParseAddSmartTripCacheBean();
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendAnalysisMessageAndAddCard(parseAddSmartTripCacheBean, timeZoneId, userInput, 0);
        CtripBussinessExchangeModel senderExchange;
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel
                .BussinessSendModelBuilder(senderResultModel);
        // The progress text comes from a string resource, unlike the add path, which passes
        // literal text.
        builder.setbIsCancleable(true).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText(CtsResUtil.getStringByRes(R.string.travel_schedule_adding));
        senderExchange = builder.create();
        senderExchange.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isCache) {
                // Code 0 means a card was added; its id is read from the shared cache bean's
                // insertNewCard, which must already have been set by the time this runs.
                if (parseAddSmartTripCacheBean.result == 0) {
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "success");
                    writableNativeMap.putDouble("sTripId", MyTravelListCacheBean.getInstance().insertNewCard.smartTripId);
                    listener.asyncCallResult(null, writableNativeMap);
                } else if (parseAddSmartTripCacheBean.result == 2) {
                    ParsedMemoModel memo = parseAddSmartTripCacheBean.parsedMemoModel;
                    Calendar memoDate = CtsDateUtil.getCalendarByDateTimeStr(memo.memoTime);
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "warn");
                    writableNativeMap.putString("memo", memo.content);
                    if (memoDate != null) {
                        writableNativeMap.putDouble("date", memoDate.getTimeInMillis());
                    }
                    listener.asyncCallResult(null, writableNativeMap);
                } else if (parseAddSmartTripCacheBean.result == 3) {
                    ParsedHotelInformationModel hotelModel = parseAddSmartTripCacheBean.parsedHotelInfoModel;
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "parse_hotel");
                    writableNativeMap.putString("hotel_info", toJsonString(hotelModel));
                    listener.asyncCallResult(null, writableNativeMap);
                } else {
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "fail");
                    writableNativeMap.putString("error_message", "添加失败，请稍后重试");
                    listener.asyncCallResult(null, writableNativeMap);
                }
            }

            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {

            }

            @Override
            public void bussinessFail(String tag, ResponseModel responseModel, boolean isCache) {
                // The failure path reports a JSON string built from a HashMap, while the success
                // paths report a WritableNativeMap, so the listener must handle both shapes.
                HashMap<String, String> writableNativeMap = new HashMap<>();
                writableNativeMap.put("status", "fail");
                // The server's error text is used only when responseModel is present and its error
                // text is non-empty; otherwise the fixed message is sent.
                if (responseModel == null || !CtsStringUtil.isNoEmpty(responseModel.getErrorInfo())) {
                    writableNativeMap.put("error_message", "添加失败，请稍后重试");
                } else {
                    writableNativeMap.put("error_message", responseModel.getErrorInfo());
                }
                listener.asyncCallResult(null, toJsonString(writableNativeMap));
            }

            @Override
            public void bussinessCancel(String tag, ResponseModel responseModel) {

            }

        });
        CtripServerManager.getTargetNow(senderExchange, null, (FragmentActivity) context);
    }

    public static void locateCard(Context context, HashMap<String, Object> params) {
        // Only records the id for the list to locate. Nothing is fetched, refreshed or navigated
        // here.
        long sTripId = getMapLong(params, "sTripId");
        CtsCardLocationMgr.INSTANCE.locateCardId = sTripId;
    }

    public static void updateCardFromParams(Context context, HashMap<String, Object> params) {

        long sTripId = getMapLong(params, "sTripId");
        CtsCardLocationMgr.INSTANCE.locateCardId = sTripId;
        // The refresh flag makes the list reload, so the located card is taken from fresh data.
        CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);

        String token = getMapString(params, "token");
        // The current token is replaced only by a non-empty value; an absent token keeps the
        // existing one.
        if (CtsStringUtil.isNoEmpty(token)) {
            MyTravelListCacheBean.getInstance().setCurrentToken(token);
        }
    }

    public static void updateCardAndGoHome(Context context, HashMap<String, Object> params) {
        updateCardFromParams(context, params);

        // Navigation happens only for an Activity context. Otherwise only the shared state set
        // above changes.
        if (context instanceof Activity) {
            CtsBusMgr.gotToScheduleHomePage((Activity) context);
        }
    }

    /**
     * 添加历史记录的城市
     */
    public static void addHistoryCity(int bizType, CtsCityModelForCityList cityList) {
        // Loads the stored list, drops any entry matching the new city, puts the new city first,
        // keeps three and writes the list back.
        CtsCityModel city = cityList.cityModel;
        ArrayList<CtsCityModelForCityList> cacheList = getHistoryCities(bizType);

        //如果有重复的就先删除
        ArrayList<CtsCityModelForCityList> copyList = new ArrayList<>(cacheList);
        //去重
        for (CtsCityModelForCityList temp : copyList) {
            // 机票判断机场三字码
            // 火车判断城市名,其他判断城市id和城市名
            CtsCityModel tempCity = temp.cityModel;
            // Flight histories match on airport code, train on city name only, and all other types
            // on both city id and name. A stored entry with a null field used here throws
            // NullPointerException.
            if (bizType == flightInlandType || bizType == flightOverlandType) {
                if (tempCity.airportCode.equals(city.airportCode)) {
                    // remove(Object) drops the first element equal to temp; because temp came from
                    // a copy of the same list, that entry is present.
                    cacheList.remove(temp);
                }
            } else if (bizType == trainType) {
                if (tempCity.cityName.equals(city.cityName)) {
                    cacheList.remove(temp);
                }
            } else {
                if (tempCity.cityID == city.cityID && tempCity.cityName.equals(city.cityName)) {
                    cacheList.remove(temp);
                }
            }

        }
        // Index 0 is the newest city, so the list stays ordered from most to least recent.
        cacheList.add(0, cityList);

        //保留3条历史记录
        ArrayList<CtsCityModelForCityList> maxList = new ArrayList<>();
        // After the prepend, a list of four keeps indexes 0 to 2 and drops the oldest entry.
        int MAX_CITY_COUNT = 3;
        for (int i = 0; i < cacheList.size(); i++) {
            if (i < MAX_CITY_COUNT) {
                maxList.add(cacheList.get(i));
            }
        }

        //更新到list数据库
        String uid = UserInfoUtil.getUserId();
        // This key mapping must match the one in getHistoryCities; if they differed, cities would
        // be saved under one key and read from another.
        String key = bizType == hotelInlandType ? hotelInlandHistoryKey :
                bizType == hotelOverlandType ? hotelOverlandHistoryKey :
                        bizType == trainType ? trainHistoryKey :
                                bizType == flightInlandType ? flightInlandHistoryKey :
                                        flightOverlandHistoryKey;
        CTSHistoryCityCacheModel cacheModel = new CTSHistoryCityCacheModel();
        cacheModel.historyCities = maxList;
        // The list is saved as JSON under the type key, scoped to the current user id, so each
        // user has separate histories.
        CtsDBMgr.setTreeKeyValue(key, toJsonString(cacheModel), uid);
    }

    /**
     * 获取历史访问记录的城市
     */
    public static ArrayList<CtsCityModelForCityList> getHistoryCities(int bizType) {
        String uid = UserInfoUtil.getUserId();
        String key = bizType == hotelInlandType ? hotelInlandHistoryKey :
                bizType == hotelOverlandType ? hotelOverlandHistoryKey :
                        bizType == trainType ? trainHistoryKey :
                                bizType == flightInlandType ? flightInlandHistoryKey :
                                        flightOverlandHistoryKey;
        // The stored JSON is read under the same type key and user id that addHistoryCity writes
        // to.
        String json = CtsDBMgr.getTreeKeyValue(key, uid);
        CTSHistoryCityCacheModel cacheModel = parseJsonObject(json, CTSHistoryCityCacheModel.class);
        //判断下是否是CTSHistoryCityCacheModel类型
        ArrayList<CtsCityModelForCityList> cacheObj = null;
        // instanceof is false for a null parse result, so nothing stored or unparsable JSON both
        // give an empty history.
        if (cacheModel instanceof CTSHistoryCityCacheModel) {
            cacheObj = cacheModel.historyCities;
        }
        // The result is always a new non-null list, so callers such as addHistoryCity can edit it
        // without touching the parsed model.
        ArrayList<CtsCityModelForCityList> result = new ArrayList<>();
        if (cacheObj != null && cacheObj.size() > 0) {
            result.addAll(cacheObj);
        }
        return result;
    }
}
