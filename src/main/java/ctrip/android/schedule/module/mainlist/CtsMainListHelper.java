/*
 * Static helpers for the main schedule list. They decide whether to pop the authorization guide,
 * send the real-time recommendation and supplementary-card requests, and fill the date tip on a
 * card view. Both request paths share MyTravelListCacheBean as their state. Each one sets a
 * sending flag before the call and resets it in both the success and the failure callback, stores
 * or clears its results there, and then calls notifyDataSetChanged so the list redraws from that
 * cache. The send* methods are the guarded entry points: they check for null arguments, the
 * network and hadRequest, and take the group ids from CtsCardsListShowDataMgr before calling the
 * matching request* method.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.SupplementCardGetResponse;
import ctrip.android.schedule.business.generate.model.SupplementCardArgModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.business.viewmodel.RecommendResult;
import ctrip.android.schedule.business.viewmodel.SupplementHolder;
import ctrip.android.schedule.business.viewmodel.ViceCardDeleteInfo;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.inter.ModuleManager;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class CtsMainListHelper {

    /**
     * The guide pops only when four things hold: the user is logged in, not yet authorized, the
     * caller passes showTipFlag, and the uid switch KEY_AUTH_GUIDE_TIP is off. If that switch is
     * on, the tip is suppressed. isFalsh is set on the manager before the popup opens.
     */
    public static void showAuthGuideTip(Activity activity, boolean showTipFlag) {
        UserAuthorizedManager authorizedManager = UserAuthorizedManager.getInstance();
        // #检查是否show授权proxyView
        if (CtsStatusSysMgr.isLogin() && !authorizedManager.isAuthorized()) {
            boolean isGuideTipShouldShow = CtsSwitchMgr.isOnWithUid(CtsSwitchMgr.KEY_AUTH_GUIDE_TIP);
            if (showTipFlag && !isGuideTipShouldShow) {
                authorizedManager.isFalsh = true;
                CtsBusMgr.gotoPopGuide(activity, 1, "");
            }
        }
    }

    /**
     * 实时推荐
     *
     * @param hadRequest 为 true 时不请求服务器
     */
    public static void sendTimeLineRecommendServer(boolean hadRequest, CtsCardsListShowDataMgr cardsListShowDataMgr,
                                                   TravelScheduleCardAdapter adapter) {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer before");
        if (cardsListShowDataMgr == null || adapter == null)
            return;
        // Nothing is sent when offline, or when hadRequest says the request was already made for
        // this list.
        if (!CtsStatusSysMgr.isNetworkConnected() || hadRequest) {
            return;
        }
        // A value of -1 means no group needs a recommendation. A request also needs a non-empty
        // current token, so a missing token silently skips it.
        int groupId = cardsListShowDataMgr.needGetRecommendGroupId();
        if (groupId != -1 && CtsStringUtil.isNoEmpty(MyTravelListCacheBean.getInstance().getCurrentToken())) {
            CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer after groupId--》" + groupId + "  token-->" + MyTravelListCacheBean.getInstance().getCurrentToken());
            requestTimeLineRecommend(MyTravelListCacheBean.getInstance().getCurrentToken(), groupId,
                    cardsListShowDataMgr, adapter);
        }
    }

    /**
     * 请求服务器
     *
     * @param token              String
     * @param groupId            int
     * @param cardsListShowDataMgr CtsCardsListShowDataMgr
     * @param adapter              TravelScheduleCardAdapter
     */
    public static void requestTimeLineRecommend(String token, final int groupId,
                                                CtsCardsListShowDataMgr cardsListShowDataMgr,
                                                final TravelScheduleCardAdapter adapter) {
        // The flag stays true until one of the two callbacks below resets it, so it marks a
        // recommendation call in flight.
        MyTravelListCacheBean.getInstance().isSuggestSending = true;
        //# 获取geo 存储的坐标
        String latitude = "";
        String longitude = "";
        // If reading the cached coordinates throws, latitude and longitude stay as empty strings
        // and the request still goes out. The exception is handed to the debug crash helper
        // instead of stopping the call.
        try {
            CTGeoAddress geoAddress = CtsLocationMgr.INSTANCE.getCachedGeoAddress();
            latitude = String.valueOf(geoAddress.coordinate.latitude);
            longitude = String.valueOf(geoAddress.coordinate.longitude);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // cityId is narrowed to int by the cast before it is sent.
        ModuleManager.getSuggestSender().getScheduleRecommend(token, (int) cardsListShowDataMgr.cityId, groupId, latitude, longitude, new DataEvent() {
            @Override
            public void onSuccess(Object data) {
                onRecommendLoaded((ScheduleRecommendResponse) data);
            }

            // Wraps the response in a RecommendResult keyed by the groupId captured from the
            // enclosing call. The message is that group's city name from the cache, and the items
            // come from refreshRecommendData. The result is added to the cache, then the flag is
            // reset and the list redrawn.
            public void onRecommendLoaded(final ScheduleRecommendResponse response) {
                MyTravelListCacheBean mgr = MyTravelListCacheBean.getInstance();
                RecommendResult item = new RecommendResult();
                item.selectedIndex = groupId;
                item.recommendResponse = response;
                item.message = mgr.getCityNameByGroupId(groupId);
                item.items = mgr.refreshRecommendData(response);
                mgr.addCtsRecommendDataModel(item);
                mgr.isSuggestSending = false;
                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onSuccess response--》" + response.result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int i, ResponseModel responseModel) {
                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onFail");
                MyTravelListCacheBean mgr = MyTravelListCacheBean.getInstance();
                mgr.clearRecommend();
                mgr.isSuggestSending = false;
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 查询副卡
     *
     * @param hadRequest           为 true 时不请求服务器
     * @param cardsListShowDataMgr CtsCardsListShowDataMgr
     * @param adapter              TravelScheduleCardAdapter
     */
    public static void sendViceCardServer(boolean hadRequest, CtsCardsListShowDataMgr cardsListShowDataMgr,
                                          TravelScheduleCardAdapter adapter) {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendViceCardServer before");
        if (cardsListShowDataMgr == null || adapter == null)
            return;
        if (!CtsStatusSysMgr.isNetworkConnected() || hadRequest) {
            return;
        }
        //# 获取groupId 请求
        ArrayList<Long> groupIdList = cardsListShowDataMgr.needGetViceCardGroupId();
        // An empty id list means no group needs supplementary cards, so no request is made and the
        // sending flag is left untouched.
        if (!groupIdList.isEmpty()) {
            requestViceCards(groupIdList, adapter);
        }
    }

    /**
     * Builds one SupplementCardArgModel per group id, attaching the deleted-card list recorded for
     * that id so the request carries which cards were removed from that trip. The first loop
     * narrows the cached deletion records to the requested ids. The second loop takes the first
     * matching record for each id. An id with no record leaves deletedCardsList unset, and
     * duplicate ids give duplicate arg models.
     */
    public static void requestViceCards(ArrayList<Long> groupIdList, final TravelScheduleCardAdapter adapter) {
        MyTravelListCacheBean.getInstance().isViceCardSending = true;
        ArrayList<SupplementCardArgModel> modelList = new ArrayList<>();
        //# 获取副卡关联的删除副卡信息
        ArrayList<ViceCardDeleteInfo> deleteViceCardList = new ArrayList<>();
        for (ViceCardDeleteInfo item : MyTravelListCacheBean.getInstance().mDeletedViceCardList) {
            if (groupIdList.contains(item.smartTripId)) {
                deleteViceCardList.add(item);
            }
        }

        for (long smartId : groupIdList) {
            SupplementCardArgModel argModel = new SupplementCardArgModel();
            argModel.smartTripId = smartId;
            // Only the first record for an id is used because of the break, so later records with
            // the same smartTripId are ignored.
            for (ViceCardDeleteInfo item : deleteViceCardList) {
                if (item.smartTripId == smartId) {
                    argModel.deletedCardsList = item.deletedCardsList;
                    break;
                }
            }
            modelList.add(argModel);
        }
        ModuleManager.getScheduleViceCard().getScheduleViceCard(modelList, new DataEvent() {
            @Override
            public void onSuccess(Object data) {
                onViceCardLoaded((SupplementCardGetResponse) data);
            }

            public void onViceCardLoaded(final SupplementCardGetResponse response) {
                MyTravelListCacheBean mgr = MyTravelListCacheBean.getInstance();
                SupplementHolder item = new SupplementHolder();
                item.supplementResponse = response;
                // The location jump happens at most once per arming of isNeedViceCardLocation, and
                // only if the response has information. Clearing the flag first stops later loads
                // from jumping again. The target card is looked up from the last shown trip id,
                // and a SUGGEST_LOCATION event carries it to the main fragment.
                if(!response.informationList.isEmpty()
                        && CtsCardLocationMgr.INSTANCE.isNeedViceCardLocation) {
                    // 定位
                    CtsCardLocationMgr.INSTANCE.isNeedViceCardLocation = false;
                    CtsCardLocationMgr.INSTANCE.locateCardId = CtsCardsListShowDataMgr.getInstance().getSmartIdByOrderId(ViceCardHelper.lastShownTripId);
                    CtripEventBus.post(new MainFragmentEvent("SUGGEST_LOCATION", CtsCardLocationMgr.INSTANCE.locateCardId));
                }

                // The holder is stored even when informationList is empty. The flag is reset and
                // the adapter refreshed after the location event is posted.
                mgr.addViceCardDataModel(item);
                mgr.isViceCardSending = false;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, ResponseModel responseModel) {
                MyTravelListCacheBean mgr = MyTravelListCacheBean.getInstance();
                // Failure clears the cached supplementary-card data through clearViceCard and
                // resets the flag before the redraw, so a later sendViceCardServer call can send
                // again.
                mgr.clearViceCard();
                mgr.isViceCardSending = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Never returns null. When the cache has a list, that same list object is returned, so changes
     * to it also change the cache. A fresh empty list is returned otherwise.
     */
    public static ArrayList<AnalysisTravelViewModel> getAnalysisTravelInfoList() {
        ArrayList<AnalysisTravelViewModel> result = MyTravelListCacheBean.getInstance().analysisTravelInfoList;
        if (result == null)
            result = new ArrayList<>();
        return result;
    }

    public static void showAddCardProgressDialog(FragmentManager fragmentManager, Fragment fragment){
        // The tag identifies this progress dialog to the dialog manager.
        // setBussinessCancleable(false) keeps the dialog from being cancelled while the card is
        // being added.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS,"tag_add_card_process_dialog");
        builder.setBussinessCancleable(false).setDialogContext("添加中");
        CtripDialogExchangeModel model = builder.creat();
        CtripDialogManager.showDialogFragment(fragmentManager, model, fragment,null);
    }

    /**
     * 卡片日期显示
     */
    public static void showCardDateTip(TimeZone timeZone, View holder, String beginTimeStr, String cityName, Resources resources){
        if(resources==null)
            return;
        // Two calendars come from the same string. beginCalendar, parsed without a time zone,
        // gives the month, day and weekday that are shown. calendar, parsed in the given timeZone,
        // is used only for the today/tomorrow test below.
        Calendar beginCalendar = CtsDateUtil.getCalendarByDateTimeStr(beginTimeStr);
        Calendar calendar = CtsDateUtil.getCalendarByDateTimeStr(timeZone, beginTimeStr);
        if(beginCalendar == null || StringUtil.emptyOrNull(beginTimeStr))
            return;
        int beginMonth = DateUtil.getMonth(beginCalendar);
        int beginDay = DateUtil.getDay(beginCalendar);
        String weekStr = DateUtil.getShowWeekByCalendar2(beginCalendar);
        TextView cityNameTV = (TextView) holder.findViewById(R.id.city_name);
        TextView beginMonthTV = (TextView) holder.findViewById(R.id.month_tv);
        TextView beginDayTV = (TextView) holder.findViewById(R.id.day_tv);
        TextView beginWeekTV = (TextView) holder.findViewById(R.id.week_tv);
        // If the holder lacks any of the four views, nothing is set. The holder's layout must
        // contain all of city_name, month_tv, day_tv and week_tv.
        if(beginMonthTV == null || beginDayTV == null || beginWeekTV == null|| cityNameTV == null)
            return;
        cityNameTV.setText(cityName);
        beginMonthTV.setText(CtsStringUtil.getString(R.string.cts_month,beginMonth));
        beginDayTV.setText(Integer.toString(beginDay));
        // There are three styles. Today shows "今天" on a yellow badge at 11sp, tomorrow shows "明天"
        // on a gray badge at 11sp, and any other date shows the weekday string with no background
        // at 13sp. Each branch sets background, color, size and text, so a view shown again with
        // another date does not keep the earlier style.
        if(CtsDateUtil.isDateEqual(calendar)) {
            beginWeekTV.setText("今天");
            beginWeekTV.setBackground(resources.getDrawable(R.drawable.cts_time_tip_bg_yellow));
            beginWeekTV.setTextColor(resources.getColor(R.color.white));
            beginWeekTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }else if(CtsDateUtil.isNextDate(calendar)){
            beginWeekTV.setBackground(resources.getDrawable(R.drawable.cts_time_tip_bg_gray));
            beginWeekTV.setTextColor(resources.getColor(R.color.white));
            beginWeekTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            beginWeekTV.setText("明天");
        }else{
            beginWeekTV.setBackground(null);
            beginWeekTV.setTextColor(resources.getColor(R.color.cts_color_e64c4c4c));
            beginWeekTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            beginWeekTV.setText(weekStr);
        }
    }

}
