/*
 * Static entry points that take a map of values and an optional async listener.
 * showActivityPreview turns the map into an activity card model and stores it as activityModel in
 * the shared CtsCardsListShowDataMgr instance. It then asks that manager whether a preview is
 * needed, opens the preview screen if so, and reports hasConflict. createCrnFragment reads the
 * stored activityModel back to build a CRN page URL, so it depends on that model having been set
 * first. getTravelCardJson serializes the manager's travel card data for a smartTripId and hands
 * it to the listener.
 */
package ctrip.android.schedule.module.addcard.cardpreview;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.viewmodel.TravelCardEditState;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsToast;

import java.util.HashMap;

public class CardPreviewBridge {

    public static void showActivityPreview(Context context, HashMap<String, Object> info, final BusObject.AsyncCallResultListener listener) {

        ScheduleCardInformationModel tc = new ScheduleCardInformationModel();
        tc.cardType = 1502;
        // Both the start and end time zones come from the single "timezone" key.
        tc.timeZoneOfStartTime =  CtsCollectionUtil.getMapString(info, "timezone");
        tc.timeZoneOfEndTime =  CtsCollectionUtil.getMapString(info, "timezone");
        // sortTime, timePoint and startTime are all the same beginTime value formatted as
        // yyyyMMddHHmmss, so they always hold equal strings. endTime uses the "endTime" key in the
        // same format.
        tc.sortTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(info, "beginTime"), "yyyyMMddHHmmss");
        tc.timePoint = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(info, "beginTime"), "yyyyMMddHHmmss");
        tc.startTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(info, "beginTime"), "yyyyMMddHHmmss");
        tc.endTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(info, "endTime"), "yyyyMMddHHmmss");
        tc.activityMemoCardModel.cityId = CtsCollectionUtil.getMapInt(info, "cityId");
        tc.activityMemoCardModel.cityName = CtsCollectionUtil.getMapString(info, "cityName");
        tc.displayedCityName = CtsCollectionUtil.getMapString(info, "cityName");
        tc.activityMemoCardModel.isAllDay = CtsCollectionUtil.getMapBoolean(info, "isAllDay");
        tc.activityMemoCardModel.beginTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(info, "beginTime"), "yyyyMMddHHmmss");
        tc.activityMemoCardModel.endTime = CtsDateUtil.getTimeByTimeStampFormat(CtsCollectionUtil.getMapLong(info, "endTime"), "yyyyMMddHHmmss");
        tc.activityMemoCardModel.content = CtsCollectionUtil.getMapString(info, "content");

        // The wrapper keeps the raw long beginTime and endTime from the map next to the formatted
        // strings in the card model. The preview fragment's editor reads these raw values back.
        TravelCardEditState tces = new TravelCardEditState();
        tces.cardModel = tc;
        tces.changed = false;
        tces.startTime = CtsCollectionUtil.getMapLong(info, "beginTime");
        tces.endTime = CtsCollectionUtil.getMapLong(info, "endTime");
        tces.deleted = true;
        // The model is stored before isShowPreview is called, so that check and any preview screen
        // started below work with this new activity.
        CtsCardsListShowDataMgr.getInstance().activityModel = tces;

        // This result is sent back as hasConflict, and the preview screen is started only when it
        // is true.
        boolean conflict = CtsCardsListShowDataMgr.getInstance().isShowPreview();

        WritableNativeMap rs = new WritableNativeMap();
        rs.putBoolean("hasConflict", conflict);

        if(conflict){
            ScheduleWrapperActivity.startCardPreview(context);
        }
        // The listener is optional. When present, it is called whether or not the preview was
        // started, with a null first argument and the map as the result.
        if (listener != null) {
            listener.asyncCallResult(null, rs);
        }
    }

    public static CRNBaseFragment createCrnFragment() {

        // Reads the shared activityModel with no null check, so it must have been set earlier, for
        // example by showActivityPreview.
        ScheduleCardInformationModel commonModel = CtsCardsListShowDataMgr.getInstance().activityModel.cardModel;
        StringBuffer sb = new StringBuffer();
        // The debug switch only chooses the root in front of the query. The query parameters are
        // the same in both branches.
        if(CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
            sb.append(CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES&initialPage=CTSAddActivityPage&isModify=true&isAllDay=");
        }else{
            sb.append("/rn_schedule_add/main.js?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES&initialPage=CTSAddActivityPage&isModify=true&isAllDay=");
        }

        // Values are appended as they are. isAllDay becomes "true" or "false", and the times are
        // the yyyyMMddHHmmss strings built in showActivityPreview.
        sb.append(commonModel.activityMemoCardModel.isAllDay)
                .append("&startTime=")
                .append(commonModel.activityMemoCardModel.beginTime)
                .append("&endTime=")
                .append(commonModel.activityMemoCardModel.endTime)
                .append("&cityName=")
                .append(commonModel.activityMemoCardModel.cityName);

        Bundle bundle = new Bundle();
        // The finished URL reaches the fragment only through the CRNURLKey argument.
        bundle.putString("CRNURLKey", sb.toString());

        final CRNBaseFragment fragment = new CRNBaseFragment();
        // Load errors are only logged under the preview_dev tag. Nothing else is done when the
        // page fails.
        fragment.setLoadRNErrorListener(new CRNBaseFragment.OnLoadRNErrorListener() {
            public void onErrorBrokeCallback(int state, String errorMessage) {
                CtsLog.e("preview_dev", errorMessage);
            }
        });
        fragment.setArguments(bundle);
        CtsToast.showToast("start crn");
        return fragment;
    }

    public static void getTravelCardJson(HashMap<String, Object> info, final BusObject.AsyncCallResultListener listener) {

        // With a null map or listener the method returns without calling anything, so no result is
        // delivered.
        if(info == null || listener == null){
            return;
        }
        long smartTripId = CtsCollectionUtil.getMapLong(info, "smartTripId");
        // Looks up travel card information by smartTripId in the shared manager, converts it to a
        // JSON string, and passes that string as the result.
        String jsonString = CtsConvertUtils.toJSONString(CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId));
        listener.asyncCallResult(null, jsonString);
    }
}
