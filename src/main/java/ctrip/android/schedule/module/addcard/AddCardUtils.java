/*
 * Turns add-card requests, passed as string-keyed parameter maps, into travel-list server calls,
 * and reports results to async listeners as WritableNativeMap objects or JSON strings.
 * addTravelCard and addTravelCardAsync both lead into addTravelCardInternal. That method fills an
 * AnalysisTravelViewModel for the business type, then either sends a memo update for an existing
 * smart trip or an add-card request, each run by CtripServerManager against a FragmentActivity.
 * selectDate opens the calendar fragment, whose prompt and toast text come from buildDatePrompt
 * and validateDates. analyzeMessageAndAddCard sends free text to be parsed and maps the result
 * code to a status. Recent-city history for each type is stored as JSON in CtsDBMgr under the
 * current user id; loadHistoryCities reads it and saveHistoryCity rewrites it.
 */
package ctrip.android.schedule.module.addcard;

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
import ctrip.android.schedule.business.generate.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generate.model.ParsedHotelInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedMemoModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.ParseAddSmartTripCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.module.addcard.model.CTSHistoryCityCacheModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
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
 * 添加卡片工具类
 */
public class AddCardUtils {

    /**
     * These five codes choose the history key in loadHistoryCities and saveHistoryCity, and how
     * saveHistoryCity matches duplicates. Any other value falls through to the final else and uses
     * flightOverlandHistoryKey. The fields are public and not final, so reassigning one changes
     * that routing for every caller.
     */
    public static int hotelInlandType = 13;
    public static int hotelOverlandType = 22;
    public static int trainType = 61;
    public static int flightInlandType = 81;
    public static int flightOverlandType = 91;

    /**
     * Storage keys for the history lists. Each is paired with the user id for the CtsDBMgr lookup,
     * so renaming a key leaves lists already saved under the old name unread.
     */
    public static String hotelInlandHistoryKey = "hotelCityInlandHistory";
    public static String hotelOverlandHistoryKey = "hotelCityOverlandHistory";
    public static String trainHistoryKey = "trainCityHistory";
    public static String flightInlandHistoryKey = "flightCityInlandHistory";
    public static String flightOverlandHistoryKey = "flightCityOverlandHistory";

    /**
     * Serializes through CtsConvertUtils. When CtsStringUtil.isEmpty reports the result as empty,
     * it returns "" instead, so callers get either the JSON text or the empty string.
     */
    public static String toJsonOrEmpty(Object obj) {
        String jsonString = CtsConvertUtils.toJSONString(obj);
        return CtsStringUtil.isEmpty(jsonString) ? "" : jsonString;
    }

    /**
     * Thin wrapper. loadHistoryCities decides whether stored history parsed by checking the result
     * with instanceof.
     */
    protected static <T> T fromJson(String strResult, Class<T> classOfT) {
        return CtsConvertUtils.parseObject(strResult, classOfT);
    }

    // ========== 参数提取工具方法 ==========

    public static String getString(HashMap<String, Object> params, String key) {
        // The typed getters delegate to CtsCollectionUtil, so the value returned for a missing or
        // mistyped key is whatever that utility yields. addTravelCardInternal uses those values
        // unchanged; for example, a missing "date" still goes into getCalendarByTimeStamp.
        return CtsCollectionUtil.getMapString(params, key);
    }

    public static int getInt(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapInt(params, key);
    }

    public static long getLong(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapLong(params, key);
    }

    public static boolean getBoolean(HashMap<String, Object> params, String key) {
        return CtsCollectionUtil.getMapBoolean(params, key);
    }

    public static CtsCityModel.CountryEnum getCountry(HashMap<String, Object> params, String key) {
        // Unlike the other getters, this reads the map directly and casts, so the value under key
        // must be a String or absent. A non-String value throws ClassCastException.
        return toCountryEnum((String) params.get(key));
    }

    /**
     * Empty and unrecognized strings both give Domestic. Matching is exact and case-sensitive:
     * "Global" gives Global, but "global" gives Domestic.
     */
    public static CtsCityModel.CountryEnum toCountryEnum(String country) {
        if (CtsStringUtil.isEmpty(country)) {
            return CtsCityModel.CountryEnum.Domestic;
        }
        switch (country) {
            case "SpecialRegion":
                return CtsCityModel.CountryEnum.SpecialRegion;
            case "Domestic":
                return CtsCityModel.CountryEnum.Domestic;
            case "Global":
                return CtsCityModel.CountryEnum.Global;
            default:
                return CtsCityModel.CountryEnum.Domestic;
        }
    }

    // ========== 添加行程卡片 ==========

    public static void addTravelCard(final Context context, final HashMap<String, Object> params, final AddTripResultCallback callback) {
        // Passes only the callback. In the add branch, the success and failure hooks post
        // main-fragment events only when both listener and callback are null, so a caller of this
        // entry point suppresses those events.
        addTravelCardInternal(context, params, null, callback);
    }

    public static void addTravelCardAsync(final Context context, final HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener) {
        // Passes only the listener. This is the only entry point whose listener also hears the
        // outcome of the memo-update branch, because that branch ignores the callback.
        addTravelCardInternal(context, params, listener, null);
    }

    /**
     * Reads the short keys "btype", "sbtype", "pid", "iname", "iid", "date", "days", "dcid",
     * "dcname", "acid", "acname", "memo" and "smartTripId". A later switch picks which of them
     * reach the view model. The context is cast to FragmentActivity before either request is sent.
     */
    public static void addTravelCardInternal(Context context, HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener, final AddTripResultCallback callback) {
        // Fields not set by the branch chosen for this type keep the view model's defaults.
        AnalysisTravelViewModel analysisTravelViewModel = new AnalysisTravelViewModel();

        final int biztype = getInt(params, "btype");
        final int sbizType = getInt(params, "sbtype");
        final long poiId = getLong(params, "pid");
        final String itemName = getString(params, "iname");
        final String itemIdentify = getString(params, "iid");
        long date = getLong(params, "date");
        // startCal is the departure time for most types. Only the clone steps below check it for
        // null; the formatting calls receive it as is.
        final Calendar startCal = CtsDateUtil.getCalendarByTimeStamp(date);
        final int days = getInt(params, "days");
        final int startCityId = getInt(params, "dcid");
        final String startCityName = getString(params, "dcname");
        final int endCityId = getInt(params, "acid");
        String endCityName = getString(params, "acname");
        final String memoStr = getString(params, "memo");
        final long smartTripId = getLong(params, "smartTripId");

        analysisTravelViewModel.bizType = biztype;
        analysisTravelViewModel.subBizType = sbizType;
        analysisTravelViewModel.itemIdentity = itemIdentify;
        String endDate = null;

        // Type 22 and any unlisted type set nothing more, so only bizType, subBizType and
        // itemIdentity from before the switch reach the request.
        switch (biztype) {
            case 1:
            case 2:
                // The compact pattern has four-digit year, two-digit month, day, hour, minute and
                // second with no separators, formatted in the device's default time zone.
                analysisTravelViewModel.departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), startCal, "yyyyMMddHHmmss");
                analysisTravelViewModel.departCityId = startCityId;
                analysisTravelViewModel.arriveCityId = endCityId;
                break;
            case 3:
            case 4: {
                analysisTravelViewModel.itemName = itemName;
                analysisTravelViewModel.arriveCityName = endCityName;
                analysisTravelViewModel.arriveCityId = endCityId;
                // When "adate" is present, both dates are taken as raw strings from params, "date"
                // is read as a string rather than through startCal, and source is set to 3.
                // Otherwise the end date is derived from startCal plus "days".
                String adate = getString(params, "adate");
                if (CtsStringUtil.isEmpty(adate)) {
                    analysisTravelViewModel.departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), startCal, "yyyyMMddHHmmss");
                    if (startCal != null) {
                        Calendar outTime = (Calendar) startCal.clone();
                        // Adds whole calendar days and keeps the time of day. With days 2 the end
                        // is two days after the start; with days 0 the end equals the start.
                        outTime.add(Calendar.DATE, days);
                        endDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), outTime, "yyyyMMddHHmmss");
                    }
                    // If startCal was null, endDate is still null here, so arriveDate is null.
                    analysisTravelViewModel.arriveDate = endDate;
                } else {
                    analysisTravelViewModel.departDate = getString(params, "date");
                    analysisTravelViewModel.arriveDate = adate;
                    analysisTravelViewModel.source = 3;
                }
            }
            break;
            // Uses the same start-plus-days computation as the path above, but has no "adate"
            // alternative, so a supplied "adate" is ignored for this type.
            case 21:
                analysisTravelViewModel.itemName = itemName;
                analysisTravelViewModel.arriveCityName = endCityName;
                analysisTravelViewModel.arriveCityId = endCityId;

                analysisTravelViewModel.departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), startCal, "yyyyMMddHHmmss");
                if (startCal != null) {
                    Calendar outTime = (Calendar) startCal.clone();
                    outTime.add(Calendar.DATE, days);
                    endDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), outTime, "yyyyMMddHHmmss");
                }
                analysisTravelViewModel.arriveDate = endDate;
                break;
            case 5:
                analysisTravelViewModel.departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), startCal, "yyyyMMddHHmmss");
                analysisTravelViewModel.departCityName = startCityName;
                analysisTravelViewModel.arriveCityName = endCityName;
                analysisTravelViewModel.itemName = itemName;
                // For type 5, itemIdentity is replaced with itemName, overriding the "iid" value
                // assigned before the switch.
                analysisTravelViewModel.itemIdentity = itemName;
                analysisTravelViewModel.departCityId = startCityId;
                analysisTravelViewModel.arriveCityId = endCityId;
                break;
            case 9: {
                int ctripATypeForDiyItemTagId;
                // Maps the incoming sub-type 1→9, 2→10, 3→12, 4→11 (the last two are not in
                // order); any other value becomes -1. The result replaces the "sbtype" value set
                // earlier.
                switch (sbizType) {
                    case 1:
                        ctripATypeForDiyItemTagId = 9;
                        break;
                    case 2:
                        ctripATypeForDiyItemTagId = 10;
                        break;
                    case 3:
                        ctripATypeForDiyItemTagId = 12;
                        break;
                    case 4:
                        ctripATypeForDiyItemTagId = 11;
                        break;
                    default:
                        ctripATypeForDiyItemTagId = -1;
                        break;
                }
                analysisTravelViewModel.subBizType = ctripATypeForDiyItemTagId;
                analysisTravelViewModel.departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), startCal, "yyyyMMddHHmmss");
                analysisTravelViewModel.itemName = itemName;
                analysisTravelViewModel.PoiID = poiId;
            }
            break;
            // Type 15 ignores "date" and takes its times from "beginTime" and "endTime". It
            // formats them with slashes and colons, unlike the compact pattern used by the other
            // types.
            case 15: {
                analysisTravelViewModel.memo = memoStr;
                long startTime = getLong(params, "beginTime");
                long endTime = getLong(params, "endTime");
                analysisTravelViewModel.departDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(startTime), "yyyy/MM/dd HH:mm:ss");
                analysisTravelViewModel.arriveDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(endTime), "yyyy/MM/dd HH:mm:ss");
                analysisTravelViewModel.memo = memoStr;
                analysisTravelViewModel.departCityName = startCityName;
                analysisTravelViewModel.arriveCityName = endCityName;
                analysisTravelViewModel.departCityId = startCityId;
                analysisTravelViewModel.arriveCityId = endCityId;
                analysisTravelViewModel.isAllDay = getBoolean(params, "isAllDay");
            }
            break;
            case 22:
            default:
                break;
        }

        // Only type 15 with a positive smartTripId updates an existing item. Every other case,
        // including type 15 with id 0, takes the add branch. The update sends updateBean; of the
        // view model, only its memo is used.
        if ((biztype == 15) && smartTripId > 0) {
            final ActivityMemoUpdateParameterModel updateBean = new ActivityMemoUpdateParameterModel();
            long startTime = getLong(params, "beginTime");
            long endTime = getLong(params, "endTime");
            // The update request carries the same times in the compact pattern, while the view
            // model above holds them in the slash pattern.
            updateBean.beginTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(startTime), "yyyyMMddHHmmss");
            updateBean.endTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), CtsDateUtil.getCalendarByTimeStamp(endTime), "yyyyMMddHHmmss");
            // Both city fields come from the departure city; the arrival city is not part of the
            // update.
            updateBean.cityId = startCityId;
            updateBean.cityName = startCityName;
            updateBean.isAllDay = getBoolean(params, "isAllDay");
            updateBean.content = analysisTravelViewModel.memo;
            final String timeZoneID = CtsDateUtil.getTimeZoneID(TimeZone.getDefault());
            // The current token comes from the shared MyTravelListCacheBean, so it reflects that
            // singleton's state at call time.
            SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendUpdateMemoSmartTrip(3, MyTravelListCacheBean.getInstance().getCurrentToken(), timeZoneID, smartTripId, "", "", updateBean);

            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            // The update is cancellable and shows server errors but has no progress cover. The add
            // branch is the opposite: non-cancellable with an "添加中" cover.
            builder.setbIsCancleable(true).setbIsShowErrorInfo(true).setJumpFirst(false);

            CtripBussinessExchangeModel model = builder.create();
            model.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessSuccess(String s, ResponseModel responseModel, boolean b) {
                    // The id is sent as a double because WritableNativeMap has no long setter. Ids
                    // are exact only up to 2^53.
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "success");
                    writableNativeMap.putDouble("sTripId", smartTripId);
                    // Only the listener is notified. A callback from addTravelCard receives
                    // nothing here, and cancellation reports nothing.
                    if (listener != null) {
                        listener.asyncCallResult(null, writableNativeMap);
                    }

                }

                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {

                }

                @Override
                public void bussinessFail(String s, ResponseModel responseModel, boolean b) {
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "fail");
                    // The failure payload always carries this fixed message and ignores
                    // responseModel, unlike the failure path of analyzeMessageAndAddCard.
                    writableNativeMap.putString("error_message", "添加失败，请稍后重试");
                    if (listener != null) {
                        listener.asyncCallResult(null, writableNativeMap);
                    }
                }

                @Override
                public void bussinessCancel(String s, ResponseModel responseModel) {

                }
            });
            // The context must be a FragmentActivity, or this cast throws ClassCastException.
            CtripServerManager.getTargetNow(model, null, (FragmentActivity) context);

        } else {
            String timeZoneID = CtsDateUtil.getTimeZoneID();
            // listener and callback are passed to sendAddMyTravelCard; this method does not invoke
            // them itself.
            SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendAddMyTravelCard(timeZoneID, analysisTravelViewModel, listener, callback);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText("添加中").setbShowCover(true).setbShowProcess(true);

            CtripBussinessExchangeModel model = builder.create();
            model.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessSuccess(String s, ResponseModel responseModel, boolean b) {
                    // Without a listener or callback, success posts SUGGEST_LOCATION with the last
                    // added id held in the shared cache bean, and failure posts SUGGEST_ADD_INFORM
                    // with the fixed message.
                    if (listener == null && callback == null) {
                        CtripEventBus.post(new MainFragmentEvent("SUGGEST_LOCATION", MyTravelListCacheBean.getInstance().getLastAddSmartTripId()));
                    }
                }

                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {
                }

                @Override
                public void bussinessFail(String s, ResponseModel responseModel, boolean b) {
                    if (listener == null && callback == null) {
                        CtripEventBus.post(new MainFragmentEvent("SUGGEST_ADD_INFORM", "添加失败，请稍后重试"));
                    }
                }

                @Override
                public void bussinessCancel(String s, ResponseModel responseModel) {
                }
            });
            CtripServerManager.getTargetNow(model, null, (FragmentActivity) context);
        }
    }

    // ========== 日期选择 ==========

    public static void selectDate(final Context context, final BusObject.AsyncCallResultListener dateListener, final HashMap<String, Object> params) {
        // A zero timestamp leaves checkInDate null, so the calendar opens with no date
        // preselected.
        long _checkInDate = getLong(params, "date");
        Calendar checkInDate = (_checkInDate == 0 ? null : CtsDateUtil.getCalendarByTimeStamp(_checkInDate));

        // This method reads "biztype", whereas addTravelCardInternal reads "btype".
        final int bizType = getInt(params, "biztype");
        boolean isSingle = getBoolean(params, "isSingle");
        int days = getInt(params, "days");

        Bundle bundle = new Bundle();
        // isSingle false asks for a two-date range. "days" is forwarded as the initial span.
        bundle.putBoolean("NEED_DOUBLE_DATE", !isSingle);
        bundle.putSerializable("CHECK_IN_DATE", checkInDate);
        bundle.putInt("NUMBER_OF_DAYS", days);

        showCalendar(context, bundle, bizType, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar, int days) {
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putDouble("date", calendar.getTimeInMillis());
                // A span of -1 is reported as 0. showDate uses "M月d日", with month and day not
                // zero-padded.
                writableNativeMap.putInt("days", days == -1 ? 0 : days);
                String dateStr = CtsDateUtil.getDateByCalenderFormat(calendar, "M月d日");
                writableNativeMap.putString("showDate", dateStr);
                // dateListener is called without a null check, so it must be non-null.
                dateListener.asyncCallResult(null, writableNativeMap);
            }
        });
    }

    /**
     * The context must be a CtripBaseActivity; it is cast twice, once for the fragment host and
     * once to look up the root id. Both prompt callbacks capture bizType.
     */
    public static void showCalendar(Context context, Bundle data, final int bizType, ScheduleCalendarViewBase.OnCalendarSelectListener onCalendarSelectListener) {
        ScheduleCalendarViewBase.showFragmentAnim(
                (CtripBaseActivity) context,
                CtsAppMgr.getRootId((CtripBaseActivity) context),
                data,
                onCalendarSelectListener,
                new ScheduleCalendarViewBase.PromptMsg() {

                    @Override
                    public String getPrompt(Calendar start, Calendar end) {
                        return buildDatePrompt(bizType, start, end);
                    }

                    @Override
                    public String getToast(Calendar start, Calendar end) {
                        // An empty string means nothing is missing for that type.
                        String toastMsg = validateDates(bizType, start, end);
                        return toastMsg;
                    }
                });
    }

    /**
     * Returns "" when the selection is complete or the type is unlisted. Only types 3, 4 and 21
     * require an end date and apply the 28-day limit from CtsDateUtil.calcDays: 29 days yields the
     * message, while exactly 28 passes.
     */
    public static String validateDates(int biztype, Calendar startCal, Calendar endCal) {
        String prompt = "";
        switch (biztype) {
            case 1:
            case 2:
                if (startCal == null) {
                    prompt = "请选择出发日期";
                }
                break;
            case 5:
                if (startCal == null) {
                    prompt = "请选择出发日期";
                }
                break;
            case 22:
                if (startCal == null) {
                    prompt = "请选择出发日期";
                }
                break;
            case 3:
            case 4:
            case 21:
                if (startCal == null) {
                    prompt = "请选择入住日期";
                } else if (endCal == null) {
                    prompt = "请选择离店日期";
                } else if (startCal != null && endCal != null) {
                    if (CtsDateUtil.calcDays(startCal, endCal) > 28) {
                        prompt = "住店日期不能超过28天";
                    }
                }
                break;
            case 15:
                if (startCal == null) {
                    prompt = "请选择备忘日期";
                }
                break;
            case 9:
                if (startCal == null) {
                    prompt = "请选择出游日期";
                }
                break;
        }
        return prompt;
    }

    /**
     * Calendar.MONTH is zero-based, so one is added; a Calendar in its first month gives month 1.
     * Every real date therefore has month of at least 1, so month and day both 0 means no start
     * was chosen.
     */
    public static String buildDatePrompt(int bizType, Calendar startCal, Calendar endCal) {
        String prompt = "";
        int startMonth = 0;
        int startDay = 0;
        if (startCal != null) {
            startMonth = startCal.get(Calendar.MONTH) + 1;
            startDay = startCal.get(Calendar.DAY_OF_MONTH);
        }

        switch (bizType) {
            case 1:
            case 2: {
                if (startMonth == 0 && startDay == 0) {
                    prompt = "请选择出游日期";
                } else {
                    prompt = String.format("%d月%d日出游", startMonth, startDay);
                }
            }
            break;
            case 5: {
                if (startMonth == 0 && startDay == 0) {
                    prompt = "请选择出发日期";
                } else {
                    prompt = String.format("%d月%d日出发", startMonth, startDay);
                }
            }
            break;
            case 22:
                if (startMonth == 0 && startDay == 0) {
                    prompt = "请选择出发日期";
                } else {
                    prompt = String.format("%d月%d日出发", startMonth, startDay);
                }
                break;
            case 3:
            case 4:
            case 21: {
                // Types 3, 4 and 21 test the Calendars directly and have three states: no start,
                // start only, or both.
                if (startCal == null) {
                    prompt = "请选择入店及离店日期";
                } else if (startCal != null && endCal == null) {
                    prompt = String.format("%d月%d日入住 请选择离店日期", startMonth, startDay);
                } else if (startCal != null && endCal != null) {
                    int lastMonth = endCal.get(Calendar.MONTH) + 1;
                    int lastDay = endCal.get(Calendar.DAY_OF_MONTH);
                    prompt = String.format("%d月%d日入住 %d月%d日离店", startMonth, startDay, lastMonth, lastDay);
                }
            }
            break;
            case 15: {
                if (startMonth == 0 && startDay == 0) {
                    prompt = "请选择备忘日期";
                } else {
                    prompt = String.format("%d月%d日", startMonth, startDay);
                }
            }
            break;
            case 9: {
                if (startMonth == 0 && startDay == 0) {
                    prompt = "请选择出游日期";
                } else {
                    prompt = String.format("%d月%d日出游", startMonth, startDay);
                }
            }
            break;
        }
        return prompt;
    }

    // ========== 消息解析与添加 ==========

    public static void analyzeMessageAndAddCard(final Context context, HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener) {
        // With a null context or listener it returns silently, and no request is sent.
        if (context == null || listener == null) {
            return;
        }
        String message = getString(params, "message");
        String timeZoneID = CtsDateUtil.getTimeZoneID(TimeZone.getDefault());
        // A fresh cache bean is used per call. The sender fills its result code and parsed models,
        // which the success hook reads.
        final ParseAddSmartTripCacheBean cacheBean = new ParseAddSmartTripCacheBean();
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendAnalysisMessageAndAddCard(cacheBean, timeZoneID, message, 0);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        builder.setbIsCancleable(true).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText(CtsResUtil.getStringByRes(R.string.travel_schedule_adding));

        CtripBussinessExchangeModel model = builder.create();
        model.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String s, ResponseModel responseModel, boolean b) {
                // Result codes: 0 means added, 2 means a memo was parsed, 3 means hotel
                // information was parsed, and any other code is a failure. For 0, the id comes
                // from the shared MyTravelListCacheBean.insertNewCard, not from the local
                // cacheBean.
                if (cacheBean.result == 0) {//0 成功
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "success");
                    writableNativeMap.putDouble("sTripId", MyTravelListCacheBean.getInstance().insertNewCard.smartTripId);
                    listener.asyncCallResult(null, writableNativeMap);
                } else if (cacheBean.result == 2)//2 备忘解析成功
                {
                    ParsedMemoModel parsedMemoModel = cacheBean.parsedMemoModel;
                    // "date" is left out when memoTime does not convert to a Calendar.
                    Calendar calendar = CtsDateUtil.getCalendarByDateTimeStr(parsedMemoModel.memoTime);
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "warn");
                    writableNativeMap.putString("memo", parsedMemoModel.content);
                    if (calendar != null) {
                        writableNativeMap.putDouble("date", calendar.getTimeInMillis());
                    }
                    listener.asyncCallResult(null, writableNativeMap);
                } else if (cacheBean.result == 3)//3 酒店解析成功
                {
                    ParsedHotelInformationModel parsedHotelInfoModel = cacheBean.parsedHotelInfoModel;
                    WritableNativeMap writableNativeMap = new WritableNativeMap();
                    writableNativeMap.putString("status", "parse_hotel");
                    writableNativeMap.putString("hotel_info", toJsonOrEmpty(parsedHotelInfoModel));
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
            public void bussinessFail(String s, ResponseModel responseModel, boolean b) {
                // The failure path hands the listener a JSON string, not a WritableNativeMap, so
                // listeners receive different types on success and on failure. Server error text
                // is preferred over the fixed message.
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", "fail");
                if (responseModel != null && CtsStringUtil.isNoEmpty(responseModel.getErrorInfo())) {
                    map.put("error_message", responseModel.getErrorInfo());
                } else {
                    map.put("error_message", "添加失败，请稍后重试");
                }
                listener.asyncCallResult(null, toJsonOrEmpty(map));
            }

            @Override
            public void bussinessCancel(String s, ResponseModel responseModel) {
            }
        });
        CtripServerManager.getTargetNow(model, null, (FragmentActivity) context);
    }

    // ========== 定位与刷新 ==========

    public static void locateCard(Context context, HashMap<String, Object> params) {
        // Only records the id in the shared CtsCardLocationMgr; the context is unused.
        long smartTripId = getLong(params, "sTripId");
        CtsCardLocationMgr.INSTANCE.locateCardId = smartTripId;
    }

    public static void locateAndRefreshCard(Context context, HashMap<String, Object> params) {
        long smartTripId = getLong(params, "sTripId");
        CtsCardLocationMgr.INSTANCE.locateCardId = smartTripId;
        // In addition to the location, this flags the card list for a data refresh.
        CtsCardsListShowDataMgr.getInstance().bIsNeedRefreshData = true;
    }

    // ========== 历史城市记录 ==========

    public static void saveHistoryCity(int biztype, CtsCityModelForCityList cityForCityList) {
        CtsCityModel cityModel = cityForCityList.cityModel;
        String historyKey;
        ArrayList<CtsCityModelForCityList> cityModels = loadHistoryCities(biztype);
        // Loops over a copy so that removing from cityModels during the loop does not throw
        // ConcurrentModificationException.
        ArrayList<CtsCityModelForCityList> oldCities = new ArrayList<>(cityModels);
        for (CtsCityModelForCityList historyCity : oldCities) {
            CtsCityModel modelInHistory = historyCity.cityModel;
            // Duplicate matching depends on type: flight types compare airportCode, train compares
            // cityName, and all others need both cityID and cityName equal. equals is called on
            // the stored entry's field, so stored entries need non-null values there.
            if (biztype == flightInlandType || biztype == flightOverlandType) {
                if (modelInHistory.airportCode.equals(cityModel.airportCode)) {
                    cityModels.remove(historyCity);
                }
            } else if (biztype == trainType) {
                if (modelInHistory.cityName.equals(cityModel.cityName)) {
                    cityModels.remove(historyCity);
                }
            } else {
                if (modelInHistory.cityID == cityModel.cityID && modelInHistory.cityName.equals(cityModel.cityName)) {
                    cityModels.remove(historyCity);
                }
            }
        }

        // Newest first, so saving a city already in the list moves it to the front instead of
        // adding it twice.
        cityModels.add(0, cityForCityList);

        ArrayList<CtsCityModelForCityList> newestCities = new ArrayList<>();
        // Keeps the first three entries. Three stored cities plus a new, non-duplicate one make
        // four, and the oldest is dropped.
        for (int ind = 0; ind < cityModels.size(); ind++) {
            if (ind < 3) {
                newestCities.add(cityModels.get(ind));
            } else {
                break;
            }
        }

        String sessionId = UserInfoUtil.getUserId();
        // This key choice must match the one in loadHistoryCities, or saves and loads would use
        // different keys.
        if (biztype == hotelInlandType) {
            historyKey = hotelInlandHistoryKey;
        } else if (biztype == hotelOverlandType) {
            historyKey = hotelOverlandHistoryKey;
        } else if (biztype == trainType) {
            historyKey = trainHistoryKey;
        } else if (biztype == flightInlandType) {
            historyKey = flightInlandHistoryKey;
        } else {
            historyKey = flightOverlandHistoryKey;
        }
        CTSHistoryCityCacheModel cityCacheModel = new CTSHistoryCityCacheModel();
        cityCacheModel.historyCities = newestCities;
        // History is stored under the current user id, so each user reads back only its own
        // list.
        CtsDBMgr.setTreeKeyValue(historyKey, toJsonOrEmpty(cityCacheModel), sessionId);
    }

    /**
     * Returns a new list, empty when nothing is stored or the JSON does not parse, so callers can
     * iterate without a null check.
     */
    public static ArrayList<CtsCityModelForCityList> loadHistoryCities(int biztype) {
        String sessionId = UserInfoUtil.getUserId();
        String historyKey;
        if (biztype == hotelInlandType) {
            historyKey = hotelInlandHistoryKey;
        } else if (biztype == hotelOverlandType) {
            historyKey = hotelOverlandHistoryKey;
        } else if (biztype == trainType) {
            historyKey = trainHistoryKey;
        } else if (biztype == flightInlandType) {
            historyKey = flightInlandHistoryKey;
        } else {
            historyKey = flightOverlandHistoryKey;
        }
        String history = CtsDBMgr.getTreeKeyValue(historyKey, sessionId);
        CTSHistoryCityCacheModel cityCacheModel = fromJson(history, CTSHistoryCityCacheModel.class);

        ArrayList<CtsCityModelForCityList> currentCityList;
        // instanceof is false for null, so this also covers a failed parse.
        if (cityCacheModel instanceof CTSHistoryCityCacheModel) {
            currentCityList = cityCacheModel.historyCities;
        } else {
            currentCityList = null;
        }
        ArrayList<CtsCityModelForCityList> historyCities = new ArrayList<>();
        if (currentCityList != null && currentCityList.size() > 0) {
            historyCities.addAll(currentCityList);
        }
        return historyCities;
    }

}
