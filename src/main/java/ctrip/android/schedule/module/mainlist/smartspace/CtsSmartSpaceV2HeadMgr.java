/*
 * Keeps the schedule home page's smart recommendation cards and destination weather, and switches
 * the page header between a card style and a plain style. sendHeadSmartRecommendServer locates the
 * user, and doHeadSmartRecommendCardGetRequest then fetches recommendations. The first returned
 * info block's destination drives sendGetWeatherInfoRequest, and the weather reply paints the
 * background and picks the header style through change2CardList. Card ids the user dismisses
 * collect in filteredCardIds, which every card getter skips and which can be serialized to and
 * restored from preferences. Scroll handlers fade the title bar by the header's offset, and the
 * background image's laid-out bounds are recorded so calcImage can stretch it and resetImageStyle
 * can restore it.
 */
package ctrip.android.schedule.module.mainlist.smartspace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.GetWeatherInfoRequest;
import ctrip.android.schedule.business.generatesoa.GetWeatherInfoResponse;
import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetRequest;
import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetResponse;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendCardInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationCallback;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.ListAnimationHelper;
import ctrip.android.schedule.module.discovery.CtsNoTripHelperBase;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsNetWorkUtils;
import ctrip.android.schedule.util.CtsStatusBarUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.OnUrlListener;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.pulltorefresh.internal.CtsLoadingLayout;
import ctrip.business.imageloader.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * An enum with a single constant gives one instance per process, so the lists, weather reply,
 * scroll state and image bounds below are shared by every caller that goes through INSTANCE.
 */
public enum CtsSmartSpaceV2HeadMgr {
    INSTANCE;
    /**
     * Info blocks from the last successful card request. Every reader in this class uses only the
     * element at index 0, whose cardList holds the cards that can be shown.
     */
    private final ArrayList<SmartRecommendInfoModel> recommendInfoList;
    /**
     * Last weather reply with result 0. It starts as an empty response and clearAllData resets it
     * to one, so isNewVersion and setGradientBackground read its fields directly.
     */
    private GetWeatherInfoResponse weatherResponse;
    private boolean notNeedResetTitle = false;
    /**
     * Recommend card ids the user has dismissed. Card getters skip any card whose id is in this
     * set, and adding the same id twice has no effect.
     */
    private final HashSet<String> filteredCardIds;
    /**
     * Preference key under which getPreferenceRecommandIds reads a JSON array of dismissed ids and
     * clearPreferenceRecommandIds writes an empty string. It also serves as the log tag for the
     * whole filtering flow.
     */
    public static final String CTS_RECOMMAND_ID_KEY = "CTS_RECOMMAND_ID_KEY";
    /**
     * Preference key holding, as text, the millisecond time at which the seven-day dismissal was
     * chosen.
     */
    private final String sevenDaysKey = "CTS_SEVEN_DAYS_KEY";
    /**
     * Ratio of background height to device width, used for both the weather image and the
     * animation view. For example, a 1080 px wide device gives (int)(1080 * 0.936) = 1010 px.
     */
    public static float BACKGROUND_RATE = 0.936F;

    CtsSmartSpaceV2HeadMgr() {
        recommendInfoList = new ArrayList<>();
        weatherResponse = new GetWeatherInfoResponse();
        filteredCardIds = new HashSet<>();
    }

    public void setIsNotNeedResetTitle(boolean isNotNeedResetTitle) {
        CtsLog.d("setIsNotNeedResetTitle", "isNotNeedResetTitle:" + isNotNeedResetTitle);
        notNeedResetTitle = isNotNeedResetTitle;
    }

    /**
     * 清除所有返回的数据
     */
    public void clearAllData() {
        // Only server data is dropped. filteredCardIds survives, so dismissed cards stay hidden
        // after a reload.
        recommendInfoList.clear();
        weatherResponse = new GetWeatherInfoResponse();
    }


    /**
     * 判断是否只剩下一个智能推荐 card
     */
    public boolean isOnlyOne() {
        // Counts the raw card list of the first info block, including cards already in
        // filteredCardIds. One filtered card therefore still makes this return true.
        if (CtsCollectionUtil.isNotEmpty(recommendInfoList)
                && CtsCollectionUtil.isNotEmpty(recommendInfoList.get(0).cardList)
                && recommendInfoList.get(0).cardList.size() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 返回最上面一个智能推荐卡片
     */
    public SmartRecommendCardInfoModel getUnFilteredTopRecommendCardInfoModel() {
        // Walks the first block's cards in server order and returns the first one whose id is not
        // filtered. It returns null when there is no data or every card is filtered, and
        // setFilteredRecommendCardId uses that null to detect that all cards are gone.
        if (CtsCollectionUtil.isNotEmpty(recommendInfoList)
                && CtsCollectionUtil.isNotEmpty(recommendInfoList.get(0).cardList)) {
            for (SmartRecommendCardInfoModel smartRecommendCardInfoModel : recommendInfoList.get(0).cardList) {
                if (!filteredCardIds.contains(smartRecommendCardInfoModel.recommendCardId)) {
                    return smartRecommendCardInfoModel;
                }
            }
        }
        return null;
    }

    /**
     * 返回未被过滤的智能推荐卡片list
     */
    public ArrayList<SmartRecommendCardInfoModel> getUnFilteredRecommendCardInfoModelList() {
        // Uses the same filter as getUnFilteredTopRecommendCardInfoModel but collects every
        // surviving card into a new list. For example, cards A, B and C with B filtered give [A,
        // C]. It never returns null.
        if (CtsCollectionUtil.isNotEmpty(recommendInfoList)
                && CtsCollectionUtil.isNotEmpty(recommendInfoList.get(0).cardList)) {
            ArrayList<SmartRecommendCardInfoModel> results = new ArrayList<>();
            for (SmartRecommendCardInfoModel smartRecommendCardInfoModel : recommendInfoList.get(0).cardList) {
                if (!filteredCardIds.contains(smartRecommendCardInfoModel.recommendCardId)) {
                    results.add(smartRecommendCardInfoModel);
                }
            }
            return results;
        }
        return new ArrayList<>();
    }

    /**
     * 获取可以被用到的智能推荐card周围的数据
     */
    public SmartRecommendInfoModel getRecommendInfoModel() {
        // Returns null when no successful reply has filled the list since the last clearAllData,
        // including while a card request is still in flight.
        if (CtsCollectionUtil.isNotEmpty(recommendInfoList)) {
            return recommendInfoList.get(0);
        }
        return null;
    }

    /**
     * 获取天气信息，防空指针异常
     */
    public GetWeatherInfoResponse getGetWeatherInfoResponse() {
        // The empty response on the null path is not stored, so each such call hands back a new
        // empty object.
        if (null != weatherResponse) {
            return weatherResponse;
        } else {
            return new GetWeatherInfoResponse();
        }
    }

    /**
     * 发送拉取天气的请求
     * cityId         城市id
     * districtId     行政区id
     * 请求成功后刷新天气数据
     */
    public void sendGetWeatherInfoRequest(int cityId, long districtId,String date,ScheduleMainFragment.HeadViews headViews) {
        // Called with the first info block's destination city, district and weather date once
        // recommendations arrive.
        GetWeatherInfoRequest request = new GetWeatherInfoRequest();
        request.cityId = cityId;
        request.districtId = districtId;
        request.date = date;
        CtsSoaRequestSender.sendRequest(request, GetWeatherInfoResponse.class, new ResponseCallback<GetWeatherInfoResponse>() {
            @Override
            public void onSuccess(GetWeatherInfoResponse getWeatherInfoResponse) {
                // A non-zero result keeps the previous weather and makes no view change at all,
                // unlike the error path below, which still picks the header style.
                if (getWeatherInfoResponse.result == 0) {
                    weatherResponse = getWeatherInfoResponse;
                    // The background is painted and weatherResponse is set before change2CardList.
                    // isNewVersion therefore already sees the new dayWeatherName when it chooses
                    // the header style.
                    setBackgroundViews(headViews);
                     // 这里直接走进行现实的代码
                     INSTANCE.change2CardList(headViews);

                    if (null != headViews && null != headViews.smartSpaceHeadView){
                        headViews.smartSpaceHeadView.setWeather(headViews);
                    }
                }
            }

            // On failure the header style is still chosen. weatherResponse keeps what it held,
            // which is empty when this follows doHeadSmartRecommendCardGetRequest, so only
            // unfiltered cards can select the card style.
            @Override
            public void onError(ApiError apiError) {
                // 这里直接走进行现实的代码
                INSTANCE.change2CardList(headViews);

                if (null != headViews && null != headViews.smartSpaceHeadView){
                    headViews.smartSpaceHeadView.setWeather(headViews);
                }
            }
        });
    }

    /**
     * 发送获取行程推荐信息请求
     * locationCityId          定位的城市id
     * coordinate              坐标系包含经度纬度
     * callback               结果回调  过滤 card 时传递回调，其他 case 传递 null
     */
    public void doHeadSmartRecommendCardGetRequest(int locationCityId,CTCoordinate2D coordinate, FilterCallback callback,ScheduleMainFragment.HeadViews headViews,long filteredSmartId) {

        // With debug switch 3 on, no request is sent and the stored cards and weather are left
        // untouched.
        if (CtsTestDebugMgr.isTestSwitch3()){
            return;
        }
        SmartRecommendCardGetRequest request = new SmartRecommendCardGetRequest();
        request.token = CtsDataCenterMgr.INSTANCE.getCurrentToken();
        request.locationCityId = locationCityId;
        // A latitude or longitude equal to -180 is sent as an empty string rather than as a
        // number.
        request.latitude = coordinate.latitude != -180 ? String.valueOf(coordinate.latitude) : "";
        request.longitude = coordinate.longitude != -180 ? String.valueOf(coordinate.longitude) : "";
        request.coordinateSystem = coordinate.coordinateType.getName();

        // filteredCardId is set only for a positive id, so the plain header refresh, which passes
        // 0, sends none.
        if (filteredSmartId > 0)
        request.filteredCardId = String.valueOf(filteredSmartId);

        // Cards and weather are cleared before sending. Between send and reply the getters return
        // empty results and isNewVersion returns false.
        clearAllData();
        CtsSoaRequestSender.sendRequest(request, SmartRecommendCardGetResponse.class, new ResponseCallback<SmartRecommendCardGetResponse>() {
            @Override
            public void onSuccess(SmartRecommendCardGetResponse smartRecommendCardGetResponse) {
                // A non-zero result leaves the list empty, but the callback, the head view and the
                // header style are still updated below.
                if (smartRecommendCardGetResponse.result == 0) {
                    recommendInfoList.addAll(smartRecommendCardGetResponse.informationList);
                }
                // The filter callback receives false on every successful reply, even when the list
                // stayed empty.
                if (null != callback) {
                    callback.onFilterResult(false);
                }

                if (null != headViews && null != headViews.smartSpaceHeadView){
                    headViews.smartSpaceHeadView.setSmartSpace(false);
                }

                // When an info block exists, the header style is decided after the weather reply.
                // Otherwise it is decided now, using whatever weather is held, which is empty
                // after the clear above.
                SmartRecommendInfoModel recommendInfoModel = getRecommendInfoModel();
                if (null != recommendInfoModel) {
                    sendGetWeatherInfoRequest(recommendInfoModel.desCityId,recommendInfoModel.desDistrictId,recommendInfoModel.weatherDate,headViews);
                } else {
                    // 这里直接走进行现实的代码
                    INSTANCE.change2CardList(headViews);

                    if (null != headViews && null != headViews.smartSpaceHeadView){
                        headViews.smartSpaceHeadView.setWeather(headViews);
                    }
                }
            }

            // On error the data cleared above stays empty, and no callback or view update happens.
            @Override
            public void onError(ApiError apiError) {
                // 不做处理
            }
        });
    }

    /**
     * 主页头部推荐的卡片
     * 校验定位权限
     */
    public void sendHeadSmartRecommendServer(Activity activity,ScheduleMainFragment.HeadViews headViews) {
        // Plain header refresh with no filter callback and no filtered id.
        sendHeadSmartRecommendServer(activity, null,headViews, 0L);
    }

    // 主页头部推荐卡片，不是对卡片进一步详细信息的请求
    public void sendHeadSmartRecommendServer(Activity activity,FilterCallback callback, long filteredSmartId) {
        // Passes no head views, so the data and the callback are refreshed while every view step
        // downstream returns early on its null check.
        sendHeadSmartRecommendServer(activity,callback,null,filteredSmartId);
    }

    public void sendHeadSmartRecommendServer(Activity activity,FilterCallback callback,ScheduleMainFragment.HeadViews headViews, long filteredSmartId) {

        CtsLog.d(CTS_RECOMMAND_ID_KEY,"sendHeadSmartRecommendServe   filteredSmartId--》" + filteredSmartId);

        // All three location outcomes end in doHeadSmartRecommendCardGetRequest. Failure and
        // unavailability fall back to the city id and coordinate that CtsLocationMgr already
        // holds.
        CtsLocationMgr.INSTANCE.startLocatingByPermissions(activity, new CtsLocationCallback() {
            @Override
            public void onLocationSuccess(CTGeoAddress ctGeoAddress, CTCtripCity ctCtripCity) {
                super.onLocationSuccess(ctGeoAddress, ctCtripCity);
                // Without any city entity, no request is sent, and the stored data and header stay
                // as they were.
                if (ctCtripCity == null || ctCtripCity.CityEntities == null || ctCtripCity.CityEntities.size() <= 0){
                }else {
                    int cityId;
                    try {
                        CTCtripCity.CityEntity entity = ctCtripCity.CityEntities.get(0);
                        // CityID is parsed as an integer. A non-numeric value throws, the
                        // exception goes to testForceCrash, and no request is sent.
                        cityId = Integer.valueOf(entity.CityID);

                        doHeadSmartRecommendCardGetRequest(cityId, ctGeoAddress.coordinate,callback,headViews,filteredSmartId);
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                super.onLocationFail(failType);
                try {
                    CTCoordinate2D ctCoordinate2D = CtsLocationMgr.INSTANCE.getCoordinate2D();
                    // The long city id from CtsLocationMgr is narrowed with an int cast before it
                    // is sent.
                    doHeadSmartRecommendCardGetRequest((int) CtsLocationMgr.INSTANCE.getCityId(), ctCoordinate2D,callback,headViews,filteredSmartId);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }

            @Override
            public void onLocationUnavailable() {
                super.onLocationUnavailable();
                try {
                    CTCoordinate2D ctCoordinate2D = CtsLocationMgr.INSTANCE.getCoordinate2D();
                    doHeadSmartRecommendCardGetRequest((int) CtsLocationMgr.INSTANCE.getCityId(), ctCoordinate2D, callback,headViews,filteredSmartId);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });
    }

    /**
     * 清除缓存的已经过滤的card id
     */
    public void clearPreferenceRecommandIds() {
        // Clears both the stored value and the in-memory set, so every dismissed card shows again
        // on the next getter call.
        CtsLog.d(CTS_RECOMMAND_ID_KEY,"clearPreferenceRecommandIds");
        SchedulePreference.getInstance().setString(CTS_RECOMMAND_ID_KEY, "");
        filteredCardIds.clear();
    }

    /**
     * 返回需要被过滤的id
     * @return json 数组
     */
    public String storePreferenceRecommandIds() {
        // Only serializes the set into a JSON array string for the caller. Nothing is written to
        // preferences here.
        String string = CtsConvertUtils.toJSONString(filteredCardIds);
        CtsLog.d(CTS_RECOMMAND_ID_KEY,"storePreferenceRecommandIds-->" + string);
        // Resetting motionUrl makes the next setBackgroundViews load and play the weather
        // animation again, even when its URL is unchanged.
        motionUrl = "";
        return string;
    }

    /**
     * 用于显示恢复显示
     */
    public void getPreferenceRecommandIds() {
        try {
            String string = SchedulePreference.getInstance().getString(CTS_RECOMMAND_ID_KEY, "");
            CtsLog.d(CTS_RECOMMAND_ID_KEY,"getPreferenceRecommandIds-->" + string);
            // This replaces rather than merges. Because the set is cleared first, an empty string,
            // a null parse result or a parse exception all leave it empty.
            filteredCardIds.clear();
            HashSet<String> result = CtsConvertUtils.parseObject(string, HashSet.class);
            if (null != result) {
                filteredCardIds.addAll(result);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 设置过滤的recommandIds
     * @param smartRecommendCardInfoModel 为空时取最上面一个未过滤的卡片
     * @return true，全部推荐删除结束，false 未删除结束
     */
    public boolean setFilteredRecommendCardId(Activity activity,SmartRecommendCardInfoModel smartRecommendCardInfoModel,FilterCallback callback) {

        // Returns true only when this call filtered the last remaining unfiltered card of the
        // first info block.
        boolean removeResult = false;

        try {
           // With a null argument, the top unfiltered card is the one dismissed.
           if (null == smartRecommendCardInfoModel) {
               smartRecommendCardInfoModel = getUnFilteredTopRecommendCardInfoModel();
           }

           // A card without an id cannot be filtered, and the method then returns false without
           // any request.
           if (null != smartRecommendCardInfoModel && CtsStringUtil.isNoEmpty(smartRecommendCardInfoModel.recommendCardId)) {
               filteredCardIds.add(smartRecommendCardInfoModel.recommendCardId);
               CtsLog.d(CTS_RECOMMAND_ID_KEY, "filteredCardIdSet-->" + CtsConvertUtils.toJSONString(filteredCardIds));
               // Checked after the add. For example, two cards with one already filtered become
               // fully filtered here, so removeResult becomes true.
               if (null == getUnFilteredTopRecommendCardInfoModel()) {//删除完成
                   removeResult = true;
                   if (!CtsTestDebugMgr.isTestSwitch3()) {
                       SmartRecommendInfoModel model = getRecommendInfoModel();
                       if (null != model) {
                           // The server is asked again with this block's smartTripId as the
                           // filtered id, and the callback later receives the reload result.
                           sendHeadSmartRecommendServer(activity, callback, model.smartTripId);
                       }
                      // 当用户将所有的列表删除时,同步删掉本地缓存
                       clearPreferenceRecommandIds();
                   }
               }
           }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
       return removeResult;
    }

    /**
     * 头部七天内不再显示推荐卡片，记录点击七天内不再显示的时间，下次比较时间差即可
     */
    public void setDismiss7Days() {
        // Stores the current millisecond time as text, which isShowDismiss7Days later subtracts
        // from the current time.
        SchedulePreference.getInstance().setString(sevenDaysKey,String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 头部七天内不再显示推荐卡片逻辑
     * 没有被记录默认会显示
     * @return 未记录或记录已超过七天返回 true，七天内返回 false
     */
    public boolean isShowDismiss7Days() {
        // Starts true, so if parsing fails and testForceCrash returns, the card is still shown.
        boolean result = true;
        String recordTimeStr = SchedulePreference.getInstance().getString(sevenDaysKey,"");
        if (CtsStringUtil.isEmpty(recordTimeStr)) {
            return true;
        }
        long recordTime;
        try {
            recordTime = Long.valueOf(recordTimeStr);
            long now = System.currentTimeMillis();
            // Seven days is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. A record from
            // eight days ago gives true and one from two days ago gives false. A record equal to
            // or later than now gives false.
            if (now > recordTime) {
               result = !(now - recordTime <= 7 * 24 * 60 * 60 * 1000);
            } else {
               result = false;
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return result;
    }


    /**
        新老版本的切换
     */
    public static int alphaConst = 255;

    /**
     * Tag for the no-trip header view. doNotripTranslateAnimal fades the title only when the first
     * visible child carries exactly this tag.
     */
    public static String ctsNoTripHeadViewTAG = "ctsNoTripHeadViewTAG";

    /**
     * 切换到老版本
     */
    public void change2OldVersion(ScheduleMainFragment.HeadViews headViews) {

        // Null head views, as passed by the filter reload path, skip every view change.
        if (null == headViews) {
            return;
        }
        try {
            CtsLog.d(CtsSmartSpaceV2HeadMgr.class.getSimpleName(),"change2OldVersion");
                // The style switch runs only when the title background, title image and both icons
                // are present.
                if (headViews.titleBackgroundView != null && headViews.titleImage != null && headViews.headIcon != null && headViews.planeIcon != null) {
               // 加载样式切换为黑色
                 headViews.refreshListView.setLoadType(CtsLoadingLayout.LoadingType.Black);
                 // 智能推荐设置影藏
                 headViews.smartSpaceHeadView.configVisible(false,headViews);

                 headViews.oldVersionView.setVisibility(View.VISIBLE);
                 // The old style shows the title bar background at full alpha, which is the same
                 // state the scroll handlers reach past alphaScrollRange.
                 headViews.titleBackgroundView.getBackground().mutate().setAlpha(alphaConst);
             // 切换标题
                        headViews.titleImage.setImageResource(R.drawable.cts_head_title_1);
              // 采用黑色图标
                headViews.headIcon.setImageResource(R.drawable.cts_head_icon_1, true);
                headViews.planeIcon.setImageResource(R.drawable.item_icon_plane_online_head, true);
               // 显示分割线
                headViews.titleDivider.setVisibility(View.VISIBLE);
              }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 切换到新版本
     */
    public void change2NewVersion(ScheduleMainFragment.HeadViews headViews) {

        if (null == headViews) {
            return;
        }
        try {
            CtsLog.d(CtsSmartSpaceV2HeadMgr.class.getSimpleName(),"change2NewVersion");
            // The new style needs the same four views present before it touches anything.
            if (headViews.titleBackgroundView != null && headViews.titleImage != null && headViews.headIcon != null && headViews.planeIcon != null) {
                if (!INSTANCE.isNotNeedResetTitle()) {
                    INSTANCE.setIsNotNeedResetTitle(false);
                    // 切换标题
                    headViews.titleBackgroundView.getBackground().mutate().setAlpha(0);
                    // The copywriting title appears only when CtsStatusMemoryMgr reports cards.
                    // Otherwise the plain title sits on the now transparent bar.
                    headViews.titleImage.setImageResource(CtsStatusMemoryMgr.instance.isHasCards() ? R.drawable.cts_head_title_2_copywriting : R.drawable.cts_head_title_1);
                    // 采用白色图标
                    headViews.headIcon.setImageResource(R.drawable.cts_head_icon_2, false);
                    headViews.planeIcon.setImageResource(R.drawable.item_icon_plane_online_head_2, false);
                }

               // 加载样式切换为白色
                headViews.refreshListView.setLoadType(CtsLoadingLayout.LoadingType.White);
               // 智能推荐设置显示
                headViews.smartSpaceHeadView.configVisible(true,headViews);

                // 隐藏老版本视图
                headViews.oldVersionView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 根据智能推荐逻辑 列表中是否有数据，有数据为新版本，无数据为老版本
     */
    public boolean isNewVersion() {
        // 天气有值判断天气有数据
        boolean hasWeather = CtsStringUtil.isNoEmpty(weatherResponse.dayWeatherName);
        // 推荐有值判断推荐有数据
        boolean hasRecommend = getUnFilteredTopRecommendCardInfoModel() == null ? false : true;
        // Card style needs the A/B switch on and either a weather name or at least one unfiltered
        // card. With every card dismissed but weather loaded, the result is still true.
        return CtsABTestUtil.isNewSmartCardList() && (hasWeather || hasRecommend);
    }

    /**
     * 切换到 topView 的大样式
     */
    public void change2CardList(ScheduleMainFragment.HeadViews headViews) {
        // The single switch point between the two header styles, called after each recommendation
        // or weather outcome.
        if (INSTANCE.isNewVersion()) {
            change2NewVersion(headViews);
        } else {
            change2OldVersion(headViews);
        }
    }

    /**
     * 重置标题背景的透明度
     */
    public void resetAllView(AbsListView listView,ScheduleMainFragment.HeadViews headViews) {

        // The title background is reset to transparent only in card style. The old style keeps its
        // alpha.
        if (!INSTANCE.isNewVersion()) {
            return;
        }

        if (null != listView && null != headViews && null != headViews.titleBackgroundView){
           // 重置透明度
            headViews.titleBackgroundView.getBackground().mutate().setAlpha(0);
        }
    }

    /**
     * Scroll state for doCardListTranslateAnimal: the last absolute header offset, the last
     * applied alpha and the last title image chosen. The image cache keeps the bar from being
     * restyled on every scroll event.
     */
    int lastScrollTop = 0;
    int lastAlpha = 0;
    int lastImageResId = 0;
    /**
     * Offset in pixels over which the title bar fades from 0 to alphaConst.
     */
    int alphaScrollRange = 200;

    /**
     * 必须保证有数据才会走这个动画专场，否则不会走
     */
    public void doCardListTranslateAnimal(AbsListView listView,ScheduleMainFragment.HeadViews headViews) {
        try {

            if (!INSTANCE.isNewVersion()) {
                return;
            }

            if (null == listView || null == headViews) {
                return;
            }

            View firstChildView = listView.getChildAt(0);
            View secondView = null;

            if (listView.getChildCount() > 1) {
                secondView = listView.getChildAt(1);
            }
            if (null == firstChildView) {
                return;
            }
            // Fading happens only while the smart space head view is the first visible row of the
            // list.
            if (firstChildView instanceof CtsSmartSpaceHeadView) {
                // 动画发生变化不执行列表动画
                ListAnimationHelper.stopAnimation(headViews.animationView);

                int headTop = firstChildView.getTop();
                CtsLog.d("headTop", "headTop-->" + headTop);

                // getTop is zero or negative while the head scrolls up, so its absolute value is
                // the distance scrolled. isDown computed from it is used only for logging.
                int absHeadTop = Math.abs(headTop);

                boolean isDown = absHeadTop > lastScrollTop;

                // Moves of 4 px or less are ignored, and the stored offset advances only past that
                // step. Slow scrolling therefore updates the bar in steps.
                if (Math.abs(absHeadTop - lastScrollTop) > 4) {

                    lastScrollTop = absHeadTop;

                    // new alpha 变化规则为 0->alphaConst  0 -> alphaScrollRange
                    int newAlpha = (absHeadTop >= 0 && absHeadTop <= alphaScrollRange) ? ((alphaConst * absHeadTop) / (alphaScrollRange)) : (absHeadTop > alphaScrollRange ? alphaConst : 0);
                    // newAlpha is 255 * offset / 200 with integer division, held at 255 past 200
                    // px. For example, 50 px gives 63, 100 px gives 127 and 300 px gives 255. An
                    // unchanged alpha ends the call before any view is touched.
                    if (lastAlpha == newAlpha) {
                        // 无变化
                        return;
                    }
                    lastAlpha = newAlpha;

                    // image res 0 - alphaConst/2 为 白色   白色 - 黑色
                    if (null != headViews.titleBackgroundView && null != headViews.titleImage && null != headViews.headIcon && null != headViews.planeIcon) {


                        // alphaConst / 2 is 127. Alpha from 1 to 126 uses the light style, 127 and
                        // above the dark style, and 0 keeps whichever style was last applied.
                        // lastImageResId makes each style change happen once per crossing.
                        if (newAlpha > 0 && newAlpha < alphaConst / 2) {
                            if (lastImageResId != R.drawable.cts_head_title_2_copywriting) {
                                lastImageResId = R.drawable.cts_head_title_2_copywriting;

                                applyHeadStyle(headViews,true);
                            }
                        } else if (newAlpha >= alphaConst / 2) {
                            if (lastImageResId != R.drawable.cts_head_title_1) {
                                lastImageResId = R.drawable.cts_head_title_1;

                                applyHeadStyle(headViews,false);
                            }
                        }
                        // The background alpha is applied on every changed value, even when the
                        // style stays the same.
                        headViews.titleBackgroundView.getBackground().mutate().setAlpha(newAlpha);
                        CtsLog.e("ctsOnScroll", "isDown-->" + isDown + "    headTop-->" + headTop + "   alpha-->" + absHeadTop + "    newAlpha-->" + newAlpha);
                    }
                }

            } else {
                // When neither the first nor the second row is the head view, the bar takes the
                // fully scrolled dark state. When the head is the second row, nothing changes.
                if (!(secondView instanceof CtsSmartSpaceHeadView)) {
                    setCardListPullDownFinalState(headViews,false);
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 根据采用的样式不同，设置titleBar上的样式和字体样式，统一的入口，
     * @param flag true 采用白色样式 false 采用黑色样式
     */
    private void applyHeadStyle(ScheduleMainFragment.HeadViews headViews,boolean flag) {
       try {
           // A true flag gives the light title and icons with the divider hidden and passes false
           // to the status bar helper. A false flag gives the dark ones with the divider shown and
           // passes true.
           headViews.titleImage.setImageResource(flag ? R.drawable.cts_head_title_2_copywriting : R.drawable.cts_head_title_1);
           headViews.headIcon.setImageResource(flag ? R.drawable.cts_head_icon_2 : R.drawable.cts_head_icon_1, !flag);
           headViews.planeIcon.setImageResource(flag ? R.drawable.item_icon_plane_online_head_2 : R.drawable.item_icon_plane_online_head, !flag);
           headViews.titleDivider.setVisibility(flag ? View.GONE : View.VISIBLE);
           CtsStatusBarUtil.setScheduleStatusBar(CtsAppMgr.getCurrentActivity(), !flag);
       } catch (Exception e) {
           CtsTestDebugMgr.testForceCrash(e);
       }

    }

    /**
     * 设置列表下拉后头部的最终样式，isLastPosition 为 true 时背景透明，否则不透明
     */
    public void setCardListPullDownFinalState(ScheduleMainFragment.HeadViews headViews,boolean isLastPosition) {
        CtsLog.d("setPullDownState","setPullDownState");

        if (!INSTANCE.isNewVersion()) {
            return;
        }

        try {
                // 切换标题
                headViews.titleImage.setImageResource(isLastPosition ? R.drawable.cts_head_title_2_copywriting : R.drawable.cts_head_title_1);
                // 切换图标
                headViews.headIcon.setImageResource(isLastPosition ? R.drawable.cts_head_icon_2 : R.drawable.cts_head_icon_1, !isLastPosition);
                headViews.planeIcon.setImageResource(isLastPosition ? R.drawable.item_icon_plane_online_head_2 : R.drawable.item_icon_plane_online_head, !isLastPosition);
                // A true isLastPosition matches scroll offset 0: transparent bar, light title and
                // icons, and no divider. A false value matches the fully scrolled look with an
                // opaque bar.
                headViews.titleBackgroundView.getBackground().mutate().setAlpha(isLastPosition ? 0 : alphaConst);
                headViews.titleDivider.setVisibility(isLastPosition ? View.GONE : View.VISIBLE);
                CtsStatusBarUtil.setScheduleStatusBar(CtsAppMgr.getCurrentActivity(),!isLastPosition);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }


    /**
     * 滚动的过程中，修改alpha值
     */
    int lastNoTripScrollTop = 0;
    /**
     * Separate offset and alpha state for the no-trip page, so its scrolling does not disturb the
     * card list's values.
     */
    int lastNoTripAlpha = 0;
    /**
     * Follows the same 4 px step and the same 0 to 200 px mapping onto 0 to 255 alpha as
     * doCardListTranslateAnimal. Only the no-trip title background alpha changes, with no style
     * swap.
     */
    public void doNotripTranslateAnimal(View firstChildView, CtsNoTripHelperBase.NoTripViews noTripViews) {

        if (null == firstChildView || null == noTripViews) {
            return;
        }
        try {
            CtsLog.d("doAnimal", "firstChildView-->" + firstChildView.getClass().getSimpleName());
            // A tag that is not a String throws ClassCastException, which is caught below. A null
            // tag simply fails the equals check.
            String tag = (String) firstChildView.getTag();
            if (ctsNoTripHeadViewTAG.equals(tag)) {
                int headTop = firstChildView.getTop();
                CtsLog.d("headTop", "headTop-->" + headTop);

                int absHeadTop = Math.abs(headTop);

                boolean isDown = absHeadTop > lastNoTripScrollTop;

                if (Math.abs(absHeadTop - lastNoTripScrollTop) > 4) {

                    lastNoTripScrollTop = absHeadTop;

                    // new alpha 变化规则为 0->alphaConst  0 -> alphaScrollRange
                    int newAlpha = (absHeadTop >= 0 && absHeadTop <= alphaScrollRange) ? ((alphaConst * absHeadTop) / (alphaScrollRange)) : (absHeadTop > alphaScrollRange ? alphaConst : 0);
                    if (lastNoTripAlpha == newAlpha) {
                        // 无变化
                        return;
                    }
                    lastNoTripAlpha = newAlpha;

                    if (null != noTripViews.cts_no_trip_title && null != noTripViews.cts_no_trip_set_iv) {
                        noTripViews.cts_no_trip_title.getBackground().mutate().setAlpha(newAlpha);
                        CtsLog.e("ctsOnScroll", "isDown-->" + isDown + "    headTop-->" + headTop + "   alpha-->" + absHeadTop + "    newAlpha-->" + newAlpha);
                    }
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * URL of the weather animation last started. It is compared with the reply's motionUrl so the
     * same animation is not reloaded on every weather refresh.
     */
    private String motionUrl = "";

    /**
     * 设置背景
     */
    public void setBackgroundViews(ScheduleMainFragment.HeadViews headViews) {
        try {

            if (null == headViews || null == headViews.headBackgroundLayout) {
                return;
            }

            // Goes through the null-safe getter, so a missing reply yields empty fields instead of
            // an exception.
            GetWeatherInfoResponse response = INSTANCE.getGetWeatherInfoResponse();

            ImageView image = headViews.headBackgroundLayout.findViewById(R.id.cts_weather_bg_iv);
            LottieAnimationView lottieAnimationView = headViews.headBackgroundLayout.findViewById(R.id.cts_weather_bg_lottie);

            View gradientView = headViews.headBackgroundLayout.findViewById(R.id.cts_head_back_alpha);

            // The listener captures the views found above. Clearing the image when loading starts
            // keeps the previous city picture from showing while the new one loads.
            CtsImageLoader.loadBitmap(response.cityImage, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String s, ImageView imageView) {
                    clearImage();
                }

                @Override
                public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                    clearImage();
                    // Without an image, the gradient uses fully opaque colors on both sides.
                    setGradientBackground(gradientView, false);
                }

                @Override
                public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                    try {
                        if (null == bitmap || bitmap.isRecycled()) {
                            clearImage();
                        } else {
                            image.setImageBitmap(bitmap);
                            image.setBackground(null);
                            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                            // The height follows BACKGROUND_RATE, so the image keeps the same
                            // height-to-width proportion on every device width.
                            layoutParams.height = (int)(CtsDeviceUtil.getDeviceWidth() * BACKGROUND_RATE);
                            image.setLayoutParams(layoutParams);

                            // Bounds are read in a posted runnable after the new layout params
                            // take effect, so recordImage stores the laid-out position rather than
                            // the old one.
                            image.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        recordImage(image);
                                    } catch (Exception e) {
                                        CtsTestDebugMgr.testForceCrash(e);
                                    }
                                }
                            });
                        }
                        // Reached after both branches, so every completed load ends with the
                        // gradient whose right color is translucent.
                        setGradientBackground(gradientView,true);
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }

                private void clearImage() {
                    try {
                        image.setImageDrawable(null);
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            });

            try {
                // motionUrl is updated only after the URL checks as valid. An invalid URL is
                // therefore checked again on the next call.
                if (!motionUrl.equals(response.motionUrl)) {
                    CtsNetWorkUtils.isValid(response.motionUrl, new OnUrlListener() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {

                                ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
                                // The animation view gets the same device-width-based height as
                                // the image, so the two layers line up.
                                layoutParams.height = (int)(CtsDeviceUtil.getDeviceWidth() * BACKGROUND_RATE);
                                lottieAnimationView.setLayoutParams(layoutParams);

                                lottieAnimationView.setAnimationFromUrl(response.motionUrl);
                                lottieAnimationView.playAnimation();
                                motionUrl = response.motionUrl;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    private void setGradientBackground(View gradientView,boolean hasImage) {
        // Both colors start with a hash sign. With an image, the right color gains an alpha byte,
        // turning the six-digit form into the eight-digit ARGB form that Color.parseColor reads as
        // translucent.
        StringBuffer leftBuffer = new StringBuffer();
        leftBuffer.append("#");
        StringBuffer rightBuffer = new StringBuffer();
        rightBuffer.append("#");

        if (hasImage) {
            rightBuffer.append("76");
        }
        int[] colors = new int[2];
        // weatherMotion from the last successful weather reply selects the color pair. Cases 2 and
        // 4 share one pair, and any value outside 0 to 7 falls to the default pair.
        switch (weatherResponse.weatherMotion) {
            case 0:
                colors[0] = Color.parseColor(leftBuffer.append("5CDEDB").toString());
                colors[1] = Color.parseColor(rightBuffer.append("0086F6").toString());
                break;
            case 1:

                colors[0] = Color.parseColor(leftBuffer.append("35A8FF").toString());
                colors[1] = Color.parseColor(rightBuffer.append("008DE6").toString());
                break;
            case 2:
                colors[0] = Color.parseColor(leftBuffer.append("6199C6").toString());
                colors[1] = Color.parseColor(rightBuffer.append("91BFDC").toString());
                break;
            case 3:

                colors[0] = Color.parseColor(leftBuffer.append("1874A6").toString());
                colors[1] = Color.parseColor(rightBuffer.append("6BBAD6").toString());
                break;
            case 4:

                colors[0] = Color.parseColor(leftBuffer.append("6199C6").toString());
                colors[1] = Color.parseColor(rightBuffer.append("91BFDC").toString());
                break;
            case 5:

                colors[0] = Color.parseColor(leftBuffer.append("6A87A4").toString());
                colors[1] = Color.parseColor(rightBuffer.append("A5B7C9").toString());
                break;
            case 6:

                colors[0] = Color.parseColor(leftBuffer.append("3E4B75").toString());
                colors[1] = Color.parseColor(rightBuffer.append("9186A1").toString());
                break;
            case 7:

                colors[0] = Color.parseColor(leftBuffer.append("857058").toString());
                colors[1] = Color.parseColor(rightBuffer.append("C2AE93").toString());
                break;
            default:
                colors[0] = Color.parseColor(leftBuffer.append("5CDEDB").toString());
                colors[1] = Color.parseColor(rightBuffer.append("008DE6").toString());
                break;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // RIGHT_LEFT starts the gradient at the right edge, so colors[0] is drawn on the right and
        // colors[1] on the left.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        gradientView.setBackground(gradientDrawable);
    }

    boolean imageRecorded = false;

    public void recordImage(ImageView imageView) {
        if (null == imageView) {
            return;
        }
        // Called from the posted runnable in setBackgroundViews, so these are the image's bounds
        // within its parent after layout. resetImageStyle and calcImage both build on them.
        imageRecorded = true;
        imageLeft = imageView.getLeft();
        imageRight = imageView.getRight();
        imageTop = imageView.getTop();
        imageBottom = imageView.getBottom();


        CtsLog.d("recordImage","  imageLeft-->" + imageLeft + "  imageRight-->" + imageRight + "  imageTop-->" + imageTop + "  imageBottom-->" + imageBottom);
    }

    /**
     * -100 marks a bound not yet recorded. resetImageStyle does nothing until all four bounds hold
     * other values.
     */
    int unsetValue = -100;                       // 未进行图片记录的标识
    int imageLeft = unsetValue;
    int imageRight = unsetValue;
    int imageTop = unsetValue;
    int imageBottom = unsetValue;


    /**
     * 重置图片的布局
     */
    public void resetImageStyle(ImageView imageView) {
        if (imageLeft != unsetValue && imageRight != unsetValue && imageTop != unsetValue && imageBottom != unsetValue && null != imageView) {
            // Puts the image back at its recorded bounds, undoing any stretch applied by
            // calcImage.
            imageView.layout(imageLeft, imageTop, imageRight, imageBottom);
        }
    }

    int headOffset = 0;
    // 根据偏移量修改 ImageView
    float lastScale = 0;
    /**
     * Stretches the image by 40 px per unit of scaleOfLayout. Left and right move outward by that
     * distance, the bottom grows by four times it, and the top is pinned at 0. It builds on the
     * bounds stored by recordImage.
     */
    public void calcImage(ImageView imageView,float scaleOfLayout) {
        if (null == imageView) {
            return;
        }

        float tempScale = (40 * scaleOfLayout);

        float offScale = tempScale - lastScale;

        // Scale changes of 0.5 px or less are skipped to avoid relayout on tiny moves. For
        // example, bounds 0,0,1080,1010 with scale 0.5 give distance 20 and layout
        // -20,0,1100,1090.
        if (Math.abs(offScale) > 0.5) {
            lastScale = tempScale;
            int intDistance = (int)tempScale;

            int left = imageLeft - intDistance;
            int top = imageTop;
            int right = imageRight + intDistance;
            int bottom = imageBottom + intDistance*4;

            imageView.layout(left, 0, right, bottom);
            CtsLog.d("calcImage","intDistance-->" + intDistance + "  left-->" + left + "  right-->" + right + "  top-->" + top + "  bottom-->" + bottom + "  scaleOfLayout-->" + scaleOfLayout);
        }
    }

    public boolean isNotNeedResetTitle() {
        return false;
    }

    /**
     * 判断卡片类型是否为接机卡片
     *
     * @return 是否为接机卡片
     */
    public boolean isPickUp(int type){
        return type == 10 || type == 11;
    }

    /**
     * 判断卡片类型是否为包车卡片
     *
     * @return 是否为包车卡片
     */
    public boolean isTakeCar(int type){
        return type == 14 || type == 15 || type == 16 || type == 17 || type == 18;
    }

    /**
     * 包车类型返回 2，19 返回 3，20 返回 4，其余原样返回
     */
    public int cardType4Log(int type) {

        // The take-car check runs first. For example, 15 becomes 2, 19 becomes 3, 20 becomes 4,
        // and 12 stays 12.
        int cardType = type;

        if (isTakeCar(cardType)) {
            cardType = 2;
        } else if (cardType == 19) {
            cardType = 3;
        } else if (cardType == 20) {
            cardType = 4;
        }
        return cardType;
    }

}
