/*
 * A single shared enum instance keeps two lists. The first holds pending wishes: setWishs fills it
 * from a comma-separated id string, addToMyWish sends it as one batch request, and wishLog reports
 * it. The second holds the cities on show: the success callback of sendGetWishList fills it and
 * getWishDataList reads it. isLoadingWish is true while the city request is in flight and is reset
 * on success or error. setWishs has to run first, or addToMyWish and wishLog have nothing to act
 * on.
 */
package ctrip.android.schedule.module.wish;

import ctrip.android.schedule.business.generatesoa.BatchAddWishesRequest;
import ctrip.android.schedule.business.generatesoa.BatchAddWishesResponse;
import ctrip.android.schedule.business.generatesoa.WishCityListRequest;
import ctrip.android.schedule.business.generatesoa.WishCityListResponse;
import ctrip.android.schedule.business.generatesoa.model.AddWishInformationModel;
import ctrip.android.schedule.business.generatesoa.model.CityModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public enum CtsWishMgr {

    INSTANCE;

    /**
     * Only setWishs fills this list, and it clears the list first. addToMyWish assigns this same
     * list object to the request, and nothing here empties the list after a send.
     */
    private ArrayList<AddWishInformationModel> pendingWishes = new ArrayList<>();
    public boolean isLoadingWish = false;
    public boolean isNeedLocateWish = false;//wish插入模块后需要定位
    /**
     * This is final because getWishDataList hands out this reference, so holders see every later
     * clear and addAll.
     */
    public final ArrayList<CityModel> mWishOnShowList = new ArrayList<>();

    /**
     * Holds the source from the last setWishs call; wishLog logs it only for type 1 batches.
     */
    private int wishSource = 0;

    public void setNeedLocateWish(boolean needLocateWish) {
        isNeedLocateWish = needLocateWish;
    }

    /**
     * Refills the existing list instead of replacing the reference; a null cityList leaves it
     * empty.
     */
    public final void setWishCityList(ArrayList<CityModel> cityList) {
        mWishOnShowList.clear();
        if (cityList != null)
            mWishOnShowList.addAll(cityList);
    }

    public final ArrayList<CityModel> getWishDataList() {
        // When isLogin is false the shared list is emptied, so every holder of it sees no cities.
        if (!CtsStatusSysMgr.isLogin())
            mWishOnShowList.clear();
        return mWishOnShowList;
    }

    public void wishLog() {
        if (pendingWishes != null && pendingWishes.size() > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("isHasSchedule", CtsStatusMemoryMgr.instance.isHasCards());
            // The first pending wish's type picks the event for the whole batch. Type 1 adds the
            // count and source; any other type logs only isHasSchedule.
            if (pendingWishes.get(0).type == 1) {
                params.put("number", pendingWishes.size());
                params.put("source", wishSource);
                CtsActionLogUtil.logCode("c_wishtrip_poi_add", params);
            } else {
                CtsActionLogUtil.logCode("c_wishtrip_hotel_add", params);
            }
        }
    }

    public void setWishs(String spotIdList, int wishType, int source) {
        // An empty string returns at once and keeps the previous pending wishes and source.
        if (CtsStringUtil.isEmpty(spotIdList)) return;
        try {
            pendingWishes.clear();
            // For example, "12,34" with wishType 4 gives two models, with productId "12" and "34",
            // each of type 2. An inner empty segment, as in "12,,34", gives an empty productId.
            String[] ids = spotIdList.split(",");
            for (String id : ids) {
                AddWishInformationModel model = new AddWishInformationModel();
                model.productId = id;
                // Type 4 is sent as type 2; every other type passes through unchanged.
                model.type = wishType == 4 ? 2 : wishType;
                pendingWishes.add(model);
            }
            wishSource = source;
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    public void sendGetWishList(final ResponseCallback2<WishCityListResponse> callback) {
        WishCityListRequest request = new WishCityListRequest();
        // Asks for two cities, the most CtsWishView draws.
        request.count = 2;
        isLoadingWish = true;
        CtsSoaRequestSender.send(request, WishCityListResponse.class, new ResponseCallback<WishCityListResponse>() {
            @Override
            public void onSuccess(WishCityListResponse response) {
                CtsWishMgr.this.isLoadingWish = false;
                // A null response.cityList empties the list on show.
                CtsWishMgr.this.setWishCityList(response.cityList);
                if (callback != null) callback.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                CtsWishMgr.this.isLoadingWish = false;
                if (callback != null) callback.onError(error);
            }
        });
    }

    public void addToMyWish(final ResponseCallback2<BatchAddWishesResponse> callback) {

        // With no pending wishes nothing is sent and the callback is never called.
        if (CtsCollectionUtil.isEmpty(pendingWishes)) return;

        BatchAddWishesRequest request = new BatchAddWishesRequest();
        request.addWishInfos = pendingWishes;
        CtsSoaRequestSender.send(request, BatchAddWishesResponse.class, new ResponseCallback<BatchAddWishesResponse>() {
            @Override
            public void onSuccess(BatchAddWishesResponse response) {
                if (callback != null) callback.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                if (callback != null) callback.onError(error);
            }
        });
    }
}
