/*
 * Opens the schedule module's other pages and reads how the schedule home was launched. The add,
 * filter and certification methods build a CRN page address with query parameters. When the test
 * switch CTS_TEST_CRN_KEY is on they send it to go2Crn under the debug root; otherwise they send
 * the bundled path to go2UrlPage, which hands it to CtsStatusSysMgr.isJumpByUrl.
 * checkIsFromTravelUrls reads the Intent that gotToScheduleHomePage and
 * gotToScheduleHomePageAndAnchorByTravelPlanId build, along with push and deep-link intents, and
 * hands a card-locating Bundle to CtsCardsListShowDataMgr or CtsAppMgr. Other calls go through
 * Bus.callData string keys.
 */
package ctrip.android.schedule.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.common.model.CardLocationParameter;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计划页一些bus的管理
 */

public class CtsBusMgr {
    // region crn
    public static void gotoAddCardPage(Context activity, long smartTripId) {
        // Starts as a blank model, so when no group has a city the address gets the blank model's
        // cityId and no cityName.
        ScheduleGroupInformationModel groupInfoModelTemp = new ScheduleGroupInformationModel();
        // The in-memory group list is used first; only when it is empty is the database copy read
        // instead.
        List<ScheduleGroupInformationModel> groupList = MyTravelListCacheBean.getInstance().getGroupList();
        if (groupList.isEmpty())
            groupList = ScheduleDBUtils.getGroupInfoCacheList();
        // 取第一个有城市的组块
        for (ScheduleGroupInformationModel groupModel : groupList) {
            // Takes the first group with a positive cityId and stops, so later groups with cities
            // are ignored.
            if (groupModel.cityId > 0) {
                groupInfoModelTemp = groupModel;
                break;
            }
        }

        // With the test switch on, the page opens from the debug CRN root through go2Crn;
        // otherwise the bundled path with isHideNavBar=YES goes through go2UrlPage.
        if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
            StringBuffer sb = new StringBuffer(CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleAddApp&CRNType=1");
            sb.append("&cityId=").append(groupInfoModelTemp.cityId);

            // cityName is left out of the query when it is empty.
            if (CtsStringUtil.isNoEmpty(groupInfoModelTemp.cityName)) {
                sb.append("&cityName=").append(groupInfoModelTemp.cityName);
            }

            // smartTripId is appended only when positive; for example, cityId 2 and smartTripId 0
            // give "...&isHideNavBar=YES&cityId=2" with no trip parameter.
            if (smartTripId > 0) {
                sb.append("&smartTripId=").append(smartTripId);
            }
            go2Crn(activity, sb.toString());
        } else {
            StringBuffer sb = new StringBuffer("/rn_schedule_add/main.js?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES");
            sb.append("&cityId=").append(groupInfoModelTemp.cityId);

            if (CtsStringUtil.isNoEmpty(groupInfoModelTemp.cityName)) {
                sb.append("&cityName=").append(groupInfoModelTemp.cityName);
            }

            if (smartTripId > 0) {
                sb.append("&smartTripId=").append(smartTripId);
            }
            go2UrlPage(sb.toString());
        }
    }

    /**
     * Same switch as gotoAddCardPage, but the filter page takes no query parameters.
     */
    public static void gotoFilterPage(Context activity) {
        if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
            StringBuffer sb = new StringBuffer(CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleFilter&CRNType=1");
            go2Crn(activity, sb.toString());
        } else {
            StringBuffer sb = new StringBuffer("/rn_schedule_filter/main.js?CRNModuleName=ScheduleFilter&CRNType=1&isHideNavBar=YES");
            go2UrlPage(sb.toString());
        }
    }
    // endregion crn

    // region IGuide
    public interface Constants {
        /**
         * The Bus key that gotoPopGuide calls; the int constants below are the tags passed with it
         * to choose which guide shows.
         */
        String NEW_GUIDE_FILTER = "ctsJan/new_guide_filter";
        /**
         * 左上角弹窗
         */
        int GUIDE_LEFT_POP = 0;
        /**
         * 鉴权引导浮层
         */
        int GUIDE_AUTH_KEY = 1;
        /**
         * 旧的passport过滤功能引导
         */
        int GUIDE_FILTER_KEY = 2;
        /**
         * 发现诺就鼓励出门功能引导
         */
        int GUIDE_DISCOVERY_KEY = 3;
        /**
         * 新的过滤按钮引导
         */
        int GUIDE_NEW_SUBSCRIBE_KEY = 4;
        int GUIDE_SCHEDULE_PLAN_KEY_1 = 5;
        int GUIDE_SCHEDULE_PLAN_KEY_2 = 6;
        /**
         * 计划页中的卡片被筛选掉了，显示浮层
         */
        int GUIDE_CARDS_FILTERED = 7;
    }


    @SuppressWarnings("all")
    public static void gotoPopGuide(Activity activity, int tag, String alertTitle) {
        // The result of the bus call is ignored; what a tag shows is decided by the handler of
        // NEW_GUIDE_FILTER.
        Bus.callData(activity, Constants.NEW_GUIDE_FILTER, tag, alertTitle);
    }
    // endregion IGuide

    /**
     * 跳转到认证页或者自己的认证页
     *
     * @param activity
     */
    public static void jump2Set(Activity activity) {
        try {
            // The nearest district id and destination city name come from the card-list data
            // manager; a positive id selects the address that carries both.
            long districtId = CtsCardsListShowDataMgr.getInstance().getNearestDistrictId();
            String destcityname = CtsCardsListShowDataMgr.getInstance().getNearestDestinationCityName();
            if (districtId > 0) {
                if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
                    String crn_url = CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleCertificationApp&CRNType=1&initialPage=CTSSideBarPage&districtid=%d&destcityname=%s";
                    // String.format fills %d and %s, for example district 12 with a name N gives
                    // "districtid=12&destcityname=N".
                    String url = String.format(crn_url, districtId, destcityname);
                    go2Crn(activity, url);
                } else {
                    String crn_url = "/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1&initialPage=CTSSideBarPage&districtid=%d&destcityname=%s";
                    String url = String.format(crn_url, districtId, destcityname);
                    go2UrlPage(url);
                }
            } else {
                // Without a positive district id the certification page opens with no district or
                // city parameters.
                if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
                    String crn_url = CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleCertificationApp&CRNType=1&initialPage=CTSSideBarPage";
                    go2Crn(activity, crn_url);
                } else {
                    String crn_url = "/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1&initialPage=CTSSideBarPage";
                    go2UrlPage(crn_url);
                }
            }
        } catch (Exception e) {
            // Any exception in building or opening the address goes to testForceCrash instead of
            // reaching the caller.
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 跳转到去认证页
     *
     * @param passstatus
     */
    public static void jump2Certification(String passstatus) {
        // passstatus is concatenated as is, so a null argument is appended as the text "null".
        String url = "/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1&passstatus=" + passstatus;
        CtsStatusSysMgr.isJumpByUrl(url);
    }

    public static void jump2Voucher(Activity activity, long travelPlanId) {
        // Returns without doing anything for a null activity or a non-positive id.
        if (activity == null || travelPlanId <= 0)
            return;
        // The card is looked up in the cached travel list; if it is not found, nothing opens.
        ScheduleCardInformationModel hotelCardModel = MyTravelListCacheBean.getInstance().getTravelCardByIdV2(travelPlanId);
        if (hotelCardModel != null) {
            // For card type 4 the address comes from the card's operation list rather than
            // checkInVoucherUrl.
            if (hotelCardModel.cardType == 4) {
                String checkinUrl = null;
                List<CardOperateInformationModel> list = hotelCardModel.hotelCardModel.operationList;
                for (CardOperateInformationModel opInfoModel : list
                        ) {
                    // Every entry is checked, so when several are named "入住凭证" the last one's
                    // jumpUrl wins; with none, checkinUrl stays null.
                    if (opInfoModel.name.equals("入住凭证")) {
                        checkinUrl = opInfoModel.jumpUrl;
                    }
                }

                // A null or empty address shows a toast only when test toasts are on; otherwise it
                // is still handed to isJumpByUrl.
                go2UrlPage(checkinUrl);
            } else {
                // Type 401 only adds a click log; it then opens checkInVoucherUrl like every other
                // non-4 type.
                if (hotelCardModel.cardType == 401) {
                    CtsActionLogUtil.logCode("c_ph_package_hotel_voucher_click");
                }
                go2UrlPage(hotelCardModel.hotelCardModel.checkInVoucherUrl);
            }
        }
    }

    /**
     * 跳转到历史行程
     *
     * @param activity
     */
    public static void jump2History(Activity activity) {
        String historyH5url = "";
        CtsStatusSysMgr.Env evn = CtsStatusSysMgr.getEnv();

        // Picks the history page address for the current environment; the default branch uses the
        // same address as prd.
        switch (evn) {
            case fat:
                historyH5url = "https://m.fat332.qa.travel.example/webapp/schedule/historyschedulelist.html";
                break;
            case uat:
                historyH5url = "https://m.uat.qa.travel.example/webapp/schedule/historyschedulelist.html";
                break;
            case prd:
                historyH5url = "https://m.travel.example/webapp/schedule/historyschedulelist.html";
                break;
            default:
                historyH5url = "https://m.travel.example/webapp/schedule/historyschedulelist.html";
                break;
        }
        CtsLog.d("historyH5url", "hitoryH5url-->" + historyH5url + "  evn-->" + evn);
        CtsStatusSysMgr.isJumpByUrl(historyH5url);
    }

    /**
     * 跳转到行程列表
     *
     * @param groupInfoModel
     */
    public static void jump2TripList(ScheduleGroupInformationModel groupInfoModel) {
        // A null group opens nothing.
        if (groupInfoModel == null)
            return;
        String tripListUrl = "";
        CtsStatusSysMgr.Env evn = CtsStatusSysMgr.getEnv();

        // Each environment's template is filled with districtId for %d and districtName for %s and
        // ends with IsHideNavBar=YES; default and prd use the same host.
        switch (evn) {
            case fat:
                tripListUrl = String.format("http://m.fat67.qa.travel.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES", groupInfoModel.districtId, groupInfoModel.districtName);
                break;
            case uat:
                tripListUrl = String.format("https://m.uat.qa.nt.travel.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES", groupInfoModel.districtId, groupInfoModel.districtName);
                break;
            case prd:
                tripListUrl = String.format("https://m.travel.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES", groupInfoModel.districtId, groupInfoModel.districtName);
                break;
            default:
                tripListUrl = String.format("https://m.travel.example/webapp/vacations/vtm/tripList?districtid=%d&destcityname=%s&IsHideNavBar=YES", groupInfoModel.districtId, groupInfoModel.districtName);
                break;
        }
        CtsLog.d("historyH5url", "tripListUrl-->" + tripListUrl + "  evn-->" + evn);
        CtsStatusSysMgr.isJumpByUrl(tripListUrl);
    }

    public static void gotToScheduleHomePage(Activity activity) {
        if (activity != null) {
            // The explicit Intent targets the home activity class; checkIsFromTravelUrls
            // recognises ACTION_TO_SCHEDULE_HOME and returns true for it.
            Intent intent = new Intent();
            intent.setClass(activity, CtsAppMgr.getCtripHomeActivityClass());
            intent.setAction("ACTION_TO_SCHEDULE_HOME");
            // Index 1 selects the itinerary tab of the home activity.
            intent.putExtra("HOME_PAGE_INDEX", 1);//查看行程tab
            activity.startActivity(intent);
        }
    }


    public static void gotToScheduleHomePageAndAnchorByTravelPlanId(FragmentActivity activity, long travelPlanId) {
        if (activity != null) {
            // Marks the card list to refresh before the home page reopens.
            CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
            Intent intent = new Intent(activity, CtsAppMgr.getCtripHomeActivityClass());
            intent.setAction("ctrip.android.schedule.action.locateCard");
            // checkIsFromTravelUrls reads this extra with default -1 and, for a positive id, asks
            // ScheduleMainFragment to scroll to that card.
            intent.putExtra("smartTripID", travelPlanId);
            activity.startActivity(intent);
        }

    }

    /**
     * Returns whether the Intent came from a schedule link, home-page jump or card-locating
     * request. It handles the locateCard and ACTION_TO_SCHEDULE_HOME actions, a data URI starting
     * with the schedule scheme, or any case where a card location model was found. It also stores
     * a pocket-push payload and logs where the jump came from.
     */
    @SuppressWarnings("all")
    public static boolean checkIsFromTravelUrls(Context context, Intent intent, Fragment fragment) {
        TravelCardLocationViewModel travelCardLocationViewModel = null;
        boolean isFromTravelUrls = false;
        if (intent != null) {
            String action = intent.getAction();
            // This action only reads the cached location model and records a push click; it
            // returns true only through the model check further down.
            if ("TRAVEL_SCHEDULE_CARD_LOCATING".equals(action)) {
                travelCardLocationViewModel = MyTravelListCacheBean.getInstance().getTravelCardLocation();
                if (travelCardLocationViewModel != null) {
                    CtsRedPointRecordMgr.INSTANCE.o_android_push_click();
                }
            } else if ("ctrip.android.schedule.action.locateCard".equals(action)) {
                // The default -1 means "no id"; locating is posted only for a positive id and a
                // ScheduleMainFragment, but the method returns true either way.
                long travelPlanId = intent.getLongExtra("smartTripID", -1);
                if (travelPlanId > 0 && fragment != null && fragment instanceof ScheduleMainFragment) {
                    ((ScheduleMainFragment) fragment).postLocateCard(travelPlanId);
                }
                isFromTravelUrls = true;
            } else if ("ACTION_TO_SCHEDULE_HOME".equals(action)) {
                isFromTravelUrls = true;
            } else {
                // For any other action, the data URI decides: no URI leaves the result false
                // unless a location model was set earlier.
                Uri uri = intent.getData();
                if (uri != null) {
                    // A weather push extra only records the push click; it does not change the
                    // result.
                    String value = intent.getStringExtra("TRAVEL_SCHEDULE_WEATHER_PUSH_KEY");
                    if ("TRAVEL_SCHEDULE_WEATHER_PUSH_VALUE".equals(value)) {
                        CtsRedPointRecordMgr.INSTANCE.o_android_push_click();
                    }
                    String url = uri.toString();
                    // A URI starting with the schedule scheme returns true and loads the cached
                    // location model.
                    if (!TextUtils.isEmpty(url) && url.startsWith("ctrip://wireless/schedule")) {
                        isFromTravelUrls = true;
                        travelCardLocationViewModel = MyTravelListCacheBean.getInstance().getTravelCardLocation();
                    }
                    // Takes everything after the last "=", URL-decodes it and stores it; for
                    // example "...&data=%7B%7D" is stored as "{}".
                    if (url.contains("gs_pocket_push")) {
                        int lastIndex = url.lastIndexOf("=");
                        String jsonData = url.substring(lastIndex + 1, url.length());
                        jsonData = Uri.decode(jsonData);
                        SchedulePreference.getInstance().setString("global_pocket_push_notification", jsonData);
                    }
                }

                // 记录跳转来源
                if (travelCardLocationViewModel != null) {
                    // Source logging runs only on this data-URI branch. It is skipped for the two
                    // locate actions and the home action.
                    int type = travelCardLocationViewModel.orderType;
                    // With no sourceCode, order types 1 to 5 each log a fixed code and other types
                    // log nothing; with a sourceCode, the source is logged instead.
                    if (StringUtil.emptyOrNull(travelCardLocationViewModel.sourceCode)) {
                        switch (type) {
                            case 1: // 机票
                                CtsActionLogUtil.logCode("c_jump_from_plane_order_completion_page");
                                break;
                            case 2: // 酒店
                                CtsActionLogUtil.logCode("c_jump_from_hotel_order_completion_page");
                                break;
                            case 3: // 火车
                                CtsActionLogUtil.logCode("c_jump_from_train_order_completion_page");
                                break;
                            case 4: // 租车
                                CtsActionLogUtil.logCode("c_jump_from_car_order_completion_page");
                                break;
                            case 5: // 门票
                                CtsActionLogUtil.logCode("c_jump_from_ticket_order_completion_page");
                                break;
                            default:
                                break;
                        }
                    } else {
                        ScheduleUtilV2.logSchedulePageSource(travelCardLocationViewModel.sourceCode);
                    }
                }
            }
        }


        // Any found location model forces a true result and is turned into a
        // CardLocationParameter.
        if (travelCardLocationViewModel != null) {
            isFromTravelUrls = true;
            Bundle bundle = new Bundle();
            CardLocationParameter parameter = new CardLocationParameter();

            CardLocationParameter.CardType cardType = null;
            // 需要指定滚动到具体卡
            int type = travelCardLocationViewModel.orderType;
            // Maps orderType to a card type; a value not listed leaves cardType null, and it is
            // still set on the parameter.
            switch (type) {
                case 1: // 机票
                    cardType = CardLocationParameter.CardType.FLIGHT;
                    break;
                case 2: // 酒店
                    cardType = CardLocationParameter.CardType.HOTEL;
                    break;
                case 3: // 火车
                    cardType = CardLocationParameter.CardType.TRAIN;
                    break;
                case 4: // 租车
                    cardType = CardLocationParameter.CardType.CAR;
                    break;
                case 5: // 门票
                    cardType = CardLocationParameter.CardType.TICKET;
                    break;
                case 6: // 汽车票
                    cardType = CardLocationParameter.CardType.BUS;
                    break;
                case 7: // 跟团游
                    cardType = CardLocationParameter.CardType.PACKGE;
                    break;
                case 8: // 包车自由行，一日游
                    cardType = CardLocationParameter.CardType.FREEDOM_RIDE;
                    break;
                case 9: // 酒店o点
                    cardType = CardLocationParameter.CardType.POI_HOTEL;
                    break;
                case 10:
                    cardType = CardLocationParameter.CardType.TTD;
                    break;
                case 100:
                    cardType = CardLocationParameter.CardType.UNSPECIA;
                    break;
                default:
                    break;
            }
            parameter.setCardType(cardType);
            parameter.setKeyword(travelCardLocationViewModel.keyword);
            parameter.setID(travelCardLocationViewModel.orderID);
            parameter.setExtra(travelCardLocationViewModel.extra);
            parameter.setSmartTipId(travelCardLocationViewModel.smartTripId);

            // These keys are what the receiving side reads the locating data and the from-link
            // flag under.
            bundle.putSerializable("key_of_data_for_travel_location", parameter);
            bundle.putBoolean("key_is_from_travel_urls", true);
            // With the main fragment at hand, the Bundle goes straight to the show-data manager;
            // otherwise it gets the current time under key_stamp and is stored in CtsAppMgr under
            // key_dataGoSchedule.
            if (fragment != null && fragment instanceof ScheduleMainFragment) {
                CtsCardsListShowDataMgr.getInstance().set(bundle);
            } else {
                bundle.putLong("key_stamp", System.currentTimeMillis());
                CtsAppMgr.putData("key_dataGoSchedule", bundle);
            }
        }
        return isFromTravelUrls;
    }

    // region basic
    // 以CRN或者URL的方式打开一个新页面
    public static void go2Crn(Context context, String url) {
        // Does nothing for a null context or an empty address.
        if (context == null || CtsStringUtil.isEmpty(url))
            return;
        CtsLog.e("crn url-->" + url);
        // Wraps the address in CRNURL and hands it to the bus key that starts the CRN activity.
        Bus.callData(context, "reactnative/START_CRN_ACTIVITY", new CRNURL(url));
    }

    public static void go2UrlPage(String url) {
        // An empty address produces a toast only when test toasts are on; with them off, the empty
        // address is still passed on.
        if (CtsStringUtil.isEmpty(url) && CtsTestDebugMgr.isTestAllToastOn()) {
            CtsToast.showToast("跳转地址为空");
        } else {
            CtsStatusSysMgr.isJumpByUrl(url);
        }
    }
    // endregion basic

    /**
     * 直播页
     *
     * @param activity
     */
    public static void loadLiveStream(Context activity) {
        // The bus result is ignored.
        Bus.callData(activity, "livestreammain/loadLiveStream");
    }

    /**
     * 根据航空公司的二字码获取航空公司的名称
     *
     * @param airLineCode
     * @return
     */
    @SuppressWarnings("all")
    public static String getAirLineName(String airLineCode) {
        // Stays empty unless the bus returns a String. optString also gives an empty string when
        // "airlineName" is absent.
        String airLineName = "";
        // No context is passed to this bus call.
        Object nameInfo = Bus.callData(null, "flight/GET_AIRLINE_INFO", airLineCode);
        if (nameInfo instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) nameInfo);
                airLineName = jsonObject.optString("airlineName");
            } catch (JSONException e) {
                // On malformed JSON the error goes to testForceCrash and the empty name is
                // returned.
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return airLineName;
    }

    // The wish, path and path-package pages below have no address in the module: these open nothing.
    public static void gotoWishPage() {
    }

    public static void gotoWishDetailPage(int cityId) {
    }

    public static void gotoMyPathPage(Context context) {
    }

    public static void gotoCreatePathPage(Context context) {
    }

    public static void gotoDailyPathPage(Context context, long travelPlanId, int index) {
    }

    public static void gotoPathPackageRecommendPage(Context context, long smartTripId) {
    }
}
