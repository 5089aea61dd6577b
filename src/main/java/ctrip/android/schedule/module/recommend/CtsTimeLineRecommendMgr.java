/*
 * Caches per-group timeline recommendation results in a single enum instance, fetches them from
 * the recommend service, shows them in a card's banner, and answers bus calls for one
 * recommendation type. sendTimeLineRecommServer clears the cache, marks each group that has
 * recommendations as sending, and calls sendGetTimeLineRecommend for it. Each response clears that
 * group's flag, stores a RecomMapData when categories were built, and refreshes the adapter only
 * once no group is still sending. configueRecommendInfo reads the cache while a card row binds: it
 * shows a loading state while any request is in flight, hides the banner when there is no data,
 * and otherwise fills the banner. timelineRecommendData replies to a bus caller from the cached
 * response, or through sendGetDetailRecommend, which sends a second request with its own scene
 * type.
 */
package ctrip.android.schedule.module.recommend;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.ScheduleRecommendRequest;
import ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generatesoa.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.business.viewmodel.recommend.RecomCategoryModel;
import ctrip.android.schedule.business.viewmodel.recommend.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.recommend.RecomMapData;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.mainlist.CtsMainListAdapter;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.pathpackage.CtsPathPackageRecommendMgr;
import ctrip.android.schedule.module.recommend.view.CtsRecommendBannerView;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsUBTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The single INSTANCE holds both maps below, so every caller shares one cache and one set of
 * sending flags.
 */
public enum CtsTimeLineRecommendMgr {
    INSTANCE;

    /**
     * Results keyed by group id. An entry is added only when the built categories list is
     * non-empty, and clearMapRecommend empties it.
     */
    private Map<Integer, RecomMapData> recommendDataByGroup = new HashMap<>();
    /**
     * In-flight flags keyed by group id. A flag is set to true before a request goes out and to
     * false on success or failure; isSuggestSending scans all of them.
     */
    private Map<Integer, Boolean> sendingStatusByGroup = new HashMap<>();

    /**
     * True only when a non-null entry is cached for the group, so a group whose response built no
     * categories counts as having no data.
     */
    public boolean isHasMapRecommend(int groupId) {
        if (null == this.recommendDataByGroup) {
            return false;
        }

        return getMapRecommendData(groupId) != null;
    }

    public RecomMapData getMapRecommendData(int groupId) {
        if (recommendDataByGroup != null) return recommendDataByGroup.get(groupId);
        return null;
    }

    public void addMapRecommend(int groupId, RecomMapData recomMapData) {
        if (recommendDataByGroup != null) recommendDataByGroup.put(groupId, recomMapData);
    }

    /**
     * Recreates the map if it is null, so flags can always be written.
     */
    public void setMapStatusSending(int groupId, boolean isSending) {
        if (sendingStatusByGroup == null) sendingStatusByGroup = new HashMap<>();
        sendingStatusByGroup.put(groupId, isSending);
    }

    /**
     * Called at the start of each refresh round, so results and flags from the previous round
     * don't affect this round's banner state or its count of outstanding requests.
     */
    public void clearMapRecommend() {
        if (recommendDataByGroup != null) recommendDataByGroup.clear();
        if (sendingStatusByGroup != null) sendingStatusByGroup.clear();
    }

    /**
     * A global gate, not a per-group check. One pending group keeps every attached banner in its
     * loading state and delays the adapter refresh.
     */
    public boolean isSuggestSending() {
        if (sendingStatusByGroup == null) return false;

        for (Boolean isSending : sendingStatusByGroup.values()) {
            if (isSending) return true;
        }

        return false;
    }

    /**
     * 设置推荐信息
     */
    public boolean configueRecommendInfo(Activity activity, ScheduleCardInformationModel cardModel,
                                         boolean isNeedReSetCache, int groupId, View recommendView) {
        // With no view there is nothing to hide, so the method returns before its first visibility
        // change.
        if (recommendView == null) return false;

        // The view is hidden first, so every early return below leaves it hidden, except the
        // loading branch.
        recommendView.setVisibility(View.GONE);
        if (null == cardModel || groupId < 0 || null == activity) return false;

        // Only the card the data center records as attached to this group shows the banner. A
        // value of zero or less means the group has no attached card.
        long attachedCardId = CtsDataCenterMgr.INSTANCE.getRecommendAttachedCardIdByGroupId(groupId);
        if (attachedCardId <= 0) return false;

        boolean isOwnCardRecom = (attachedCardId == cardModel.smartTripId);
        if (!isOwnCardRecom) return false;

        // While any group is still loading, the placeholder is shown only when isNeedReSetCache is
        // false; otherwise the view stays hidden. Both cases return false.
        if (isSuggestSending()) {
            if (!isNeedReSetCache) {
                recommendView.setVisibility(View.VISIBLE);
                recommendView.findViewById(R.id.recommend_loading_vs).setVisibility(View.VISIBLE);
                recommendView.findViewById(R.id.recommend_banner_container).setVisibility(View.GONE);
            }
            return false;
        } else if (!isHasMapRecommend(groupId)) {
            recommendView.setVisibility(View.GONE);
            return false;
        }

        // From here on, data exists for this group, so the loading placeholder is hidden and the
        // banner is filled.
        recommendView.setVisibility(View.VISIBLE);
        recommendView.findViewById(R.id.recommend_loading_vs).setVisibility(View.GONE);
        RecomMapData recomMapData = getMapRecommendData(groupId);
        final CtsRecommendBannerView recommendBannerView = recommendView.findViewById(R.id.recommend_banner_container);
        // isHasMapRecommend already found a non-null entry, so this branch only guards against the
        // cache changing between the two reads.
        if (recomMapData == null) {
            recommendBannerView.setVisibility(View.GONE);
            return false;
        } else {
            recommendBannerView.setVisibility(View.VISIBLE);
        }

        // Both listeners below capture this list, and banner page positions index into it.
        final ArrayList<RecomCategoryModel> categories = recomMapData.categories;

        // The category is read from the tapped page view's tag, so each banner page must carry its
        // RecomCategoryModel as its tag. Pages whose category is not clickable are ignored.
        recommendBannerView.setBannerPageClickListener(new CtsRecommendBannerView.OnBannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                RecomCategoryModel recomCategoryModel = view.getTag() instanceof RecomCategoryModel ? ((RecomCategoryModel) view.getTag()) : null;
                if (null == recomCategoryModel) return;
                if (recomCategoryModel.isClickable()) {
                    CtsRecomActionLogMgr.INSTANCE.logMoreClick(recomCategoryModel);
                    CtsRecomActionLogMgr.INSTANCE.logClickCategory(recomCategoryModel);
                    RecommendCategoryJumper.jump(recomCategoryModel);
                }
            }
        });
        recommendBannerView.setData(categories);
        // Only onPageSelected does any work. It logs exposure for the page that comes into view.
        recommendBannerView.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }


            @Override
            public void onPageSelected(int position) {
                try {
                    // For a category of recomType 1, UV is logged for each item with a positive
                    // itemId and a changeType of 11 or 12. For example, items with changeType 11,
                    // 12 and 3 log two UVs.
                    if (categories.get(position).getRecomType() == 1) {
                        for (RecomItemModel multipleInnerItem : categories.get(position).getItemList()) {
                            if (multipleInnerItem.itemId > 0 && (multipleInnerItem.changeType == 11
                                    || multipleInnerItem.changeType == 12)) {
                                CtsUBTUtil.logDisplayedUV2(multipleInnerItem.itemId, "SCHEDULE_RECOMMENDITEMUV");
                            }
                        }
                    }

                    // The category-level display logs run only for a position inside the list.
                    if (position >= 0 && position < categories.size()) {
                        CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory(categories.get(position));
                        CtsRecomActionLogMgr.INSTANCE.logDisplayItem(categories.get(position));
                        CtsRecomActionLogMgr.INSTANCE.logShowRecomType(categories.get(position));
                    }
                } catch (Exception e) {
                    // Any exception thrown while logging goes to testForceCrash instead of leaving
                    // the pager callback.
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });

        final TextView mTitleTextView = recommendBannerView.findViewById(R.id.recommend_title_tv);
        // For group id Integer.MAX_VALUE, the title is set directly and the content is forced
        // visible, with no fold toggle.
        if (groupId == Integer.MAX_VALUE) {
            mTitleTextView.setText(recomMapData.response.title);
            recommendBannerView.setContentViewVisible();
        } else {
            // On the first bind of the first recommending group's banner, the spread state is set
            // once: expanded unless a path package recommendation exists. Clearing isFirstIn keeps
            // the user's later toggles on rebinds.
            if (groupId == recomMapData.firstGroupId && recommendBannerView.isFirstIn) {
                recommendBannerView.isFirstIn = false;
                recommendBannerView.isSpread = (groupId == recomMapData.firstGroupId) && !CtsPathPackageRecommendMgr.INSTANCE.isHasPackageRecommend();
            }

            // Other groups render with whatever isSpread their banner view already holds.
            recommendBannerView.setViewState(recomMapData.response.title, recommendBannerView.isSpread);
            // Tapping the title flips the fold state, logs unfold or fold with the stored
            // position, then re-renders the banner with the new state.
            mTitleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recommendBannerView.isSpread = !recommendBannerView.isSpread;

                    final Map<String, Object> logMap = new HashMap<>();
                    logMap.put("position", recomMapData.position);
                    CtsActionLogUtil.logCode(recommendBannerView.isSpread ? "c_recommend_unfold_click" : "c_recommend_fold_click", logMap);

                    recommendBannerView.setViewState(recomMapData.response.title, recommendBannerView.isSpread);
                }
            });
        }

        // True only when the banner was filled with cached categories.
        return true;
    }

    /**
     * 按推荐类型回调时间线推荐数据
     */
    public void timelineRecommendData(BusObject.AsyncCallResultListener asyncCallResultListener, HashMap<String, Object> map) {
        // When inputs are missing or no response is cached, the method returns without calling the
        // listener, so the caller never receives a reply.
        if (null == map || null == asyncCallResultListener) return;

        final int recommendType = CtsCollectionUtil.getMapInt(map, "recommendType");
        final int groupId = CtsCollectionUtil.getMapInt(map, "groupId");

        // Reads the cache filled by sendTimeLineRecommServer. The group id must match a group that
        // already got a successful response.
        RecomMapData recomMapData = INSTANCE.getMapRecommendData(groupId);
        if (recomMapData == null || recomMapData.response == null) return;

        ScheduleRecommendResponse trsp = recomMapData.response;
        // The travel phase is stored on the log manager so later recommendation logs can use it.
        CtsRecomActionLogMgr.INSTANCE.currentRecomTravelPhase = trsp.travelPhase;
        String category = "";

        // RecommendCategoryJumper fills appIds according to the type. channelMap always carries
        // cityName and then gets ids and, in most cases, data.
        WritableNativeArray appIds = new WritableNativeArray();
        final WritableNativeMap channelMap = new WritableNativeMap();
        channelMap.putString("cityName", recomMapData.cityName);
        // Types 1, 2, 5 and 6 reply at once from the cached response. Types 3 and 7 send a detail
        // request with scene type 4, and type 4 sends one with scene type 2; those reply from its
        // callback. Any other type gets no reply, and category stays empty.
        switch (recommendType) {
            case 2://地点
                RecommendCategoryJumper.appendCommonIds(appIds);
                RecommendCategoryJumper.appendTicketIds(appIds);
                channelMap.putArray("ids", appIds);
                channelMap.putString("data", CtsConvertUtils.toJSONString(trsp.localRecommendModule));
                asyncCallResultListener.asyncCallResult(null, channelMap);
                category = "ticket";
                break;
            case 1:
                EssentialsRecommendModuleInformationModel recommendModuleInformationModel = trsp.travelEssentialsModule;

                // Type 1 logs a UV for every essential item before the module is serialised.
                for (EssentialRecommendItemInformationModel essentialRecommendItemInformationModel : recommendModuleInformationModel.recommendEssentialList) {
                    CtsUBTUtil.logDisplayedUV2(essentialRecommendItemInformationModel.itemId, "SCHEDULE_RECOMMENDITEMUV");
                }

                channelMap.putArray("ids", appIds);
                channelMap.putString("data", CtsConvertUtils.toJSONString(recommendModuleInformationModel));
                asyncCallResultListener.asyncCallResult(null, channelMap);
                category = "travel_necessary";
                break;
            case 3://餐饮
                RecommendCategoryJumper.appendCommonIds(appIds);
                channelMap.putArray("ids", appIds);
                sendGetDetailRecommend(4, recommendType, false, groupId, channelMap, asyncCallResultListener);
                category = "food";
                break;
            case 4://酒店
                // When setAcquired is true, the cached hotel privilege coupon is marked acquired.
                // This changes the cached response, so later reads see the coupon as acquired too.
                boolean isPullPrivilege = CtsCollectionUtil.getMapBoolean(map, "setAcquired");
                if (isPullPrivilege && trsp.hotelRecommendModule != null) {
                    if (trsp.hotelRecommendModule.privilegeCoupon != null) {
                        trsp.hotelRecommendModule.privilegeCoupon.hasAcquired = true;
                    }
                }

                // The category is hotel_coupon only when a coupon exists with a non-empty
                // categoryName; otherwise it is hotel.
                if (trsp.hotelRecommendModule == null || trsp.hotelRecommendModule.coupon == null
                        || CtsStringUtil.isEmpty(trsp.hotelRecommendModule.coupon.categoryName)) {
                    category = "hotel";
                } else {
                    category = "hotel_coupon";
                }

                RecommendCategoryJumper.appendHotelIds(appIds);
                channelMap.putArray("ids", appIds);
                sendGetDetailRecommend(2, recommendType, CtsCollectionUtil.getMapBoolean(map, "setAcquired"), groupId, channelMap, asyncCallResultListener);
                break;
            case 6://探索
                channelMap.putArray("ids", appIds);
                channelMap.putString("data", CtsConvertUtils.toJSONString(trsp.localDiscoveryModule));
                asyncCallResultListener.asyncCallResult(null, channelMap);
                category = "explore";
                break;
            case 5://购物
                RecommendCategoryJumper.appendCommonIds(appIds);
                channelMap.putArray("ids", appIds);
                channelMap.putString("data", CtsConvertUtils.toJSONString(trsp.shoppingRecommendModule));
                asyncCallResultListener.asyncCallResult(null, channelMap);
                category = "shopping";
                break;
            case 7://多业务

                // The combination type sends an empty ids array.
                channelMap.putArray("ids", appIds);
                sendGetDetailRecommend(4, recommendType, false, groupId, channelMap, asyncCallResultListener);
                category = "combination";
                break;
        }

        // These logs run right after dispatch, before any detail response arrives, so they
        // describe the cached timeline response.
        CtsRecomActionLogMgr.INSTANCE.logDisplayItem4crn(trsp, recommendType);

        CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory4crn(category, trsp.travelPhase);
    }


    /**
     * 为每个带推荐的分组请求时间线推荐
     */
    public void sendTimeLineRecommServer(boolean isInserted, CtsMainListAdapter adapter) {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer before");
        // Nothing is sent when the adapter is missing, the device is offline, or isInserted is
        // true.
        if (adapter == null || !CtsStatusSysMgr.isNetworkConnected() || isInserted) return;
        // Without a current token, no request is sent and the cache is left unchanged.
        if (CtsStringUtil.isEmpty(CtsDataCenterMgr.INSTANCE.getCurrentToken())) return;
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer after  token-->" + CtsDataCenterMgr.INSTANCE.getCurrentToken());
        // The cache and flags are cleared before sending, so the banner state reflects only this
        // round.
        INSTANCE.clearMapRecommend();
        // -100 means no group has been seen yet. firstGroupId becomes the first group with
        // recommendations in sorted order and is passed unchanged with every later request.
        int firstGroupId = -100;
        int sendCount = 0;
        for (ScheduleGroupInformationModel group : CtsDataCenterMgr.INSTANCE.mSortedGroupList) {
            if (!group.hasRecommend) {
                continue;
            }
            if (firstGroupId == -100) {
                firstGroupId = group.groupId;
            }
            // sendCount is the 1-based position of the group among recommending groups. The sixth
            // such group gets position 6 % 5 = 1 in its callback.
            ++sendCount;
            // This reads the first card id, so every recommending group must have at least one
            // card id. The comparison decides whether the request is a location recommendation.
            boolean isLocationRecommend = group.cardIdList.get(0) == 2147483646L;
            // The flag is set before sending, so it is already in place when this group's callback
            // clears it.
            INSTANCE.setMapStatusSending(group.groupId, true);
            sendGetTimeLineRecommend(CtsDataCenterMgr.INSTANCE.getCurrentToken(), isLocationRecommend, group.groupId, adapter, firstGroupId, sendCount);
        }
    }

    /**
     * 拉数据
     */
    public void sendGetTimeLineRecommend(final String token, final boolean isCurrentPosition,
                                         final int groupId, final CtsMainListAdapter adapter, final int firstGroupId, final int sendCount) {
        // The coordinates stay empty strings when no cached address or coordinate exists. An
        // exception also leaves them empty after testForceCrash.
        String latitudeStr = "";
        String longtitudeStr = "";
        try {
            CTGeoAddress address = CtsLocationMgr.getCachedGeoAddress();
            if (address != null && null != address.coordinate) {
                latitudeStr = String.valueOf(address.coordinate.latitude);
                longtitudeStr = String.valueOf(address.coordinate.longitude);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }


        final String finalLatitudeStr = latitudeStr;
        final String finalLongtitudeStr = longtitudeStr;
        ScheduleRecommendRequest request = new ScheduleRecommendRequest();
        request.token = token;
        request.locationCityId = CtsLocationMgr.INSTANCE.getCityId();
        request.groupId = groupId;
        request.latitude = finalLatitudeStr;
        request.longitude = finalLongtitudeStr;
        request.isLocationRecommend = isCurrentPosition;
        // Timeline requests use scene type 6, while detail requests take the scene type from the
        // caller.
        request.sceneType = 6;
        // The A/B test value is sent only when isNewRecommend is true; otherwise an empty string
        // is sent.
        request.abTest = CtsABTestUtil.isNewRecommend() ? "191106_BBZ_116" : "";
        ResponseCallback<ScheduleRecommendResponse> callback = new ResponseCallback<ScheduleRecommendResponse>() {
            @Override
            public void onSuccess(ScheduleRecommendResponse response) {
                // The flag is cleared first, so the isSuggestSending check below counts this group
                // as finished.
                INSTANCE.setMapStatusSending(groupId, false);
                RecomMapData recomMapData = new RecomMapData();
                recomMapData.firstGroupId = firstGroupId;
                recomMapData.groupId = groupId;
                recomMapData.response = response;
                recomMapData.cityName = CtsDataCenterMgr.INSTANCE.getCityNameByGroupId(groupId);
                // If no categories are built, nothing is cached, and the group's banner stays
                // hidden.
                recomMapData.categories = RecommendItemBuilder.buildCategories(response, groupId);
                // The position cycles through 0 to 4, so a sendCount of 5 gives 0 and 7 gives 2.
                // It is sent with the fold and unfold click logs.
                recomMapData.position = (sendCount % 5);
                if (recomMapData.categories.size() > 0) {
                    INSTANCE.addMapRecommend(groupId, recomMapData);
                }
                // The adapter is refreshed once, after the last outstanding response, so every row
                // rebinds from the finished cache together.
                if (!INSTANCE.isSuggestSending()) {
                    adapter.notifyDataSetChanged();
                }

                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onSuccess groupId--》" + groupId + "  title-->" + response.title);
            }

            @Override
            public void onFail(ApiError error) {
                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onFail");
                // A failure caches nothing but still clears the flag, so a failed group doesn't
                // hold the other banners in their loading state.
                INSTANCE.setMapStatusSending(groupId, false);
                if (!INSTANCE.isSuggestSending()) {
                    adapter.notifyDataSetChanged();
                }
            }
        };

        CtsSoaRequestSender.send(request, ScheduleRecommendResponse.class, callback);
    }

    /**
     * 详情也返回
     *
     * @param sceneType 场景类型
     */
    public void sendGetDetailRecommend(final int sceneType, final int recommendType, final boolean isPullPrivilege, final int groupId,
                                       final WritableNativeMap channel, final BusObject.AsyncCallResultListener asyncCallResultListener) {
        int locationCityId = CtsLocationMgr.INSTANCE.getCityId();
        // A city id of -1 ends the method without sending a request or calling the listener.
        if (-1 == locationCityId) return;

        String latitudeStr = "";
        String longtitudeStr = "";
        // If the cached address or its coordinate is missing, the exception is caught and the
        // coordinates stay empty strings.
        try {
            CTGeoAddress altAddress = CtsLocationMgr.getCachedGeoAddress();
            latitudeStr = String.valueOf(altAddress.coordinate.latitude);
            longtitudeStr = String.valueOf(altAddress.coordinate.longitude);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        final String finalLatitudeStr = latitudeStr;
        final String finalLongtitudeStr = longtitudeStr;
        ScheduleRecommendRequest request = new ScheduleRecommendRequest();
        request.token = CtsDataCenterMgr.INSTANCE.getCurrentToken();
        request.locationCityId = locationCityId;
        // Group id Integer.MAX_VALUE is sent as a location recommendation.
        request.isLocationRecommend = groupId == Integer.MAX_VALUE;
        request.groupId = groupId;
        request.latitude = finalLatitudeStr;
        request.longitude = finalLongtitudeStr;
        request.sceneType = sceneType;
        request.abTest = CtsABTestUtil.isNewRecommend() ? "191106_BBZ_116" : "";
        ResponseCallback<ScheduleRecommendResponse> callback = new ResponseCallback<ScheduleRecommendResponse>() {
            @Override
            public void onSuccess(ScheduleRecommendResponse trsp) {
                String res = "";
                // The module is chosen by recommendType. For type 1 or an unlisted type, res stays
                // empty, and the channel goes back without a data key.
                switch (recommendType) {
                    case 2://地点
                        res = CtsConvertUtils.toJSONString(trsp.localRecommendModule);
                        break;
                    case 3://餐饮
                        res = CtsConvertUtils.toJSONString(trsp.foodRecommendModule);
                        break;
                    case 4://酒店
                        res = CtsConvertUtils.toJSONString(trsp.hotelRecommendModule);
                        break;
                    case 6://探索
                        res = CtsConvertUtils.toJSONString(trsp.localDiscoveryModule);
                        break;
                    case 5://购物
                        res = CtsConvertUtils.toJSONString(trsp.shoppingRecommendModule);
                        break;
                    case 7://多业务
                        // The combination merges food from this fresh response with poi and
                        // shopping from the cached timeline response. Each part is added only when
                        // its title is non-empty, so an empty result serialises to an empty JSON
                        // object.
                        JSONObject comRet = new JSONObject();
                        if (CtsStringUtil.isNotEmpty(trsp.foodRecommendModule.title)) {
                            comRet.put("food", trsp.foodRecommendModule);
                        }
                        RecomMapData recomData = CtsTimeLineRecommendMgr.INSTANCE.getMapRecommendData(groupId);
                        if (recomData != null) {
                            if (CtsStringUtil.isNotEmpty(recomData.response.localRecommendModule.title)) {
                                comRet.put("poi", recomData.response.localRecommendModule);
                            }
                            if (CtsStringUtil.isNotEmpty(recomData.response.shoppingRecommendModule.title)) {
                                comRet.put("shopping", recomData.response.shoppingRecommendModule);
                            }
                        }
                        res = comRet.toJSONString();

                        break;
                }

                // The data key is set only when serialisation produced text.
                if (CtsStringUtil.isNotEmpty(res)) {
                    channel.putString("data", res);
                }
                asyncCallResultListener.asyncCallResult(null, channel);
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the listener gets an empty string instead of the channel map, so the
                // caller must handle both result types.
                asyncCallResultListener.asyncCallResult(null, "");
            }
        };

        CtsSoaRequestSender.send(request, ScheduleRecommendResponse.class, callback);
    }
}
