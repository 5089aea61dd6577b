/*
 * Dispatches an incoming schedule URL scheme by its query parameters. It handles returns from
 * bank, Alipay or WeChat binding, a passport payment return, and card, city or vice-card location
 * requests. Anything else is treated as an order link and forwarded to the travel list sender and
 * the home activity. Cases are checked in order and the first match wins. Location cases set
 * fields on the shared CtsCardLocationMgr and refresh flags before the schedule home page is
 * opened.
 */
package ctrip.android.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.CtripURLUtil;

import java.util.HashMap;

public class ScheduleUrlHandler {

    public static void handleUrlScheme(Context context, Uri uri) {
        HashMap<String, String> uriParams = CtripURLUtil.getValueMap(uri);
        // A null parameter map does nothing.
        if (uriParams != null) {
            String sourcefrom = uriParams.get("sourcefrom");
            if ("bind_bank_card".equals(sourcefrom)) {
                // -1 stands for a missing or non-numeric as. Bank binding acts on 1 or 2, while
                // Alipay and WeChat act only on 1.
                int as = -1;
                try {
                    as = Integer.parseInt(uriParams.get("as"));
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                if (as == 1 || as == 2) {
                    UserAuthorizedManager.getInstance().showUserAuthGuide(CtripBaseApplication.getInstance(), false);
                    UserAuthorizedManager.getInstance().setNeedRefreshList(true);
                }
                // The current activity is finished whatever the value of as.
                CtsAppMgr.getApp().getCurrentActivity().finish();
            } else if ("bind_alipay_card".equals(sourcefrom) || "bind_wechat_card".equals(sourcefrom)) {
                int as = -1;
                try {
                    as = Integer.parseInt(uriParams.get("as"));
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                if (as == 1) {
                    UserAuthorizedManager.getInstance().showUserAuthGuide(CtripBaseApplication.getInstance(), false);
                    UserAuthorizedManager.getInstance().setNeedRefreshList(true);
                }
                CtsAppMgr.getApp().getCurrentActivity().finish();
            } else if ("pay".equals(sourcefrom) && "passport".equals(uriParams.get("page"))) {
                CtsBusMgr.go2UrlPage("/rn_destination_schcertification/main.js?CRNModuleName" +
                        "=ScheduleCertificationApp&CRNType=1&initialPage=CTSPassportPage&resulturl=back");
            } else if (uriParams.get("sTripId") != null) {
                long sTripId = 0L;
                try {
                    // Parsed as a double and truncated, so "12.0" and "12" both give 12; a bad
                    // value leaves 0 and still navigates.
                    sTripId = (long) Double.parseDouble(uriParams.get("sTripId"));
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                CtsCardLocationMgr.INSTANCE.locateCardId = sTripId;
                // context must be an Activity here, or the cast throws.
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            } else if ("24".equals(uriParams.get("c3"))) {
                try {
                    // Integer.valueOf throws on a missing or non-numeric c1 before any flag below
                    // is set, but the home page is still opened.
                    Integer cityId = Integer.valueOf(uriParams.get("c1"));
                    CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation = true;
                    CtsCardsListShowDataMgr.getInstance().bIsNeedRefreshData = true;
                    CtsCardLocationMgr.INSTANCE.cityTipsLocationCityId = cityId;
                    CtsCardLocationMgr.INSTANCE.isHandledTipsLocationCityId = true;
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            } else if ("400".equals(uriParams.get("sourceCode"))) {
                String viceTripId = uriParams.get("c1");
                CtsCardLocationMgr.INSTANCE.isNeedViceCardLocation = true;
                // c1 must be a valid long here, because no catch surrounds this parse; by that
                // point isNeedViceCardLocation is already set.
                ViceCardHelper.lastShownTripId = Long.valueOf(viceTripId);
                CtsCardsListShowDataMgr.getInstance().bIsNeedRefreshData = true;
                CtsBusMgr.gotToScheduleHomePage((Activity) context);
            } else {
                // c1 to c4 are renamed to orderID, keyword, orderType and extra. remove returns
                // null for a missing key, so that renamed key is stored with a null value.
                String orderid = uriParams.remove("c1");
                String keyword = uriParams.remove("c2");
                String ordertype = uriParams.remove("c3");
                String extra = uriParams.remove("c4");
                uriParams.put("orderID", orderid);
                uriParams.put("keyword", keyword);
                uriParams.put("orderType", ordertype);
                uriParams.put("extra", extra);
                MyTravelListSender.getInstance().handleUrl(uriParams);
                Intent intent = new Intent();
                intent.setClass(context, CtsAppMgr.getCtripHomeActivityClass());
                // Opens the home activity at page index 1 and passes the original uri along as the
                // intent data.
                intent.putExtra("HOME_PAGE_INDEX", 1);
                intent.setData(uri);
                context.startActivity(intent);
            }
        }
    }
}
