/*
 * Fetches district suggestions for a typed keyword and puts the returned districts into the
 * caller's SuggestDistrictSearchCacheBean. The public method builds a request with only the
 * keyword set and delegates to a private method. That method wires the callback and calls
 * senderService. On success the callback hands the list to fillDistrictTour, which replaces the
 * bean's contents. A null response or null districtList returns false and leaves the bean
 * untouched.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.SuggestDistrictRequest;
import ctrip.android.schedule.business.generate.SuggestDistrictResponse;
import ctrip.android.schedule.business.generate.model.SuggestDistrictInformationModel;
import ctrip.android.schedule.business.sender.cachebean.SuggestDistrictSearchCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

import java.util.ArrayList;

/**
 * 城区搜索联想Sender
 */

public class TripDistrictSearchSender extends Sender {
    private static TripDistrictSearchSender instance;

    private TripDistrictSearchSender(){

    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static TripDistrictSearchSender getInstance(){
        if (instance == null){
            instance = new TripDistrictSearchSender();
        }
        return instance;
    }

    /**
     * Only keyword is set on the request; the remaining fields keep whatever values the request
     * class gives them.
     */
    public SenderResultModel sendGetDistrictSuggestList(final SuggestDistrictSearchCacheBean cacheBean, String keyword) {
        SuggestDistrictRequest requestBean = new SuggestDistrictRequest();
        requestBean.keyword = keyword;
        return sendGetDistrictSuggestRequest(requestBean, cacheBean);
    }

    /**
     * The returned SenderResultModel is named after this private method, whichever public method
     * called it.
     */
    private SenderResultModel sendGetDistrictSuggestRequest(SuggestDistrictRequest requestBean, final SuggestDistrictSearchCacheBean cacheBean) {
        SenderResultModel errorInfo = createSenderResult("sendGetDistrictSuggestRequest");
        BusinessRequestEntity baseRequest = BusinessRequestEntity.getInstance();
        baseRequest.setRequestBean(requestBean);
        SenderCallBack callback = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int requestIndex) {
                BusinessResponseEntity httpResponseBean = senderTask.getResponseEntityArr()[requestIndex];
                SuggestDistrictResponse responseBean = (SuggestDistrictResponse)httpResponseBean.getResponseBean();
                // A null response and a null districtList both return false. An empty list passes
                // on and clears the cached districts.
                if (responseBean == null){
                    return false;
                }else if (responseBean.districtList == null){
                    return false;
                }else {
                    fillDistrictTour(cacheBean, responseBean.districtList);
                    return true;
                }
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int requestIndex) {
                return false;
            }
        };
        senderService(errorInfo, callback, baseRequest);
        return errorInfo;
    }

    /**
     * An existing list is cleared and reused, so references to cacheBean.districtList stay valid.
     * For example, 4 cached districts and 2 returned leave 2. A null argument leaves an empty
     * list.
     */
    private void fillDistrictTour(final SuggestDistrictSearchCacheBean cacheBean, ArrayList<SuggestDistrictInformationModel> districtList) {
        if (cacheBean.districtList == null) {
            cacheBean.districtList = new ArrayList<>();
        } else {
            cacheBean.districtList.clear();
        }
        if (districtList != null) {
            cacheBean.districtList.addAll(districtList);
        }
    }
}
