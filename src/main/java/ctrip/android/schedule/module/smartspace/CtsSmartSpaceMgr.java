/*
 * Loads smart recommendation data for the user's location and binds it to schedule cards.
 * sendSmartRecommendServer starts a location lookup: on success it uses the located city and
 * coordinates, and on failure it falls back to the last stored coordinates.
 * doSmartRecommendCardGetRequest sends these with the current token and, on a result of 0,
 * replaces smartRecommendInfos and refreshes the adapter. configueSmartSpaceInfo later matches
 * each card to that list by smartTripId and fills its smart-space view.
 */
package ctrip.android.schedule.module.smartspace;

import android.app.Activity;
import android.view.View;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.schedule.business.network.RequestError;
import ctrip.android.schedule.business.network.ResponseCallback;
import ctrip.android.schedule.business.network.SoaRequestSender;
import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetRequest;
import ctrip.android.schedule.business.generatesoa.SmartRecommendCardGetResponse;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.common.LocationCallback;
import ctrip.android.schedule.module.mainlist.MainListAdapter;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;

import java.util.ArrayList;

public enum CtsSmartSpaceMgr {

    INSTANCE;

    /**
     * The list is shared by all callers; it is replaced wholesale on each successful response and
     * left unchanged on error.
     */
    private ArrayList<SmartRecommendInfoModel> smartRecommendInfos = new ArrayList<>();

    /**
     * A linear scan returns the first entry whose smartTripId matches, or null; if ids are
     * duplicated, later entries are never found.
     */
    private SmartRecommendInfoModel findSmartRecommendInfo(long tripSmartId) {
        for (SmartRecommendInfoModel smartRecommendInfoModel : smartRecommendInfos) {
            if (smartRecommendInfoModel.smartTripId == tripSmartId) {
                return smartRecommendInfoModel;
            }
        }
        return null;
    }

    public void sendSmartRecommendServer(final Activity activity, final MainListAdapter adapter) {
        CtsLocationMgr.INSTANCE.startLocatingByPermissions(activity, new LocationCallback() {

            @Override
            public void onLocated(CTGeoAddress currentAddressInfo, CTCtripCity currentCtripCity) {
                super.onLocated(currentAddressInfo, currentCtripCity);
                // At least one city entity is required, and only the first entity's CityID is
                // used; with none, no request is sent.
                if (currentCtripCity != null && currentCtripCity.CityEntities != null && currentCtripCity.CityEntities.size() > 0) {
                    try {
                        // A CityID that cannot be parsed as an int is passed to testForceCrash,
                        // and no request is sent.
                        int locateCityID = Integer.valueOf(currentCtripCity.CityEntities.get(0).CityID);
                        String latitude = String.valueOf(currentAddressInfo.coordinate.latitude);
                        String longitude = String.valueOf(currentAddressInfo.coordinate.longitude);
                        doSmartRecommendCardGetRequest(locateCityID, latitude, longitude, adapter);
                    } catch (NumberFormatException ne) {
                        CtsTestDebugMgr.testForceCrash(ne);
                    }
                }
            }

            @Override
            public void onLocateFailed(CTLocation.CTLocationFailType failType) {
                super.onLocateFailed(failType);
                try {
                    CTCoordinate2D gSCoodinate = CtsLocationMgr.INSTANCE.getCoordinate2D();
                    // The fallback runs only when both the stored latitude and longitude are above
                    // zero; otherwise no request follows a failed lookup.
                    if (gSCoodinate.latitude > 0 && gSCoodinate.longitude > 0) {
                        doSmartRecommendCardGetRequest(CtsLocationMgr.INSTANCE.getCityId(), String.valueOf(gSCoodinate.latitude), String.valueOf(gSCoodinate.longitude), adapter);
                    }
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });
    }

    public void doSmartRecommendCardGetRequest(int locateCityID, String latitude, String longitude, final MainListAdapter adapter) {
        SmartRecommendCardGetRequest request = new SmartRecommendCardGetRequest();
        // The coordinates are sent as decimal strings built with String.valueOf.
        request.token = CtsDataCenterMgr.INSTANCE.getCurrentToken();
        request.locationCityId = locateCityID;
        request.latitude = latitude;
        request.longitude = longitude;
        SoaRequestSender.send(request, SmartRecommendCardGetResponse.class, new ResponseCallback<SmartRecommendCardGetResponse>() {
            @Override
            public void onSuccess(SmartRecommendCardGetResponse responseModel) {
                if (responseModel.result == 0) {
                    smartRecommendInfos.clear();
                    smartRecommendInfos.addAll(responseModel.informationList);
                    // With a null adapter the list is still updated; only the refresh is skipped.
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(RequestError errorModel) {

            }
        });
    }

    /**
     * 填充智能提醒
     *
     */
    public boolean configueSmartSpaceInfo(Activity activity, ScheduleCardInformationModel mCardInfoModel, CtsSmartSpaceView vgSmartspace) {

        if (vgSmartspace != null) {
            // The view is hidden up front, so every false return leaves it hidden.
            vgSmartspace.setVisibility(View.GONE);

            if (mCardInfoModel == null || activity == null) return false;

            SmartRecommendInfoModel smartInfo = findSmartRecommendInfo(mCardInfoModel.smartTripId);

            if (smartInfo == null || CtsCollectionUtil.isEmpty(smartInfo.cardList))
                return false;
            // When isFirstIn is true the view stays hidden here but still receives data and the
            // method returns true, so the return value means data was bound, not that the view is
            // visible.
            if (!vgSmartspace.isFirstIn) {
                vgSmartspace.setVisibility(View.VISIBLE);
            }
            vgSmartspace.setData(smartInfo, mCardInfoModel);
            return true;
        }
        return false;
    }
}
