/*
 * Shows a recommendation banner under one schedule card and answers React Native bridge calls for
 * the recommend page. configueRecommendInfo reads shared singletons: CtsCardsListShowDataMgr says
 * which card the banner belongs to, and MyTravelListCacheBean holds the request state and the
 * items. It then wires the banner's click and page-change listeners. A click goes through
 * skipCrnEvent to open the recommend page, which calls timelineRecommendData for one module as
 * JSON plus ids gathered from the filtered card list. CtsRecomActionLogMgr and CtsUBTUtil do the
 * UBT logging along the way.
 */
package ctrip.android.schedule.module.suggest;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.RecommendGroupBean;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.suggest.recommend.CtsRecommendBannerView;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsUBTUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 行程单
 */
public class CtsBizSuggestHepler {
    /**
     * 配置推荐信息
     */
    public static boolean configueRecommendInfo(final Activity activity, ScheduleCardInformationModel data, boolean isActiveCall
            , int index, View recommendLayout) {
        // With no layout there is nothing to hide. Past this point the layout is set GONE first,
        // so every later false return leaves it hidden unless the loading branch shows it again.
        if(recommendLayout == null){
            return false;
        }
        recommendLayout.setVisibility(View.GONE);
        if (null == data || index < 0 || null == activity) {
            return false;
        }
        // Only the card whose smartTripId equals attachedCardId gets the banner, and an id of 0 or
        // below blocks every card. For example, attachedCardId 123 with data.smartTripId 456
        // returns false and the layout stays GONE.
        long attachedCardId = CtsCardsListShowDataMgr.getInstance().mPreRecommendInfoModel.attachedCardId;
        if (attachedCardId <= 0 || (attachedCardId != data.smartTripId)) {
            // 不是顶部卡片或者 推荐卡片所挂的下标 下标不一致
            return false;
        }

        MyTravelListCacheBean cacheBean = MyTravelListCacheBean.getInstance();
        // While the request is pending, a passive call (isActiveCall false) shows the loading view
        // and hides the banner, and an active call leaves the layout hidden. Both return false, so
        // true means the data is ready.
        if (cacheBean.isSuggestSending) {  // 如果接口还在请求中，显示loading
            if(!isActiveCall) {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendLayout.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
                recommendLayout.findViewById(R.id.ctsRecommendContainerView).setVisibility(View.GONE);
            }
            return false;
        } else if(!cacheBean.isHasRecommend()){  /// 没有数据消失
            recommendLayout.setVisibility(View.GONE);
            return false;
        }

        // Data is ready: hide the loading view and show the banner container.
        recommendLayout.setVisibility(View.VISIBLE);
        recommendLayout.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        CtsRecommendBannerView bannerView = (CtsRecommendBannerView) recommendLayout.findViewById(R.id.ctsRecommendContainerView);
        bannerView.setVisibility(View.VISIBLE);
        final TextView titleView = (TextView) bannerView.findViewById(R.id.ctsRecomTitleTv);
        // A click counts only when the page's tag is a ScheduleRecommendItem that is selected.
        // Otherwise it is ignored with no logging or navigation.
        bannerView.setBannerPageClickListener(new CtsRecommendBannerView.BannerPageClickListener() {
            @Override
            public void onBannerPageClick(View pageView, int pagePos) {
                ScheduleRecommendItem item = null;
                if(pageView.getTag() instanceof ScheduleRecommendItem){
                    item = (ScheduleRecommendItem)pageView.getTag();
                }
                if(null == item || !item.isSelected()){
                    return ;
                }
                CtsRecomActionLogMgr.INSTANCE.logMoreClick(item);
                CtsRecomActionLogMgr.INSTANCE.logClickCategory(item);
                skipCrnEvent(item, pageView.getContext());
            }
        });
        // The same list goes to setPages and is captured by the page listener, so a selected page
        // index points into this list.
        final ArrayList<ScheduleRecommendItem> recommendItems = MyTravelListCacheBean.getInstance().
                getRecommendCommonModelList();
        bannerView.setPages(recommendItems);
        // If guideTitle is empty, the title view keeps the text it already has.
        if(!TextUtils.isEmpty(CtsRecomActionLogMgr.INSTANCE.guideTitle)){
            titleView.setText(CtsRecomActionLogMgr.INSTANCE.guideTitle);
        }
        bannerView.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                /// 判断是否是优惠券模块，如果是，上报UBT
                if (recommendItems.get(index).getPriority() == 1) {
                    // 上报ubt
                    for (RecomItemModel recomItemModel : recommendItems.get(index).getItems()) {
                        // Only on a priority 1 page, and only for items with a positive productId
                        // and itemType 11, a displayed UV is logged per product.
                        if (recomItemModel.productId > 0 && recomItemModel.itemType == 11) { //优惠券team
                            CtsUBTUtil.logDisplayedUV2(recomItemModel.productId, "SCHEDULE_RECOMMENDITEMUV");
                        }
                    }
                }
                // Exposure for the selected page: its category, its items and its recommendation
                // type, in that order.
                if (index >= 0 && index < recommendItems.size()) {  //上报曝光
                    CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory(recommendItems.get(index));
                    CtsRecomActionLogMgr.INSTANCE.logDisplayItem(recommendItems.get(index));
                    CtsRecomActionLogMgr.INSTANCE.logShowRecomType(recommendItems.get(index));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reached only after the banner has pages and both listeners are set.
        return true;
    }

    /**
     * 页面跳转crn相关的事件
     */
    public static void skipCrnEvent(ScheduleRecommendItem item, Context context){
        // With the test switch on, the URL is built on the debug root and opened with go2Crn.
        // Otherwise it uses the fixed bundle path with isHideNavBar=YES and goes through
        // go2UrlPage. Both append recommendType from the item's priority and state from the cached
        // response's travelPhase, e.g. priority 3 gives "&recommendType=3&state=" plus the phase.
        if(CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
            StringBuffer url = new StringBuffer(CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleAddApp&CRNType=1&initialPage=CTSRecommendPage&showType=present");
            url.append("&recommendType=").append(item.getPriority());
            url.append("&state=").append(MyTravelListCacheBean.getInstance().getCtsRecommendDataModel().response.travelPhase);
            CtsBusMgr.go2Crn(context, url.toString());
        } else {
            StringBuffer url = new StringBuffer("/rn_schedule_add/main.js?CRNModuleName=ScheduleAddApp&CRNType=1&isHideNavBar=YES&initialPage=CTSRecommendPage&showType=present");
            url.append("&recommendType=").append(item.getPriority());
            url.append("&state=").append(MyTravelListCacheBean.getInstance().getCtsRecommendDataModel().response.travelPhase);
            CtsBusMgr.go2UrlPage(url.toString());
        }
    }

    /// ubt相关的事件
    /**
     * 推荐位点击的时候ubt点击
     */
    public static void recommendUBT(final BusObject.AsyncCallResultListener listener, HashMap<String, Object> params) {
        // All three values are read from the bridge params through CtsCollectionUtil.
        int recommendType = CtsCollectionUtil.getMapInt(params, "recommendType");
        int ubtType = CtsCollectionUtil.getMapInt(params, "ubtType");
        long productId = CtsCollectionUtil.getMapLong(params, "productId");
        // Display events are not logged here. timelineRecommendData logs them when the page
        // requests its data.
        if (ubtType == 1) { // 曝光
            return;
        }

        // For type 1 a product click UV is sent as well as the item click below.
        if (recommendType == 1) {  // 如果是sim卡的话，自动上报product ubt
            CtsUBTUtil.sendClickUV2(productId, "SCHEDULE_RECOMMENDITEMUV");
        }
        // 上报ubt
        CtsRecomActionLogMgr.INSTANCE.logClickItem4crn(recommendType, productId);
    }

    /**
     * Serves the recommend page's data request for one recommendationType. If params, listener,
     * the cached data or its response is missing, it returns without ever calling the listener.
     */
    public static void timelineRecommendData(final BusObject.AsyncCallResultListener listener, HashMap<String, Object> params) {
        RecommendGroupBean ctsRecommendDataModel = MyTravelListCacheBean.getInstance().getCtsRecommendDataModel();
        if (null == params || null == listener || null == ctsRecommendDataModel || null == ctsRecommendDataModel.response) {
            return;
        }
        ScheduleRecommendResponse response = ctsRecommendDataModel.response;
        int recommendType = CtsCollectionUtil.getMapInt(params, "recommendType");
        String jsonString = "";
        String cate = "";
        WritableNativeArray ids = new WritableNativeArray();
        // Each type serializes one module of the response and sets a category key. Ids come from
        // the filtered cards: type 2 gets ticket poi ids then travel plan ids, types 3 and 5 get
        // poi ids, type 4 gets hotel ids, and types 1 and 6 get none. Any other type leaves
        // jsonString and cate empty.
        switch (recommendType) {
            case 1: {  /// 行程必备
                EssentialsRecommendModuleInformationModel model = response.travelEssentialsModuleModel;
                jsonString = CtsConvertUtils.toJSONString(model);
                // Type 1 also logs each essential item's itemId as a displayed UV.
                for (EssentialRecommendItemInformationModel essentialRecommendItemInformationModel : model.recommendEssentialList) {
                    CtsUBTUtil.logDisplayedUV2(essentialRecommendItemInformationModel.itemId, "SCHEDULE_RECOMMENDITEMUV");
                }
                cate = "travel_necessary";
                break;
            }
            case 2: { /// 当地玩乐
                addTicketPoiIds(ids);
                addTravelPlanIds(ids);
                jsonString = CtsConvertUtils.toJSONString(response.localRecommendModuleModel);
                cate = "ticket";
                break;
            }
            case 3: { /// 美食推荐
                addTicketPoiIds(ids);
                jsonString = CtsConvertUtils.toJSONString(response.foodRecommendModuleModel);
                cate = "food";
                break;
            }
            case 4: { /// 住宿推荐
                HotelRecommendModuleInformationModel model = response.hotelRecommendModuleModel;
                addHotelIds(ids);
                // The category becomes "hotel_coupon" only when the module, its couponModel and a
                // non-empty categoryName are all present. A null module or coupon gives "hotel".
                cate = (model == null || model.couponModel == null
                        || CtsStringUtil.isEmpty(model.couponModel.categoryName)) ? "hotel" : "hotel_coupon";
                jsonString = CtsConvertUtils.toJSONString(response.hotelRecommendModuleModel);
                break;
            }
            case 5: { /// 逛街推荐
                addTicketPoiIds(ids);
                jsonString = CtsConvertUtils.toJSONString(response.shoppingRecommendModuleModel);
                cate = "shopping";
                break;
            }
            case 6: { /// 附近推荐
                jsonString = CtsConvertUtils.toJSONString(response.localDiscoveryModuleModel);
                cate = "explore";
                break;
            }
        }

        // /上报UBT
        CtsRecomActionLogMgr.INSTANCE.logDisplayItem4crn(response, recommendType);
        // Runs for every type, so an unknown type logs an empty category.
        CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory4crn(cate);
        // Non-empty JSON is answered with a map of data, ids and, when the cached title is set,
        // cityName. Otherwise the listener gets an empty string.
        if (CtsStringUtil.isNoEmpty(jsonString)) {
            WritableNativeMap map = new WritableNativeMap();
            map.putString("data", jsonString);
            map.putArray("ids", ids);
            if (CtsStringUtil.isNoEmpty(ctsRecommendDataModel.title)) {
                map.putString("cityName", ctsRecommendDataModel.title);
            }
            listener.asyncCallResult(null, map);
        } else {
            listener.asyncCallResult(null, "");
        }

    }

    private static void addTicketPoiIds(WritableNativeArray ids) {
        for (ScheduleCardInformationModel mFilterCard : CtsCardsListShowDataMgr.getInstance().mFilterCardList) {
            // Takes the poiId of each ticket card in the filtered list, except cards of type 907.
            // Those are added only by addTravelPlanIds, so a 907 card never lands in both lists.
            if (CardTypeChecker.isTicketCard(mFilterCard) && mFilterCard.cardType != 907) {
                ids.pushDouble(
                        mFilterCard.ticketCardModel.poiId);
            }
        }
    }

    /**
     * Pushes hotelCardModel.hotelId for each filtered card that CardTypeChecker.isTtdCard accepts,
     * in list order, as a double because the bridge array stores numbers that way.
     */
    private static void addHotelIds(WritableNativeArray ids) {
        for (ScheduleCardInformationModel mFilterCard : CtsCardsListShowDataMgr.getInstance().mFilterCardList) {
            if (CardTypeChecker.isTtdCard(mFilterCard)) {
                ids.pushDouble(mFilterCard.hotelCardModel.hotelId);
            }
        }
    }

    /**
     * Pushes myTravelPlanId for each filtered card of type 907, in list order.
     */
    private static void addTravelPlanIds(WritableNativeArray ids) {
        for (ScheduleCardInformationModel mFilterCard : CtsCardsListShowDataMgr.getInstance().mFilterCardList) {
            if (mFilterCard.cardType == 907) {
                ids.pushDouble(
                        mFilterCard.travelPlanCardModel.myTravelPlanId);
            }
        }
    }



    /**
     * Public wrappers let callers outside this class fill a bridge array with the same ids, using
     * the same filters as timelineRecommendData.
     */
    public static void setPoiIdList(WritableNativeArray ids) {
        addTicketPoiIds(ids);
    }

    public static void setHotelIdList(WritableNativeArray ids) {
        addHotelIds(ids);
    }

    public static void setTravelPlanIdList(WritableNativeArray ids) {
        addTravelPlanIds(ids);
    }
}
