/*
 * Static helpers for the schedule main list: they show the authorization guide popup, request
 * recommendation and supplement (vice) card data, and fill in a date header view. Each request
 * method sets a sending flag on the MyTravelListCacheBean singleton before it sends. Both the
 * success and failure callbacks store the result or clear the cache, reset that flag, and then
 * call notifyDataSetChanged on the adapter so the list redraws from the cache. The send* methods
 * are gates: they call the request* methods only when both arguments are non-null, the network is
 * connected and isHaveNet is false.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;
import android.content.res.Resources;
import ctrip.android.schedule.R;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.SupplementCardGetRequest;
import ctrip.android.schedule.business.generate.SupplementCardGetResponse;
import ctrip.android.schedule.business.generate.model.SupplementCardArgModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.RecommendGroupBean;
import ctrip.android.schedule.business.viewmodel.SupplementCardHolder;
import ctrip.android.schedule.business.viewmodel.SupplementCardInfo;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.inter.ModuleManager;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardShowHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日程 列表 接口 请求 页面控制 等
 */
public class ScheduleCardRequestUtil {

    /**
     * The popup is shown only when all of these hold: the user is logged in, UserAuthorizedManager
     * reports no authorization, isAuthPosition is true, and the KEY_AUTH_GUIDE_TIP switch is off
     * for this user. If any of them fails, nothing happens.
     */
    public static void showAuthorizationGuide(Activity hostActivity, boolean isAuthPosition) {
        //弹出授权引导
        UserAuthorizedManager authorizedManager = UserAuthorizedManager.getInstance();
        if (CtsStatusSysMgr.isLogin()
                && !authorizedManager.isAuthorized()) {
            // The switch is read per user id, so one user turning it on does not suppress the
            // guide for another account on the same device.
            boolean isTip = CtsSwitchMgr.isOnWithUid(CtsSwitchMgr.KEY_AUTH_GUIDE_TIP);
            if (isAuthPosition && !isTip) {
                // isFalsh is set on the shared manager before gotoPopGuide, so it is already true
                // when the popup opens.
                authorizedManager.isFalsh = true;
                CtsBusMgr.gotoPopGuide(hostActivity, 1, "");
            }
        }
    }

    /**
     * Three conditions must pass before a request is sent. There must be a group that needs a
     * recommendation, a non-empty current token must be cached, and isHaveNet must be false.
     */
    public static void sendTimeLineRecommend(boolean isHaveNet
            , CtsCardsListShowDataMgr showDataMgr, final CtsCardExpandableAdapter adapter) {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer before");
        if (showDataMgr != null && adapter != null
                && CtsStatusSysMgr.isNetworkConnected() && !isHaveNet) {
            int groupId = showDataMgr.needGetRecommendGroupId();
            // A group id of 0 from needGetRecommendGroupId means no group needs recommendations,
            // so no request is made.
            if (groupId != 0) {
                if (CtsStringUtil.isNoEmpty(MyTravelListCacheBean.getInstance().getCurrentToken())) {
                    CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer after groupId--》" + groupId + "  token-->"
                            + MyTravelListCacheBean.getInstance().getCurrentToken());
                    requestTimeLineRecommend(MyTravelListCacheBean.getInstance().getCurrentToken(), groupId, showDataMgr, adapter);
                }
            }
        }
    }

    /**
     * isSuggestSending stays true until one of the callbacks below runs. If the cached address or
     * its coordinate is missing, the exception is caught and both coordinate strings stay empty,
     * but the request is still sent.
     */
    public static void requestTimeLineRecommend(String token, final int groupId
            , CtsCardsListShowDataMgr mCtsCardShowDataMgr, final CtsCardExpandableAdapter adapter) {
        MyTravelListCacheBean.getInstance().isSuggestSending = true;
        String latitudeStr = "";
        String longitudeStr = "";
        try {
            CTGeoAddress address = CtsLocationMgr.INSTANCE.getCachedGeoAddress();
            latitudeStr = String.valueOf(address.coordinate.latitude);
            longitudeStr = String.valueOf(address.coordinate.longitude);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        // cityId is narrowed to int here, because the sender takes an int city id.
        ModuleManager.getSuggestSender().getScheduleRecommend(token
                , (int) mCtsCardShowDataMgr.cityId
                , groupId, latitudeStr,
                longitudeStr, new DataEvent() {
            @Override
            public void onSuccess(Object scheduleRecommendResponse) {
                setScheduleRecommendResponse((ScheduleRecommendResponse) scheduleRecommendResponse);
            }

            // Builds one RecommendGroupBean for the requested group from the response, the group's
            // city name and the parsed groups, and adds it to the cache. groupId is captured from
            // the enclosing call, so each bean records which group it answers. For example, a
            // request for group 3 stores selectedIndex 3.
            public void setScheduleRecommendResponse(ScheduleRecommendResponse response) {
                MyTravelListCacheBean myTravelListCacheBean = MyTravelListCacheBean.getInstance();
                RecommendGroupBean bean = new RecommendGroupBean();
                bean.selectedIndex = groupId;
                bean.response = response;
                bean.title = myTravelListCacheBean.getCityNameByGroupId(groupId);
                bean.groups = myTravelListCacheBean.refreshRecommendData(response);
                myTravelListCacheBean.addCtsRecommendDataModel(bean);
                myTravelListCacheBean.isSuggestSending = false;
                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onSuccess response--》"
                        + response.result);
                adapter.notifyDataSetChanged();
            }

            // A failure clears all recommendation data in the cache, not just the data for this
            // group, and then resets the flag so a later call can send again.
            @Override
            public void onFail(int i, ResponseModel responseModel) {
                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onFail");
                MyTravelListCacheBean myTravelListCacheBean = MyTravelListCacheBean.getInstance();
                myTravelListCacheBean.clearRecommend();
                myTravelListCacheBean.isSuggestSending = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * No request is made when needGetViceCardGroupId returns an empty list of smart trip ids.
     */
    public static void sendViceCard(boolean isHaveNet
            , CtsCardsListShowDataMgr showDataMgr, final CtsCardExpandableAdapter adapter) {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendViceCardServer before");
        if (showDataMgr != null && adapter != null
                && CtsStatusSysMgr.isNetworkConnected() && !isHaveNet) {
            ArrayList<Long> smartTripIdList = showDataMgr.needGetViceCardGroupId();
            if (!smartTripIdList.isEmpty()) {
                requestViceCard(smartTripIdList, adapter);
            }
        }
    }

    /**
     * Builds one SupplementCardArgModel per trip id, in the same order as smartTripIdList. For
     * trips that have entries in mDeletedViceCardList, it attaches the deleted cards so the
     * request carries them.
     */
    public static void requestViceCard(final ArrayList<Long> smartTripIdList, final CtsCardExpandableAdapter adapter) {
        MyTravelListCacheBean.getInstance().isViceCardSending = true;
        ArrayList<SupplementCardArgModel> argModels = new ArrayList<>();
        ArrayList<SupplementCardInfo> viceList = new ArrayList<>();
        ArrayList<SupplementCardInfo> removeList = MyTravelListCacheBean.getInstance().mDeletedViceCardList;
        // Keeps only the deleted-card entries whose tripId is among the trips being requested.
        for (int i = 0; i < removeList.size(); i++) {
            if (smartTripIdList.contains(removeList.get(i).tripId)) {
                viceList.add(removeList.get(i));
            }
        }
        // Worked example: the ids are [11, 12] and the deleted list holds entries for trips 12 and
        // 30. viceList then keeps only trip 12. The args become {11, no deletedCards} and {12,
        // deletedCards of the trip 12 entry}.
        for (int i = 0; i < smartTripIdList.size(); i++) {
            SupplementCardArgModel arg = new SupplementCardArgModel();
            arg.smartTripId = smartTripIdList.get(i);
            // Only the first viceList entry matching this trip supplies deletedCards, because the
            // break stops the search.
            for (int j = 0; j < viceList.size(); j++) {
                if (viceList.get(j).tripId == smartTripIdList.get(i)) {
                    arg.deletedCards = viceList.get(j).cards;
                    break;
                }
            }
            argModels.add(arg);
        }
        SupplementCardGetRequest request = new SupplementCardGetRequest();
        request.args = argModels;

        SOAHTTPHelperV2.getInstance().sendRequest(request,
                SupplementCardGetResponse.class, new SOAHTTPHelperV2.HttpCallback<SupplementCardGetResponse>() {
                    @Override
                    public void onSuccess(SupplementCardGetResponse response) {
                        setViceCardResponse(response);
                    }

                    public void setViceCardResponse(SupplementCardGetResponse viceCardResponse) {
                        MyTravelListCacheBean myTravelListCacheBean = MyTravelListCacheBean.getInstance();
                        SupplementCardHolder holder = new SupplementCardHolder();
                        holder.response = viceCardResponse;

                        // The list is scrolled to a card only when the response has information
                        // items and a vice-card location is still pending. The flag is cleared
                        // first so this happens once. The target card id comes from
                        // ViceCardShowHelper.lastShowTime via getSmartIdByOrderId, and it is
                        // posted on the event bus as VICE_CARD_LOCATION.
                        if (!viceCardResponse.informationList.isEmpty() && CtsCardLocationMgr.INSTANCE.isNeedViceCardLocation) {
                            CtsCardLocationMgr.INSTANCE.isNeedViceCardLocation = false;
                            CtsCardLocationMgr.INSTANCE.locateCardId = CtsCardsListShowDataMgr.getInstance()
                                    .getSmartIdByOrderId(ViceCardShowHelper.lastShowTime);
                            CtripEventBus.post(new MainFragmentEvent("VICE_CARD_LOCATION", CtsCardLocationMgr.INSTANCE.locateCardId));
                        }

                        // The holder is cached even when informationList is empty, so the adapter
                        // always sees the latest response.
                        myTravelListCacheBean.addViceCardDataModel(holder);

                        myTravelListCacheBean.isViceCardSending = false;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(BaseHTTPRequest requestBase, Exception exception) {
                        // A failure clears all vice card data and resets the flag before the
                        // adapter redraws.
                        MyTravelListCacheBean myTravelListCacheBean = MyTravelListCacheBean.getInstance();
                        myTravelListCacheBean.clearViceCard();
                        myTravelListCacheBean.isViceCardSending = false;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    // 绑定日期header 数据
    public static void bindDateHeader(TimeZone timeZone, View headerView, String showDateStr, String cityName, Resources res) {
        // Nothing is bound when res is null. Two calendars are parsed from the same string. cal,
        // in the default zone, supplies the month, day and weekday text. timZoneCal, parsed with
        // the given timeZone, decides whether the date is today or tomorrow.
        if (res != null) {
            Calendar cal = CtsDateUtil.getCalendarByDateTimeStr(showDateStr);
            Calendar timZoneCal = CtsDateUtil.getCalendarByDateTimeStr(timeZone, showDateStr);
            // A null parse result or an empty date string leaves the header views unchanged.
            if (cal != null && !StringUtil.emptyOrNull(showDateStr)) {
                int month = DateUtil.getMonth(cal);
                int day = DateUtil.getDay(cal);
                String week = DateUtil.getShowWeekByCalendar2(cal);

                TextView cityNameTv = (TextView) headerView.findViewById(R.id.city_name);
                TextView monthTv = (TextView) headerView.findViewById(R.id.month_tv);
                TextView dayTv = (TextView) headerView.findViewById(R.id.day_tv);
                TextView weekTv = (TextView) headerView.findViewById(R.id.week_tv);
                // If any of the four views is missing, the method returns before setting any text,
                // so the header keeps whatever it showed before.
                if (monthTv == null || dayTv == null || weekTv == null || cityNameTv == null)
                    return;
                cityNameTv.setText(cityName);
                int calendarMonth = month;
                monthTv.setText(CtsStringUtil.getString(R.string.cts_month, calendarMonth));
                dayTv.setText(Integer.toString(day));
                // Today is checked before tomorrow. Today shows a yellow badge at 11sp, tomorrow
                // shows a gray badge at 11sp, and any other date shows the weekday at 13sp. The
                // last branch explicitly clears the background and restores the color and size, so
                // a header view bound again for a later date does not keep a badge style from an
                // earlier binding.
                if (CtsDateUtil.isDateEqual(timZoneCal)) {
                    weekTv.setText("今天");
                    weekTv.setBackground(res.getDrawable(R.drawable.cts_time_tip_bg_yellow));
                    weekTv.setTextColor(res.getColor(R.color.white));
                    weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                } else if (CtsDateUtil.isNextDate(timZoneCal)) {
                    weekTv.setBackground(res.getDrawable(R.drawable.cts_time_tip_bg_gray));
                    weekTv.setTextColor(res.getColor(R.color.white));
                    weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    weekTv.setText("明天");
                } else {
                    weekTv.setBackground(null);
                    weekTv.setTextColor(res.getColor(R.color.cts_color_e64c4c4c));
                    weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    weekTv.setText(week);
                }
            }
        }
    }
}
