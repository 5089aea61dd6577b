/*
 * Static helpers for schedule cards, each reached by a caller outside the card list. Cards are
 * looked up by smart trip id in the shared CtsCardsListShowDataMgr singleton. The helpers open
 * navigation or a trip handler, build a parameter map, download, find and open files, and change a
 * trip's dates through a calendar dialog. Asynchronous answers go to a
 * BusObject.AsyncCallResultListener as a one-element Object array, and an empty string stands for
 * no result.
 */
package ctrip.android.schedule.card;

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
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.card.cardimpl.HotelCard2;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.ScheduleNavigationUtil;
import ctrip.android.schedule.common.SmartTripJsHandler;
import ctrip.android.schedule.module.addcard.CtsAddCardHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsFileDownloadCallBack;
import ctrip.android.schedule.util.CtsFileDownloadUtil;
import ctrip.android.schedule.util.CtsToast;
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

public class CardActions {


    /**
     * If no card has this id the model is null, and it is still passed to the chooser together
     * with the full card list.
     */
    public static void showCardDetail(long smartTripId) {
        CtsCardsListShowDataMgr dataMgr = CtsCardsListShowDataMgr.getInstance();
        ScheduleCardInformationModel model = dataMgr.getTravelCardInformationBysmartTripId(smartTripId);
        ScheduleNavigationUtil.showNavigationChooser(CtripBaseApplication.getInstance().getCurrentActivity(), dataMgr.getCardList(), model, false);
    }

    /**
     * WritableNativeMap has no long setter, so the city id is sent as a double. The token comes
     * from the travel list cache and the time zone id from the device.
     */
    public static WritableNativeMap buildCardParams() {
        String timeZone = CtsDateUtil.getLocalTimeZoneID();
        long locationCID = CtsCardsListShowDataMgr.getInstance().cityId;
        String token = MyTravelListCacheBean.getInstance().getCurrentToken();
        WritableNativeMap m = new WritableNativeMap();
        m.putString("token", token);
        m.putString("phoneTimeZone", timeZone);
        m.putDouble("locationCityId", locationCID);
        return m;
    }

    /**
     * The id is wrapped in a JSON object for the JS handler. A JSONException goes to the debug
     * crash helper, and the handler is still called with whatever the object holds.
     */
    public static void openTripDetail(long smartTripId) {
        JSONObject o = new JSONObject();
        try {
            o.put("smartTripId", smartTripId);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        SmartTripJsHandler.addTravelCalendar(CtripBaseApplication.getInstance().getCurrentActivity(), o);
    }

    /**
     * On success the listener gets the file's URI string and on failure an empty string. Only on
     * API 24 and above is a viewer also started.
     */
    public static void downloadAndOpenFile(final Context context, String url, String tripDate, final BusObject.AsyncCallResultListener listener) {
        CtsFileDownloadUtil.downloadFileByUrl(context, url, tripDate, new CtsFileDownloadCallBack() {
            @Override
            public void onSuccess(String filePath) {
                Uri uri = null;
                File file = new File(filePath);
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Without this grant the viewer app could not read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is fixed to PDF whatever the downloaded file is.
                    intent.setDataAndType(uri, "application/pdf");
                    CtripBaseApplication.getInstance().getCurrentActivity().startActivity(intent);

                } else {
                    // Below API 24 only the file URI is produced and no activity is started, so
                    // the caller must open it, for example with openFileByType.
                    uri = Uri.fromFile(file);
                }
                listener.asyncCallResult(null, new Object[]{uri.toString()});
            }

            @Override
            public void onFailure() {
                listener.asyncCallResult(null, new Object[]{""});
            }
        });
    }

    /**
     * Looks for an earlier download in the schedule cache folder, named from getFileNameForMd5 of
     * the url plus the suffix. The suffix must carry its own dot, for example ".pdf". A missing
     * path or a directory at that path gives an empty string.
     */
    public static void checkCachedFile(String url, String suffix, BusObject.AsyncCallResultListener listener) {
        File file = new File(CtsFileDownloadUtil.SCHEDULE_CACHE_FOLDER, CtsFileDownloadUtil.getFileNameForMd5(url) + suffix);
        if (file.exists() && file.isFile()) {
            listener.asyncCallResult(null, new Object[]{Uri.fromFile(file).toString()});
        } else {
            listener.asyncCallResult(null, new Object[]{""});
        }
    }

    public static void openFileByType(String uri, String type) {
        //application/pdf
        Uri path = Uri.parse(uri);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(path, "application/" + type);
        CtripBaseApplication.getInstance().getCurrentActivity().startActivity(i);
    }

    /**
     * Any null argument ends the call without notifying the listener, and the listener is also
     * never called when no card matches the id.
     */
    public static void queryUnreadCount(Context context, HashMap<String, Object> map, BusObject.AsyncCallResultListener listener) {
        if (map == null || listener == null || context == null) {
            return;
        }
        // The id is read from the map entry "sTripId".
        long smartId = CtsCollectionUtil.getMapLong(map, "sTripId");
        CtsCardsListShowDataMgr dataMgr = CtsCardsListShowDataMgr.getInstance();
        ScheduleCardInformationModel model = dataMgr.getTravelCardInformationBysmartTripId(smartId);
        if (model != null) {
            WritableNativeMap m = new WritableNativeMap();
            m.putString("unreadCount", HotelCard2.pendingUrl);
            listener.asyncCallResult(null, new Object[]{m});
        }
    }

    /**
     * Same null and missing-card rule as above. Hotel cards and cardType 2101 set
     * NEED_DOUBLE_DATE to true; all other cards set it to false.
     */
    public static void showUpdateDateCalendar(final Context context, HashMap<String, Object> map, final BusObject.AsyncCallResultListener listener) {
        if (map == null || listener == null || context == null) {
            return;
        }
        // Final so the calendar callback below can use it once the user picks a date.
        final long tripId = CtsCollectionUtil.getMapLong(map, "sTripId");
        CtsCardsListShowDataMgr dataMgr = CtsCardsListShowDataMgr.getInstance();
        final ScheduleCardInformationModel model = dataMgr.getTravelCardInformationBysmartTripId(tripId);
        if (model != null) {
            // This flag tells the calendar dialog whether to ask for two dates or one.
            boolean doubleDate = CardTypeChecker.isHotelCard(model) || model.cardType == 2101;
            Bundle b = new Bundle();
            b.putBoolean("NEED_DOUBLE_DATE", doubleDate);
            CtsAddCardHelper.showCalendarDialog(context, b, model.cardType, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
                @Override
                public void onCalendarSelected(Calendar putOutDate, int interval) {
                    // The return date is the chosen date moved forward by interval days. For
                    // example, a putOutDate of the 10th with an interval of 2 gives the 12th.
                    Calendar backDate = CtsDateUtil.calculateCalendar(putOutDate, Calendar.DAY_OF_MONTH, interval);
                    // Both dates are formatted in the device zone, and that zone's id goes with
                    // the request so the strings are read in the same zone.
                    TimeZone localTimeZone = TimeZone.getDefault();
                    String putOutDateStr = CtsDateUtil.getTimeStrByCalendar(localTimeZone, putOutDate);
                    String backDateStr = CtsDateUtil.getTimeStrByCalendar(localTimeZone, backDate);
                    String token = MyTravelListCacheBean.getInstance().getCurrentToken();
                    String timeZone = CtsDateUtil.getTimeZoneID(localTimeZone);
                    // The bus listener is handed to the sender together with the token, zone, trip
                    // id and both dates; it is not called directly here.
                    SenderResultModel requestModel = MyTravelListSender.getInstance().sendUpdateDateSmartTrip(token, timeZone, tripId, putOutDateStr, backDateStr, listener);
                    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(requestModel);
                    // The request cannot be cancelled and shows a cover and progress while it
                    // runs.
                    builder.setJumpFirst(false)
                            .setbIsCancleable(false)
                            .setbShowCover(true)
                            .setbShowProcess(true);
                    // Only failure is handled here, with a toast; the other lifecycle callbacks do
                    // nothing.
                    builder.addServerInterface(new BaseServerInterface() {
                        @Override
                        public void bussinessStar(SenderResultModel senderResultModel) {
                        }

                        @Override
                        public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
                        }

                        @Override
                        public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
                            CtsToast.showToast("修改失败，请稍后再试");
                        }

                        @Override
                        public void bussinessCancel(String token, ResponseModel responseModel) {
                        }
                    });
                    CtripBussinessExchangeModel bm = builder.create();
                    // The context must be a CtripBaseActivity, or this cast throws
                    // ClassCastException once a date is picked.
                    CtripBaseActivity act = (CtripBaseActivity) context;
                    CtripServerManager.getTargetNow(bm, null, act);
                }
            });
        }

    }
}
