package ctrip.android.schedule.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsJsBridge;
import ctrip.android.schedule.module.addcard.AddCardUtils;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsFileDownloadCallBack;
import ctrip.android.schedule.util.CtsFileDownloadUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActionUtil {

    /** 跳转到原生详情页 */
    public static void navigateToCard(long cardId) {

        CtsCardsListShowDataMgr manager = CtsCardsListShowDataMgr.getInstance();
        TravelCardInformationModel card = manager.getTravelCardInformationBysmartTripId(cardId);
        Activity activity = CtripBaseApplication.getInstance().getCurrentActivity();
        boolean isStartSomeHomeCard = false;
        ScheduleUtilV2.handleNavigation(activity, manager.getCardList(), card, isStartSomeHomeCard);
    }

    /**
     * Keys match the token, phoneTimeZone and locationCityId protocol fields.
     */
    public static WritableNativeMap buildLocalParams() {
        String timezone = CtsDateUtil.getLocalTimeZoneID();
        double locationCityId = CtsCardsListShowDataMgr.getInstance().cityId;
        String token = MyTravelListCacheBean.getInstance().getCurrentToken();

        WritableNativeMap map = new WritableNativeMap();
        map.putString("token", token);
        map.putString("phoneTimeZone", timezone);
        map.putDouble("locationCityId", locationCityId);

        return map;
    }

    public static void openCardDetail(long cardId) {
        JSONObject object = new JSONObject();

        try {
            // If put fails, the bridge still receives the object without an id.
            object.put("smartTripId", cardId);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        Activity activity = CtripBaseApplication.getInstance().getCurrentActivity();
        CtsJsBridge.addCalendarFromJson(activity, object);
    }

    /** 下载并打开pdf文件 */
    public static void downloadAndOpenPdf(final Context context, String titleOfFile, String url, final BusObject.AsyncCallResultListener listener) {

        String title = titleOfFile;
        CtsFileDownloadUtil.downloadFileByUrl(context, title, url, new CtsFileDownloadCallBack() {
            @Override
            public void onFailure() {
                listener.asyncCallResult(null, "");
            }

            @Override
            public void onSuccess(String filePath) {
                File file = new File(filePath);
                Uri fileUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, "application/pdf");
                    Activity activity = CtripBaseApplication.getInstance().getCurrentActivity();
                    activity.startActivity(intent);
                } else {
                    fileUri = Uri.fromFile(file);
                }
                listener.asyncCallResult(null, fileUri.toString());
            }
        });
    }

    /** 查询文件是否已下载 */
    public static void checkCachedFile(String title, String fileType, BusObject.AsyncCallResultListener listener) {

        // The lookup only finds the file when title and fileType match the values used at download
        // time.
        String fileName = CtsFileDownloadUtil.getFileNameForMd5(title) + fileType;
        File file = new File(CtsFileDownloadUtil.SCHEDULE_CACHE_FOLDER, fileName);
        if(file.exists() && file.isFile()){
            Uri uri = Uri.fromFile(file);
            listener.asyncCallResult(null, uri.toString());
        }else{
            // An empty string means the file is not cached.
            listener.asyncCallResult(null, "");
        }
    }

    /** 打开某种格式的文件 */
    public static void openFileByType(String uriString, String type) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // type gives the MIME subtype, so "pdf" becomes "application/pdf".
        intent.setDataAndType(Uri.parse(uriString), "application/" + type);
        Activity activity = CtripBaseApplication.getInstance().getCurrentActivity();
        activity.startActivity(intent);
    }

    public static void fetchUnreadCount(Context context, HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener) {

        // On null arguments or an unknown card, the listener is never called.
        if (params == null || listener == null || context == null) {
            return;
        }

        long cardId = CtsCollectionUtil.getMapLong(params, "sTripId");
        CtsCardsListShowDataMgr manager = CtsCardsListShowDataMgr.getInstance();
        TravelCardInformationModel card = manager.getTravelCardInformationBysmartTripId(cardId);
        if(card == null) return;

        WritableNativeMap map = new WritableNativeMap();
        {
            map.putString("unreadCount", card.hotelCardModel.unreadCount);
        }

        listener.asyncCallResult(null, map);
    }

    /** 显示改期日历 */
    public static void showDateEditCalendar(final Context context, HashMap<String, Object> params, final BusObject.AsyncCallResultListener listener) {
        if (params == null || listener == null || context == null) {
            return;
        }

        final long smartTripId = CtsCollectionUtil.getMapLong(params, "sTripId");
        TravelCardInformationModel card = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId);
        if(card == null) return;

        // For these biz types the calendar asks for a second, arrival date.
        final boolean needDoubleDate = card.bizType == 3
                || card.bizType == 4
                || card.bizType == 21;

        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_DOUBLE_DATE", needDoubleDate);
        AddCardUtils.showCalendar(context, bundle, card.bizType, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar, int extra) {
                Calendar depCalendar = calendar;
                // The arrival date is the departure plus extra days, so a departure on the 10th
                // with extra 2 gives the 12th.
                Calendar arrCalendar = CtsDateUtil.calculateCalendar(calendar, Calendar.DAY_OF_MONTH, extra);

                // Both dates and the zone ID sent with them use the device default zone.
                TimeZone tz = TimeZone.getDefault();
                String departureDate = CtsDateUtil.getTimeStrByCalendar(tz, depCalendar);
                String arrivalDate = CtsDateUtil.getTimeStrByCalendar(tz, arrCalendar);
                String token = MyTravelListCacheBean.getInstance().getCurrentToken();
                String timezone = CtsDateUtil.getTimeZoneID(tz);
                //改期
                SenderResultModel model = MyTravelListSender.getInstance().sendUpdateDateSmartTrip(token, timezone, smartTripId, departureDate, arrivalDate, listener);
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
                // The request cannot be cancelled and shows a cover with progress while it runs.
                builder.setJumpFirst(false).setbIsCancleable(false).setbShowCover(true).setbShowProcess(true);
                builder.addServerInterface(new BaseServerInterface() {
                    @Override
                    public void bussinessStar(SenderResultModel sendModel) {
                    }

                    @Override
                    public void bussinessSuccess(String originalJson, ResponseModel model, boolean isCallBackByMainThread) {
                    }

                    @Override
                    public void bussinessFail(String originalJson, ResponseModel model, boolean isCallBackByMainThread) {
                        // Only failure gives feedback here.
                        String errorStr = "修改失败，请稍后再试";
                        CtsToast.showToast(errorStr);
                    }

                    @Override
                    public void bussinessCancel(String originalJson, ResponseModel model) {
                    }
                });
                // context must be a CtripBaseActivity, or this cast throws.
                CtripBaseActivity activity = (CtripBaseActivity) context;
                CtripServerManager.getTargetNow(builder.create(), null, activity);
            }

        });
    }
}
