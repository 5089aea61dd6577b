/*
 * Singleton that checks a new activity card against the existing schedule for time overlaps.
 * showActivityPreview builds a card model from CRN call parameters and stores it in activityModel.
 * It then runs isShowPreview, which walks the sorted card lists, marks each eligible overlapping
 * card as conflicting, gathers conflict text on the activity, and fills conflictChildList with
 * every card plus the activity placed by start time. The preview screen is started only when a
 * conflict exists, and the caller receives a hasConflict map either way. getCRNBaseFragment later
 * reads the same activityModel, so it depends on showActivityPreview having run first.
 */
package ctrip.android.schedule.module.addcard.cardpreview;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.viewmodel.CtsPreviewItemModel;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public enum CtsCardPreviewHelper {

    INSTANCE;

    /**
     * Written by showActivityPreview and read by isShowPreview and getCRNBaseFragment. Each
     * preview request replaces it with a new object rather than updating it.
     */
    public CtsPreviewItemModel activityModel = new CtsPreviewItemModel();
    /**
     * Rebuilt by each isShowPreview call. It holds every existing card in sorted order, with
     * activityModel inserted exactly once.
     */
    public ArrayList<CtsPreviewItemModel> conflictChildList = new ArrayList<>();

    /**
     * crn 打开活动预览页面
     */
    public void showActivityPreview(Context activity, HashMap<String, Object> params, BusObject.AsyncCallResultListener asyncCallResultListener) {
        ScheduleCardInformationModel cardInformationModel = new ScheduleCardInformationModel();
        cardInformationModel.cardType = 1502;
        // The single timezone parameter serves as both start and end timezone. The beginTime and
        // endTime numbers are formatted as yyyyMMddHHmmss strings, and the begin value fills
        // sortTime, timePoint and startTime alike.
        cardInformationModel.timeZoneOfStartTime = CtsCollectionUtil.getMapString(params, "timezone");
        cardInformationModel.timeZoneOfEndTime = CtsCollectionUtil.getMapString(params, "timezone");
        cardInformationModel.sortTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(params, "beginTime"), "yyyyMMddHHmmss");
        cardInformationModel.timePoint = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(params, "beginTime"), "yyyyMMddHHmmss");
        cardInformationModel.startTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(params, "beginTime"), "yyyyMMddHHmmss");
        cardInformationModel.endTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(params, "endTime"), "yyyyMMddHHmmss");
        cardInformationModel.activityMemoCard.cityId = CtsCollectionUtil.getMapInt(params, "cityId");
        cardInformationModel.activityMemoCard.cityName = CtsCollectionUtil.getMapString(params, "cityName");
        cardInformationModel.displayedCityName = CtsCollectionUtil.getMapString(params, "cityName");
        cardInformationModel.activityMemoCard.isAllDay = CtsCollectionUtil.getMapBoolean(params, "isAllDay");
        cardInformationModel.activityMemoCard.beginTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(params, "beginTime"), "yyyyMMddHHmmss");
        cardInformationModel.activityMemoCard.endTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(params, "endTime"), "yyyyMMddHHmmss");
        cardInformationModel.activityMemoCard.content = CtsCollectionUtil.getMapString(params, "content");

        // The preview item keeps the raw numeric timestamps beside the formatted strings. It
        // starts out selected and conflict-free, and isShowPreview sets hasConflict if any card
        // overlaps.
        CtsPreviewItemModel childModel = new CtsPreviewItemModel();
        childModel.cardModel = cardInformationModel;
        childModel.hasConflict = false;
        childModel.beginTime = CtsCollectionUtil.getMapLong(params, "beginTime");
        childModel.endTime = CtsCollectionUtil.getMapLong(params, "endTime");
        childModel.selected = true;
        CtsCardPreviewHelper.INSTANCE.activityModel = childModel;

        // Must run after activityModel is assigned, because isShowPreview reads it and rebuilds
        // conflictChildList from it.
        boolean hasConflict = CtsCardPreviewHelper.INSTANCE.isShowPreview();
        WritableNativeMap writableMap = new WritableNativeMap();
        writableMap.putBoolean("hasConflict", hasConflict);
        // Without a conflict no page opens, and the CRN caller only receives hasConflict=false.
        if (hasConflict) {
            ScheduleWrapperActivity.startCardPreview(activity);
        }
        if (asyncCallResultListener != null) {
            asyncCallResultListener.asyncCallResult(null, writableMap);
        }
    }

    /**
     * Builds a CRN fragment that opens the add-activity page in modify mode, prefilled with
     * activityModel's all-day flag, begin and end times, and city name. It expects
     * showActivityPreview to have set activityModel.cardModel.
     */
    public CRNBaseFragment getCRNBaseFragment() {
        ScheduleCardInformationModel cardInformationModel = CtsCardPreviewHelper.INSTANCE.activityModel.cardModel;
        StringBuffer sb = new StringBuffer();
        // With the debug switch on, the bundle root comes from CtsTestDebugMgr instead of the
        // packaged path. The query string is the same in both cases.
        if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
            sb.append(CtsTestDebugMgr.getCrnRootId() + "?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES&initialPage=CTSAddActivityPage&isModify=true&isAllDay=");
        } else {
            sb.append("/rn_schedule_add/main.js?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES&initialPage=CTSAddActivityPage&isModify=true&isAllDay=");
        }
        // The values are appended as plain text with no encoding, so the city name enters the URL
        // as it stands.
        sb.append(cardInformationModel.activityMemoCard.isAllDay)
                .append("&startTime=")
                .append(cardInformationModel.activityMemoCard.beginTime)
                .append("&endTime=")
                .append(cardInformationModel.activityMemoCard.endTime)
                .append("&cityName=")
                .append(cardInformationModel.activityMemoCard.cityName);
        Bundle bundle = new Bundle();
        bundle.putString("CRNURLKey", sb.toString());
        CRNBaseFragment crnBaseFragment = new CRNBaseFragment();
        // Load errors are only logged; nothing else here reacts to a failed bundle.
        crnBaseFragment.setLoadRNErrorListener(new CRNBaseFragment.OnLoadRNErrorListener() {
            @Override
            public void onErrorBrokeCallback(int errorCode, String errorMessage) {
                CtsLog.e("morgan", errorMessage);
            }
        });
        crnBaseFragment.setArguments(bundle);
        CtsToast.showToast("start crn");
        return crnBaseFragment;
    }

    /**
     * 卡片model转json
     */
    public void travelCardInfoModel(HashMap<String, Object> params, BusObject.AsyncCallResultListener asyncCallResultListener) {
        // When either params or the listener is null, no callback is made at all.
        if (params != null && asyncCallResultListener != null){
            long smartTripId = CtsCollectionUtil.getMapLong(params, "smartTripId");
            // The card found for smartTripId is serialized to a JSON string, and that string is
            // the async result.
            asyncCallResultListener.asyncCallResult(null, CtsConvertUtils.toJSONString(CtsDataCenterMgr.INSTANCE.getTravelCardInformationBysmartTripId(smartTripId)));
        }
    }

    /**
     * 判断是否显示预览弹层
     */
    public boolean isShowPreview() {
        // activityInserted records whether activityModel has already been placed in
        // conflictChildList, so it is added only once.
        boolean activityInserted = false;
        boolean hasConflict = false;
        // Cleared first so repeated calls don't pile up items. activityModel.conflictText is not
        // cleared here; each showActivityPreview call supplies a fresh activityModel instead.
        conflictChildList.clear();
        List<List<ScheduleCardInformationModel>> rootModels = CtsDataCenterMgr.INSTANCE.getSortedCardsList();
        for (List<ScheduleCardInformationModel> rootModel : rootModels) {
            for (ScheduleCardInformationModel childModel : rootModel) {
                CtsPreviewItemModel previewModel = new CtsPreviewItemModel();
                previewModel.cardModel = childModel;

                // Every time string is parsed with its own card's timezone, and the activity's
                // calendars are recomputed for each child card.
                Calendar activityStartTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(activityModel.cardModel.timeZoneOfStartTime), activityModel.cardModel.startTime);
                Calendar activityEndTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(activityModel.cardModel.timeZoneOfEndTime), activityModel.cardModel.endTime);
                Calendar childStartTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(childModel.timeZoneOfStartTime), childModel.startTime);
                Calendar childEndTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(childModel.timeZoneOfEndTime), childModel.endTime);
                // a card conflicts when it is eligible and its time range overlaps the activity's
                boolean conflictCardFlag =
                        CardOrderHelper.create(childModel).isConflictCandidate() &&
                        (CtsDateUtil.isInDate(activityStartTime, childStartTime, childEndTime) ||
                        CtsDateUtil.isInDate(activityEndTime, childStartTime, childEndTime) ||
                        CtsDateUtil.isInDate(childStartTime, activityStartTime, activityEndTime) ||
                        CtsDateUtil.isInDate(childEndTime, activityStartTime, activityEndTime) ||
                        (activityStartTime.equals(childStartTime) && activityEndTime.equals(childEndTime)));
                if (conflictCardFlag) {
                    // The line shows the activity's begin and end converted into the conflicting
                    // card's start timezone, labelled with that card's displayed city name.
                    String conflictCityTime = formatCityTimeRange(childModel.displayedCityName, activityModel.cardModel.timeZoneOfStartTime, childModel.timeZoneOfStartTime, activityModel.cardModel.startTime, activityModel.cardModel.endTime);
                    // Identical city and time lines are added only once, so two conflicting cards
                    // with the same city and timezone yield one line. Lines after the first are
                    // preceded by a newline.
                    if (!activityModel.conflictText.toString().contains(conflictCityTime)) {
                        if (CtsStringUtil.isNotEmpty(activityModel.conflictText.toString())) {
                            activityModel.conflictText.append("\n");
                        }
                        activityModel.conflictText.append(conflictCityTime);
                    }
                    previewModel.hasConflict = true;
                    activityModel.hasConflict = true;
                    hasConflict = true;
                } else {
                    previewModel.hasConflict = false;
                }
                // The activity start is converted into the device default timezone, in
                // yyyyMMddHHmmss form, for comparison with each card's sortTime.
                String activityTimePointDefaultTimezone = CtsDateUtil.getTimeByTimeZoneAndFormat(activityModel.cardModel.startTime, activityModel.cardModel.timeZoneOfStartTime, TimeZone.getDefault(), "yyyyMMddHHmmss");
                if (!activityInserted) {
                    // The activity goes in just before the first card whose sortTime isDateAfter
                    // reports as later than the activity start. For example, with cards sorted at
                    // 09:00, 12:00 and 15:00 and an activity at 10:00, the list becomes 09:00,
                    // activity, 12:00, 15:00.
                    if (CtsDateUtil.isDateAfter(childModel.sortTime, activityTimePointDefaultTimezone)) {
                        activityInserted = true;
                        conflictChildList.add(activityModel);
                        conflictChildList.add(previewModel);
                    } else {
                        conflictChildList.add(previewModel);
                    }
                } else {
                    conflictChildList.add(previewModel);
                }
            }
        }
        // If no card sorts after the activity, or there are no cards at all, the activity is
        // appended last.
        if (!activityInserted) {
            conflictChildList.add(activityModel);
        }
        return hasConflict;
    }

    /**
     * 返回冲突文案
     *
     * @param cityName      城市名称
     * @param activityTz    活动时区
     * @param worldTz       展示城市时区
     * @param worldBeginTmp 活动开始时间
     * @param worldEndTmp   活动结束时间
     */
    private String formatCityTimeRange(String cityName, String activityTz, String worldTz, String worldBeginTmp, String worldEndTmp) {
        // Produces text of the form city + "当地时间：" + "MM月dd日 HH:mm", then a separator, then
        // "HH:mm", with both times shown in the display city's timezone.
        StringBuffer sb = new StringBuffer(cityName);
        sb.append("当地时间：");
        sb.append(CtsDateUtil.getTimeByTimeZoneAndFormat(worldBeginTmp, activityTz, worldTz, "MM月dd日 HH:mm"));
        String beginTimeDay = CtsDateUtil.getTimeByTimeZoneAndFormat(worldBeginTmp, activityTz, worldTz, "dd");
        String endTimeDay = CtsDateUtil.getTimeByTimeZoneAndFormat(worldEndTmp, activityTz, worldTz, "dd");
        // Only the day-of-month numbers are compared. Equal numbers give a plain dash, and any
        // difference gives "-次日" before the end time.
        if (beginTimeDay.equals(endTimeDay)) {
            sb.append("-");
        } else {
            sb.append("-次日");
        }
        sb.append(CtsDateUtil.getTimeByTimeZoneAndFormat(worldEndTmp, activityTz, worldTz, "HH:mm"));
        return sb.toString();
    }
}
