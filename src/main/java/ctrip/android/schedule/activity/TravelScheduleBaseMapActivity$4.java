package ctrip.android.schedule.activity;

import ctrip.android.activity.interfaces.CtripServerInterfaceNormal;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.base.core.util.CommonUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

/**
 * Result of a nearby-POI search started from a marker. pointIndex selects the POI type shown in
 * the toast and the loading indicator.
 */
class PoiSearchCallback extends CtripServerInterfaceNormal {
    final TravelMapItem poiItem;
    final int pointIndex;
    final TravelScheduleBaseMapActivity outerActivity;

    PoiSearchCallback(final TravelScheduleBaseMapActivity activity, final int index, final TravelMapItem item) {
        outerActivity = activity;
        pointIndex = index;
        poiItem = item;
    }

    public void bussinessSuccess(String token, ResponseModel responseModel, boolean fromCache) {
        // The loading indicator stops whatever the outcome.
        if (outerActivity.mTravelMarkPopWindow != null) {
            outerActivity.mTravelMarkPopWindow.stopLoading();
        }
        // An empty cached list keeps the current around markers and only shows a toast naming the
        // POI type.
        if (outerActivity.mRecommendPOICacheBean.recommendPoiList == null || outerActivity.mRecommendPOICacheBean.recommendPoiList.size() == 0) {
            CommonUtil.showToast("没有找到附近的" + TravelMapHelper.getPoiTypeName(pointIndex));
        } else {
            // Cleared first so new results replace the old ones rather than appending to them.
            outerActivity.recommendPoiList.clear();
            outerActivity.recommendPoiList.addAll(outerActivity.mRecommendPOICacheBean.recommendPoiList);
            outerActivity.currentMarkName = TravelMapHelper.getMarkName(poiItem);
            outerActivity.refreshAroundPoiMarkers(true);
            // The popup is closed only after the markers are refreshed, and only if it is still
            // showing.
            if (outerActivity.mTravelMarkPopWindow != null && outerActivity.mTravelMarkPopWindow.isShowing()) {
                outerActivity.mTravelMarkPopWindow.dismiss();
            }
        }
    }

    public void bussinessFail(String token, ResponseModel responseModel, boolean fromCache) {
        if (outerActivity.mTravelMarkPopWindow != null) {
            outerActivity.mTravelMarkPopWindow.stopLoading();
        }
        // The server's error text is shown when present; otherwise a generic retry message.
        if (responseModel == null || StringUtil.emptyOrNull(responseModel.getErrorInfo())) {
            CommonUtil.showToast("加载失败，请稍候再试");
        } else {
            CommonUtil.showToast(responseModel.getErrorInfo());
        }
    }

    public void bussinessStar(SenderResultModel senderResultModel) {
        if (outerActivity.mTravelMarkPopWindow != null) {
            outerActivity.mTravelMarkPopWindow.startLoading(pointIndex);
        }
    }
}
