/*
 * Routes an incoming schedule URL to an action based on its query values. The URI is turned into a
 * key-value map and tested against rules in order: identity-binding results, certification pages,
 * card location requests, push clicks, and a fallback that hands order parameters to the sender
 * and opens the app home page. Location state lives in fields of CtsCardLocationMgr that the list
 * page reads later. The branches that open the schedule home page call setPushMap first and cast
 * the context to Activity, so callers must pass an Activity for those URIs.
 */
package ctrip.android.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardShowHelper;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.receiver.PushClickHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.foundation.util.CtripURLUtil;

import java.util.HashMap;

/**
 * 处理UrlScheme
 */

public class UrlSchemeDispatcher {

    public static void dispatchUri(Context context, Uri uri){
        // A null map ends handling without any action.
        HashMap valueMap = CtripURLUtil.getValueMap(uri);
        if (valueMap != null){
            String sourceFrom = (String) valueMap.get("sourcefrom");
            String page = (String) valueMap.get("page");
            // Branches are tested in order and the first match wins; a URI carrying both sTripId
            // and c3=24, for example, is handled as sTripId.
            if ("bind_bank_card".equals(sourceFrom) || "bind_alipay_card".equals(sourceFrom)|| "bind_wechat_card".equals(sourceFrom)){
                // A missing or non-numeric "as" leaves authStatus at -1.
                int authStatus = -1;
                try {
                    String as = (String) valueMap.get("as");
                    authStatus = Integer.parseInt(as);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                boolean isFromAlipay = false;
                // Alipay and WeChat binding count as success only for status 1, bank binding for 1
                // or 2; bind_alipay_card with as=2 fails, while bind_bank_card with as=2 succeeds.
                if ("bind_alipay_card".equals(sourceFrom) || "bind_wechat_card".equals(sourceFrom)){
                    if (authStatus == 1){
                        isFromAlipay = true;
                    }
                }
                boolean isFromBank = false;
                if ("bind_bank_card".equals(sourceFrom)){
                    if (authStatus == 1 || authStatus == 2){
                        isFromBank = true;
                    }
                }
                // Both outcomes finish the current activity; only success also flags the
                // authorization list for refresh.
                if (isFromAlipay || isFromBank){
                    //刷新列表
                    UserAuthorizedManager.getInstance().setNeedRefreshList(true);
                    //终止实名认证的Activity
                    CtsAppMgr.getApp().getCurrentActivity().finish();
                }else {
                    //终止实名认证的Activity
                    CtsAppMgr.getApp().getCurrentActivity().finish();
                    //非成功，弹窗
                    if (authStatus != 1 && authStatus != -1){
                        // The failure dialog appears only when a status was parsed and is not 1;
                        // the Handler is bound to the calling thread's looper and runs the dialog
                        // 500 ms later.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                CtsActionLogUtil.logTrace("o_my_certificate_idcard_fail_display",null);
                                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
                                builder.setDialogTitle("")
                                        .setDialogContext("无法完成实名认证，请重试或选择其他认证方式")
                                        .setSingleText("好的")
                                        .setBackable(false).setSpaceable(false);
                                // The current activity is looked up again when the runnable runs,
                                // not when it was posted, so the dialog attaches to whichever
                                // activity is current 500 ms after the finish call.
                                CtripDialogManager.showDialogFragment(CtsAppMgr.getApp().getCurrentActivity().getSupportFragmentManager(), builder.creat(), null, CtsAppMgr.getApp().getCurrentActivity());
                            }
                        };
                        handler.postDelayed(runnable,500);
                    }
                }
            }else if ("pay".equals(sourceFrom) && "passport".equals(page)){
                CtsBusMgr.go2UrlPage("/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1&initialPage=CTSPassportPage&resulturl=back");
            }else if (valueMap.get("sTripId") != null){
                long sTripId = 0;
                try {
                    // Parsed as a double and truncated, so "123.0" gives 123 and "1.5e3" gives
                    // 1500; a parse failure keeps 0 as the card to locate.
                    double doubleValue = Double.parseDouble((String) valueMap.get("sTripId"));
                    sTripId = (long) doubleValue;
                }catch (Exception e){
                    CtsTestDebugMgr.testForceCrash(e);
                }
                CtsCardLocationMgr.INSTANCE.locateCardId = sTripId;
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            } else if("24".equals(valueMap.get("c3"))) {// 从城市攻略页进入
                try {
                    // The city id is parsed before any flag is set, so a bad c1 leaves the
                    // location flags and the refresh flag untouched, though the home page still
                    // opens.
                    Integer cityId = Integer.valueOf((String) valueMap.get("c1"));
                    CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation = true;
                    CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                    CtsCardLocationMgr.INSTANCE.cityTipsLocationCityId = cityId;
                    CtsCardLocationMgr.INSTANCE.isHandledTipsLocationCityId = true;
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            } else if("400".equals(valueMap.get("sourceCode"))) {// 副卡
                String viceTripId = (String) valueMap.get("c1");
                CtsCardLocationMgr.INSTANCE.isNeedViceCardLocation = true;
                // c1 must be numeric here; it is converted with Long.valueOf into
                // ViceCardShowHelper.lastShowTime after the vice-card location flag is already
                // set.
                ViceCardShowHelper.lastShowTime = Long.valueOf(viceTripId);
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            } else if ("certification".equals(page)) {
                String url = "/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1";
                // Example: sourcefrom=abc yields the base URL followed by &from=abc.
                if (CtsStringUtil.isNoEmpty(sourceFrom)) {
                    url += "&from=" + sourceFrom;
                }
                CtsBusMgr.go2UrlPage(url);
            }else if ("100".equals(valueMap.get("c3"))){
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                String poiId = (String) valueMap.get("c4");
                try {
                    // Refresh is requested before parsing; an unparseable c4 keeps the previous
                    // locationPoiId.
                    CtsCardLocationMgr.INSTANCE.locationPoiId = Integer.valueOf(poiId);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            }else if ("8".equals(valueMap.get("act"))){
                String status = (String) valueMap.get("passstatus");
                // passstatus is forwarded as it is, null when absent, and the main-page
                // authorization red point is turned off.
                CtsBusMgr.jump2Certification(status);
                UserAuthorizedManager.getInstance().setRedPointShowInMain(false);
            }else if ("1".equals(valueMap.get("act")) ||
                     "2".equals(valueMap.get("act")) ||
                     "3".equals(valueMap.get("act")) ||
                     "4".equals(valueMap.get("act")) ||
                     "5".equals(valueMap.get("act")) ||
                     "6".equals(valueMap.get("act")) ||
                     "7".equals(valueMap.get("act"))){
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                CtsCardsListShowDataMgr.getInstance().isNeedClearRedMap = false;
                // bizType stays -1 when the value is absent, empty or not an integer.
                int intBizType = -1;
                String act = (String) valueMap.get("act");
                String id = (String) valueMap.get("id");
                String msg = (String)valueMap.get("recommendMessage");
                if (!TextUtils.isEmpty((String) valueMap.get("bizType"))) {
                    try {
                        intBizType = Integer.valueOf((String) valueMap.get("bizType"));
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
                // The click is saved with the raw URI before the act type chooses between locating
                // a card and full push handling.
                PushClickHelper.saveClickJson(act, id, intBizType, uri.toString());
                if (PushClickHelper.isOtherAct(act)) {
                    if (!TextUtils.isEmpty(msg)) {
                        SchedulePreference.getInstance().setString("global_trip_notification", msg);
                    }
                    // id must be an integer here; it becomes the card to locate, after any
                    // non-empty recommendMessage has been stored under global_trip_notification.
                    Integer cardId = Integer.valueOf((String) valueMap.get("id"));
                    CtsCardLocationMgr.INSTANCE.locateCardId = cardId.intValue();
                } else {
                    PushClickHelper.handlePushClick( uri.toString(),act);
                    MyTravelListCacheBean cacheBean = MyTravelListCacheBean.getInstance();
                    // The push-click red point record is made only when the cache holds a travel
                    // card location.
                    if (cacheBean.getTravelCardLocation() != null) {
                        CtsRedPointRecordMgr.INSTANCE.o_android_push_click();
                    }
                }
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            }else if ("1".equals(valueMap.get("pushType"))) {
                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                CtsCardsListShowDataMgr.getInstance().setPushMap();
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            }else {
                // Fallback: c1 to c4 are removed and put back as orderID, keyword, orderType and
                // extra, with null for absent keys, so the sender sees only the renamed keys.
                String orderId = (String) valueMap.remove("c1");
                String keyword = (String) valueMap.remove("c2");
                String orderType = (String) valueMap.remove("c3");
                String extra = (String) valueMap.remove("c4");

                valueMap.put("orderID", orderId);
                valueMap.put("keyword", keyword);
                valueMap.put("orderType", orderType);
                valueMap.put("extra", extra);
                MyTravelListSender.getInstance().handleUrl(valueMap);
                Intent intent = new Intent();
                // Opens the app home activity at page index 1, with the original URI as its data.
                intent.setClass(context, CtsAppMgr.getCtripHomeActivityClass());
                intent.putExtra("HOME_PAGE_INDEX", 1);
                intent.setData(uri);
                context.startActivity(intent);
            }
        }

    }

}
