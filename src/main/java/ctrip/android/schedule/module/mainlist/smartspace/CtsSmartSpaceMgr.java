/*
 * Holds an in-memory list of smart recommendations fetched from the server and uses it to fill a
 * CtsSmartSpaceView for a given schedule card. doSmartRecommendCardGetRequest replaces the whole
 * list when the result is 0 and then asks the adapter to redraw. configueSmartSpaceInfo looks up
 * the entry for a card's smartTripId in that list. As the only enum constant, INSTANCE is the
 * single shared holder of the list.
 */
package ctrip.android.schedule.module.mainlist.smartspace;

import android.app.Activity;
import android.view.View;

import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetRequest;
import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetResponse;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.util.CtsCollectionUtil;

import java.util.ArrayList;

public enum CtsSmartSpaceMgr {
    INSTANCE;

    /**
     * Starts empty, so lookups return null until the first successful response.
     */
    private ArrayList<SmartRecommendInfoModel>recommendList = new ArrayList<>();

    /**
     * A linear scan that returns the first match, so with duplicate trip ids the earlier entry
     * wins.
     */
    private SmartRecommendInfoModel findByTripId(long tripId) {
        for(SmartRecommendInfoModel model:recommendList) {
            if(model.smartTripId==tripId)
                return model;
        }
        return null;
    }

    public void doSmartRecommendCardGetRequest(int cityId, String lat, String lon, final CtsCardExpandableAdapter mainListAdapter) {
        SmartRecommendCardGetRequest request = new SmartRecommendCardGetRequest();
        request.token = CtsDataCenterMgr.INSTANCE.getCurrentToken();
        request.locationCityId = cityId;
        request.latitude = lat;
        request.longitude = lon;
        CtsSoaRequestSender.sendRequest(request, SmartRecommendCardGetResponse.class, new ResponseCallback<SmartRecommendCardGetResponse>() {
            @Override
            public void onSuccess(SmartRecommendCardGetResponse response) {
                // Only a result of 0 replaces the list; other results and onError keep the
                // previous list.
                if (response.result == 0) {
                    recommendList.clear();
                    recommendList.addAll(response.informationList);
                    if (mainListAdapter != null)
                        mainListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError apiError) {

            }
        });
    }

    /**
     * Returns true only when the view was filled. It returns false, without touching the view,
     * when a delaying layout is present, the card or activity is null, no recommendation matches
     * the trip id, or the match has no cards. The view is made visible here only when isFirstIn is
     * false.
     */
    public boolean configueSmartSpaceInfo(Activity activity, ScheduleCardInformationModel cardModel, CtsSmartSpaceView smartSpaceView, boolean hasDelayingLayout) {
        if (hasDelayingLayout) {
            return false;
        }
        if(cardModel==null)
            return false;
        if(activity==null)
            return false;
        SmartRecommendInfoModel model = findByTripId(cardModel.smartTripId);
        if (model == null)
            return false;
        if(CtsCollectionUtil.isEmpty(model.cardList))
            return false;

        if (!smartSpaceView.isFirstIn) {
            smartSpaceView.setVisibility(View.VISIBLE);
        }
        smartSpaceView.setData(model, cardModel);
        return true;
    }
}
