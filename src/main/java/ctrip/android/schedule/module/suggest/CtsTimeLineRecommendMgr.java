/*
 * Caches per-group recommendation results for the schedule timeline and serves them to list rows
 * and to React Native bus callers. sendTimeLineRecommServer clears the cache, bumps a batch
 * counter and sends one request per group flagged hasRecommend. Each reply becomes a RecommendData
 * stored by group id, and the adapter is refreshed once no group is still marked as sending.
 * configueRecommendInfo reads that cache to show a loading state, hide the area, or bind a banner
 * with click, fold and page-view logging. timelineRecommendData answers a caller from the stored
 * response by recommendType, sometimes after a second detail request through
 * sendGetDetailRecommend.
 */
package ctrip.android.schedule.module.suggest;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.network.ResponseCallback;
import ctrip.android.schedule.business.network.ScheduleHttpClient;
import ctrip.android.schedule.business.generatesoa.ScheduleRecommendRequest;
import ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generatesoa.model.EssentialRecommendItemInformationModel;
import ctrip.android.schedule.business.generatesoa.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;
import ctrip.android.schedule.business.viewmodel.recommend.RecommendData;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.suggest.recommend.CtsRecommendBannerView;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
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
 * The single enum constant makes the cache, the sending flags and the batch counter global to
 * every list row and caller that goes through INSTANCE.
 */
public enum CtsTimeLineRecommendMgr {
    INSTANCE;
    /**
     * Keyed by group id and holding only replies whose built categories were non-empty. It is
     * emptied at the start of each batch.
     */
    private Map<Integer, RecommendData> mapRecommendData = new HashMap<>();
    /**
     * Per-group in-flight flag. It is true from send until that group's callback for the current
     * batch runs, and any true entry makes isSuggestSending report loading.
     */
    private Map<Integer, Boolean> sendingStatus = new HashMap<>();
    /**
     * Incremented once per batch. Callbacks capture the value at send time and drop themselves if
     * it changed. For example, a reply sent under batch 3 that arrives after a refresh moved the
     * counter to 4 neither stores data nor clears a flag.
     */
    private int requestBatch = 0;

    /**
     * A key mapped to null counts as absent, because the check goes through the stored value
     * rather than containsKey.
     */
    public boolean isHasMapRecommend(int groupId) {
        return mapRecommendData != null && getMapRecommendData(groupId) != null;
    }

    public RecommendData getMapRecommendData(int groupId) {
        return mapRecommendData != null ? mapRecommendData.get(groupId) : null;
    }

    public void addMapRecommend(int groupId, RecommendData recommendData) {
        if (mapRecommendData != null) {
            mapRecommendData.put(groupId, recommendData);
        }
    }

    /**
     * Recreates the map lazily, so flags can be recorded even if the field was null.
     */
    public void setMapStatusSending(int groupId, boolean sending) {
        if (sendingStatus == null) {
            sendingStatus = new HashMap<>();
        }

        sendingStatus.put(groupId, sending);
    }

    /**
     * Clears both maps in place rather than replacing them. Run before each batch, it drops stale
     * results and flags from the previous one.
     */
    public void clearMapRecommend() {
        if (mapRecommendData != null) {
            mapRecommendData.clear();
        }

        if (sendingStatus != null) {
            sendingStatus.clear();
        }
    }

    /**
     * The check is global: one slow group keeps every group's area in the loading state and holds
     * back the adapter refresh for all of them.
     */
    public boolean isSuggestSending() {
        if (sendingStatus != null) {
            for (boolean isSending : sendingStatus.values()) {
                if (isSending) return true;
            }
        }

        return false;
    }

    /**
     * Binds the recommendation area under one card and returns true only when the banner received
     * data and listeners. The area is hidden first, so every early false leaves it hidden except
     * the loading case. It applies only to the card whose smartTripId equals the group's positive
     * attached card id.
     */
    public boolean configueRecommendInfo(Activity activity, ScheduleCardInformationModel item, boolean isRefresh, int groupId, View recommendLayout) {
        if (recommendLayout == null) return false;

        recommendLayout.setVisibility(View.GONE);
        if (item != null && groupId >= 0 && activity != null) {
            long recommendAttachedCardId = CtsDataCenterMgr.INSTANCE.getRecommendAttachedCardIdByGroupId(groupId);
            if (recommendAttachedCardId <= 0 || recommendAttachedCardId != item.smartTripId) return false;
            // While any request is pending, a normal bind shows the spinner and hides the banner.
            // A refresh bind leaves the whole area hidden.
            if (isSuggestSending()) {
                if (!isRefresh) {
                    recommendLayout.setVisibility(View.VISIBLE);
                    recommendLayout.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
                    recommendLayout.findViewById(R.id.ctsRecommendContainerView).setVisibility(View.GONE);
                }
                return false;
            } else if (!isHasMapRecommend(groupId)) {
                recommendLayout.setVisibility(View.GONE);
                return false;
            }

            recommendLayout.setVisibility(View.VISIBLE);
            recommendLayout.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            final RecommendData recommendData = getMapRecommendData(groupId);
            final CtsRecommendBannerView banner = recommendLayout.findViewById(R.id.ctsRecommendContainerView);
            if (recommendData == null) {
                banner.setVisibility(View.GONE);
                return false;
            } else {
                banner.setVisibility(View.VISIBLE);
            }

            // The clicked page carries its ScheduleRecommendItem in the view tag. Only an item
            // whose isSelected is true is logged and passed to skipCrnEvent.
            banner.setBannerPageClickListener(new CtsRecommendBannerView.BannerPageClickListener() {
                @Override
                public void onBannerPageClick(View view, int position) {
                    ScheduleRecommendItem recommenClick = null;
                    if (view.getTag() instanceof ScheduleRecommendItem) {
                        recommenClick = (ScheduleRecommendItem) view.getTag();
                    }
                    if (recommenClick != null && recommenClick.isSelected()) {
                        CtsRecomActionLogMgr.INSTANCE.logMoreClick(recommenClick);
                        CtsRecomActionLogMgr.INSTANCE.logClickCategory(recommenClick);
                        CtsBizSuggestHepler.skipCrnEvent(recommenClick, view.getContext());
                    }
                }
            });
            // The page listener below indexes into this same list, so pager positions and list
            // indexes must stay aligned.
            final ArrayList<ScheduleRecommendItem> mRecommenCategories = recommendData.categories;
            banner.setPages(mRecommenCategories);
            TextView titleText = banner.findViewById(R.id.ctsRecomTitleTv);
            // Integer.MAX_VALUE is the group id sendGetDetailRecommend treats as location-based.
            // That group gets a plain title with no fold toggle.
            if (groupId == Integer.MAX_VALUE) {
                titleText.setText(recommendData.response.title);
            } else {
                // The first recommending group of the batch always opens expanded. Other groups
                // keep whatever isSpread the banner already holds.
                banner.setViewState(recommendData.response.title, groupId == recommendData.firstGroupId ? true : banner.isSpread);
                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the fold state, logs unfold or fold with the group's colorIndex as
                        // position, then redraws with the new state.
                        banner.isSpread = !banner.isSpread;
                        final Map<String, Object> mapLog = new HashMap<>();
                        mapLog.put("position", recommendData.colorIndex);
                        CtsActionLogUtil.logCode(banner.isSpread ? "c_recommend_unfold_click" : "c_recommend_fold_click", mapLog);
                        banner.setViewState(recommendData.response.title, banner.isSpread);
                    }
                });
            }

            banner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        if (mRecommenCategories.get(position).getPriority() == 1) {
                            ArrayList<RecomItemModel> items = mRecommenCategories.get(position).getItems();
                            for (RecomItemModel recommendItem : items) {
                                if (recommendItem.itemId > 0 && (recommendItem.itemType == 11 || recommendItem.itemType == 12)) {
                                    CtsUBTUtil.logDisplayedUV2(recommendItem.itemId, "SCHEDULE_RECOMMENDITEMUV");
                                }
                            }
                        }

                        if (position >= 0 && position < mRecommenCategories.size()) {
                            CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory(mRecommenCategories.get(position));
                            CtsRecomActionLogMgr.INSTANCE.logDisplayItem(mRecommenCategories.get(position));
                            CtsRecomActionLogMgr.INSTANCE.logShowRecomType(mRecommenCategories.get(position));
                        }
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            return true;
        }

        return false;
    }

    /**
     * Reads recommendType and groupId from pars and answers from the cached entry. Nothing
     * happens, and the callback is never called, if pars, the callback, the entry or its response
     * is null. ret always gets cityName and an ids array. Its data comes either from the cached
     * response right away or from sendGetDetailRecommend later.
     */
    public void timelineRecommendData(BusObject.AsyncCallResultListener callback, HashMap<String, Object> pars) {
        if (pars != null && callback != null) {
            int recommendType = CtsCollectionUtil.getMapInt(pars, "recommendType");
            int groupId = CtsCollectionUtil.getMapInt(pars, "groupId");
            RecommendData data = INSTANCE.getMapRecommendData(groupId);
            if (data != null && data.response != null) {
                ScheduleRecommendResponse response = data.response;
                // Sets the travel phase on the log manager before the display logs at the end use
                // it.
                CtsRecomActionLogMgr.INSTANCE.recomTravelPhase = response.travelPhase;
                String categoryName = "";

                WritableNativeArray ids = new WritableNativeArray();
                WritableNativeMap ret = new WritableNativeMap();
                ret.putString("cityName", data.cityName);
                switch(recommendType) {
                    case 4:
                        // With setAcquired, the cached coupon is marked acquired in place, so
                        // later reads of this group's cached response see the change.
                        if (CtsCollectionUtil.getMapBoolean(pars, "setAcquired")) {
                            if (response.hotelRecommendModule != null && response.hotelRecommendModule.privilegeCoupon != null) {
                                response.hotelRecommendModule.privilegeCoupon.hasAcquired = true;
                            }
                        }

                        // The category is hotel_coupon only when a coupon exists with a non-empty
                        // categoryName; otherwise it is hotel.
                        categoryName = (response.hotelRecommendModule == null || response.hotelRecommendModule.coupon == null
                                || CtsStringUtil.isEmpty(response.hotelRecommendModule.coupon.categoryName)) ? "hotel" : "hotel_coupon";
                        CtsBizSuggestHepler.setHotelIdList(ids);

                        ret.putArray("ids", ids);
                        // The reply to the caller is deferred to the detail request's callback, so
                        // this case returns before the caller has its data.
                        sendGetDetailRecommend(2, recommendType, CtsCollectionUtil.getMapBoolean(pars, "setAcquired"), groupId, ret, callback);
                        break;
                    case 2:
                        categoryName = "ticket";
                        // Poi ids and travel plan ids are appended to the same array.
                        CtsBizSuggestHepler.setPoiIdList(ids);
                        CtsBizSuggestHepler.setTravelPlanIdList(ids);
                        ret.putArray("ids", ids);
                        ret.putString("data", CtsConvertUtils.toJSONString(response.localRecommendModule));
                        callback.asyncCallResult(null, ret);
                        break;
                    case 3:
                        categoryName = "food";
                        CtsBizSuggestHepler.setPoiIdList(ids);
                        ret.putArray("ids", ids);
                        sendGetDetailRecommend(4, recommendType, false, groupId, ret, callback);
                        break;
                    case 1:
                         categoryName = "travel_necessary";
                        EssentialsRecommendModuleInformationModel model = response.travelEssentialsModule;
                        // Each essential item gets a UV log, and ids stays empty for this type.
                        for (EssentialRecommendItemInformationModel item : model.recommendEssentialList) {
                            CtsUBTUtil.logDisplayedUV2(item.itemId, "SCHEDULE_RECOMMENDITEMUV");
                        }
                        ret.putArray("ids", ids);
                        ret.putString("data", CtsConvertUtils.toJSONString(model));
                        callback.asyncCallResult(null, ret);
                        break;
                    case 5:
                        categoryName = "shopping";
                        CtsBizSuggestHepler.setPoiIdList(ids);
                        ret.putArray("ids", ids);
                        ret.putString("data", CtsConvertUtils.toJSONString(response.shoppingRecommendModule));
                        callback.asyncCallResult(null, ret);
                        break;
                    case 6:
                        categoryName = "explore";
                        ret.putArray("ids", ids);
                        ret.putString("data", CtsConvertUtils.toJSONString(response.localDiscoveryModule));
                        callback.asyncCallResult(null, ret);
                        break;
                }

                // Display logging runs for every type, including types the switch does not handle
                // and cases still waiting on the detail request.
                CtsRecomActionLogMgr.INSTANCE.logDisplayItem4crn(response, recommendType);
                CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory4crn(categoryName);
            }
        }
    }

    /**
     * Starts a new batch only when the adapter is present, the network is up, isSayArrive is false
     * and a token exists. Otherwise the existing cache and flags are left untouched.
     */
    public void sendTimeLineRecommServer(boolean isSayArrive, final CtsCardExpandableAdapter adapter) {
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer before");
        if (adapter != null && CtsStatusSysMgr.isNetworkConnected() && !isSayArrive  && CtsStringUtil.isNotEmpty(CtsDataCenterMgr.INSTANCE.getCurrentToken())) {
            CtsLog.d(ScheduleMainFragment.TAG_EVENT, "sendTimeLineRecommServer after  token-->"+ CtsDataCenterMgr.INSTANCE.getCurrentToken());
            INSTANCE.clearMapRecommend();
            requestBatch++;
            // firstGroupId keeps the sentinel -100 until the first flagged group is found.
            // recommendIndex counts flagged groups from 1 in sorted order, so the third flagged
            // group gets 3.
            int recommendIndex = 0, firstGroupId = -100;
            for (ScheduleGroupInformationModel groupItem: CtsDataCenterMgr.INSTANCE.mSortedGroupList) {
                if (groupItem.hasRecommend) {
                    if (firstGroupId == -100) firstGroupId = groupItem.groupId;
                    recommendIndex ++;
                    final int groupId = groupItem.groupId;
                    // a group whose first card id is 2147483646 is a location based recommend
                    final boolean isLocationRecommend = groupItem.cardIdList.get(0).longValue() == 2147483646L;

                    // The flag is set before the send so the group already counts as pending when
                    // its callback runs.
                    INSTANCE.setMapStatusSending(groupId, true);
                    sendGetTimeLineRecommend(CtsDataCenterMgr.INSTANCE.getCurrentToken(), isLocationRecommend, groupId, adapter, firstGroupId, recommendIndex);
                }
            }
        }
    }

    /**
     * Builds a sceneType 1 request from the token, the cached city and coordinates, and the group.
     * lat and lon stay empty strings when no cached address or coordinate exists.
     */
    public void sendGetTimeLineRecommend(String currentToken, final boolean isLocation, final int groupId, final CtsCardExpandableAdapter adapter, final int firstGroupId, final int recommendIndex) {
        String lat = "", lon = "";
        try {
            CTGeoAddress address = CtsLocationMgr.INSTANCE.getCachedGeoAddress();
            if (address != null && address.coordinate != null) {
                lat = String.valueOf(address.coordinate.latitude);
                lon = String.valueOf(address.coordinate.longitude);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        ScheduleRecommendRequest request = new ScheduleRecommendRequest();
        request.token = currentToken;
        request.locationCityId = (int) CtsLocationMgr.INSTANCE.getCityId();
        request.groupId = groupId;
        request.latitude = lat;
        request.longitude = lon;
        request.isLocationRecommend = isLocation;
        request.sceneType = 1;
        final int batch = requestBatch;
        ScheduleHttpClient.send(request, ScheduleRecommendResponse.class, new ResponseCallback<ScheduleRecommendResponse>() {
            @Override
            public void onSuccess(ScheduleRecommendResponse response) {
                // A reply from an older batch is ignored entirely.
                if (batch != requestBatch) return;
                INSTANCE.setMapStatusSending(groupId, false);

                RecommendData model = new RecommendData();
                model.firstGroupId = firstGroupId;
                model.groupId = groupId;
                model.response = response;
                model.cityName = CtsDataCenterMgr.INSTANCE.getCityNameByGroupId(groupId);
                model.categories = RecommendItemBuilder.build(response, groupId);
                // colorIndex cycles through 0–4: recommendIndex 1–4 map to 1–4, 5 maps to 0, and 6
                // maps to 1.
                model.colorIndex = recommendIndex % 5;
                // A reply with no categories is not cached, so configueRecommendInfo hides that
                // group's area.
                if (model.categories.size() > 0) {
                    INSTANCE.addMapRecommend(groupId, model);
                }

                // Only the last pending group's reply refreshes the list. With three groups, the
                // first two replies only store data and the third triggers one
                // notifyDataSetChanged.
                if (!CtsTimeLineRecommendMgr.INSTANCE.isSuggestSending()) {
                    adapter.notifyDataSetChanged();
                }

                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onSuccess groupId--》"+ groupId + "  title-->" + response.title);
            }

            @Override
            public void onError(ApiError error) {
                CtsLog.d("configueRecommendInfo", "sendGetTimeLineRecommend onFail");
                // A failure also clears the group's flag, so a failed group cannot keep the others
                // in the loading state.
                if (batch != requestBatch) return;
                INSTANCE.setMapStatusSending(groupId, false);
                if (!CtsTimeLineRecommendMgr.INSTANCE.isSuggestSending()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    // type  3 餐饮 4 住宿 5 购物
    public void sendGetDetailRecommend(int sceneType, final int type, final boolean setAcquired, final int groupId, final WritableNativeMap ret, final BusObject.AsyncCallResultListener callback) {
        // Any exception while reading the cached address leaves lat and lon as empty strings.
        String lat = "", lon = "";
        try {
            CTGeoAddress address = CtsLocationMgr.INSTANCE.getCachedGeoAddress();
            lat = String.valueOf(address.coordinate.latitude);
            lon = String.valueOf(address.coordinate.longitude);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        ScheduleRecommendRequest request = new ScheduleRecommendRequest();
        request.token = CtsDataCenterMgr.INSTANCE.getCurrentToken();
        request.locationCityId = (int) CtsLocationMgr.INSTANCE.getCityId();
        // The location flag is derived from the Integer.MAX_VALUE group id rather than from the
        // group's card list.
        request.isLocationRecommend = groupId == Integer.MAX_VALUE;
        request.groupId = groupId;
        request.latitude = lat;
        request.longitude = lon;
        request.sceneType = sceneType;
        // There is no batch check here, so every reply reaches the caller regardless of later
        // timeline batches.
        ScheduleHttpClient.send(request, ScheduleRecommendResponse.class, new ResponseCallback<ScheduleRecommendResponse>() {
            @Override
            public void onSuccess(ScheduleRecommendResponse response) {
                String json = "";
                // The module is chosen by the caller's recommendType, not by the sceneType sent.
                switch (type) {
                    case 4:
                        json = CtsConvertUtils.toJSONString(response.hotelRecommendModule);
                        break;
                    case 2:
                        json = CtsConvertUtils.toJSONString(response.localRecommendModule);
                        break;
                    case 3:
                        json = CtsConvertUtils.toJSONString(response.foodRecommendModule);
                        break;
                    case 5:
                        json = CtsConvertUtils.toJSONString(response.shoppingRecommendModule);
                        break;
                    case 6:
                        json = CtsConvertUtils.toJSONString(response.localDiscoveryModule);
                        break;
                }
                // data is added only when serialization gave a non-empty string. Otherwise the
                // caller receives ret with only cityName and ids.
                if (CtsStringUtil.isNotEmpty(json)) {
                    ret.putString("data", json);
                }
                callback.asyncCallResult(null, ret);
            }

            @Override
            public void onError(ApiError error) {
                // On failure the caller receives an empty string instead of the ret map, so it
                // must handle both result shapes.
                callback.asyncCallResult(null, "");
            }
        });
    }
}
