/*
 * Requests a list of recommended points of interest for a type, location, query date and image
 * size, and stores the returned list in a cache bean the caller supplies. getInstance lazily
 * builds one shared sender. sendGetRecommendPOIListWithType copies its four arguments into a
 * RecommendPOIRequest and wraps it in a BusinessRequestEntity. It passes that with a callback to
 * senderService. Its result model comes from checkValueAndGetSenderResul under the tag
 * "sendRecommendPOI", which differs from the method name. Only the bean's recommendPoiList is
 * written here; its result and message fields are left as they were.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.business.generate.RecommendPOIRequest;
import ctrip.android.schedule.business.generate.RecommendPOIResponse;
import ctrip.android.schedule.business.generate.model.ImageSizeInfoModel;
import ctrip.android.schedule.business.sender.cachebean.RecommendPOICacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * 获取POI领域List
 */
public class TripRecommendPOISender extends Sender {

    private static TripRecommendPOISender instance = null;

    private TripRecommendPOISender() {
    }

    public static TripRecommendPOISender getInstance() {
        if (instance == null) {
            instance = new TripRecommendPOISender();
        }
        return instance;
    }

    public SenderResultModel sendGetRecommendPOIListWithType(int type, BasicCoordinateModel basicCoordinateModel,
                                                             String queryDate, ImageSizeInfoModel imageSizeInfoModel
    ,final RecommendPOICacheBean recommendPOICacheBean) {
        // The check callback always returns true, so none of the arguments are checked before
        // sending.
        SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String senderName, StringBuilder stringBuilder) {
                return true;
            }
        }, "sendRecommendPOI");

        final RecommendPOIRequest request = new RecommendPOIRequest();
        // Arguments are assigned directly, so the request refers to the same coordinate and
        // image-size objects the caller passed.
        request.type = type;
        request.locationInfoModel = basicCoordinateModel;
        request.queryDate = queryDate;
        request.imageSizeModel = imageSizeInfoModel;

        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);

        senderService(senderResultModel, new SenderCallBack() {

            @Override
            public boolean senderSuccess(SenderTask senderTask, int i) {
                RecommendPOIResponse response = (RecommendPOIResponse) senderTask.getResponseEntityArr()[i].getResponseBean();
                // A null response or list returns false and keeps whatever list the bean already
                // held.
                if (response == null || response.recommendPoiList == null) {
                    return false;
                }
                if (recommendPOICacheBean.recommendPoiList == null) {
                    recommendPOICacheBean.recommendPoiList = new ArrayList<>();
                }
                // Clearing before addAll replaces the contents: a bean holding 5 entries and a
                // response with 3 ends with just those 3.
                recommendPOICacheBean.recommendPoiList.clear();
                recommendPOICacheBean.recommendPoiList.addAll(response.recommendPoiList);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int i) {
                return false;
            }
        }, requestEntity);

        return senderResultModel;
    }
}
