/*
 * Requests the no-trip discovery channel and copies the decoded response into a
 * SuggestDiscovery-style cache bean that the caller owns and passes in. Each method builds a
 * request bean and sets it on BusinessRequestEntity.getInstance(). It then hands a SenderCallBack
 * to the inherited senderService and returns the SenderResultModel it created, which is named
 * after the method. The V3 call is paged by viewState: an empty viewState marks the first page,
 * which resets the list and sets the header model. The viewState the server returns is stored in
 * the bean for the next call. The older call replaces three lists wholesale.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.business.generate.NoTravelScheduleDiscoveryResponse;
import ctrip.android.schedule.business.generate.NoTravelScheduleDiscoveryRequest;
import android.text.TextUtils;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.DiscoveryChannelRequest;
import ctrip.android.schedule.business.generate.DiscoveryChannelResponse;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.android.schedule.common.model.NoTripHeadModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

import java.util.ArrayList;

public class NoTravelScheduleDiscoverySender extends Sender {
    /**
     * Set on the first getInstance call and reused for every later call.
     */
    private static NoTravelScheduleDiscoverySender instance = null;
    public static final int REQUEST_SOURCE_TOP_BAR = 1; // 1，搜索topbar上模块
    public static final int REQUEST_SOURCE_NO_TRIP = 2; // 2 无行程下的发现频道

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private NoTravelScheduleDiscoverySender() {
    }

    public static NoTravelScheduleDiscoverySender getInstance() {
        if (instance == null) {
            instance = new NoTravelScheduleDiscoverySender();
        }
        return instance;
    }


    /**
     * Sends one page of the discovery channel for cityId. Pass an empty viewState for the first
     * page, and cacheBean.viewStats from the previous success for later pages.
     */
    public SenderResultModel sendGetNoTravelScheduleDiscoveryV3(final NoTravelScheduleDiscoveryCacheBean cacheBean, long cityId,
                                                                int requestType, String token, String viewState, BasicCoordinateModel locationModel) {
        SenderResultModel errorInfo = createSenderResult("sendGetNoTravelScheduleDiscoveryV3");
        DiscoveryChannelRequest request = new DiscoveryChannelRequest();
        request.cityId = cityId;
        request.requestType = requestType;
        request.token = token;
        request.viewState = viewState;
        // A location whose coordinate type is the NULL enum value is sent exactly like a null
        // model, so the server gets no location at all.
        if (locationModel != null && locationModel.coordinateEType != BasicCoordinateTypeEnum.NULL) {
            request.locationModel = locationModel;
        } else {
            request.locationModel = null;
        }
        BusinessRequestEntity baseRequest = BusinessRequestEntity.getInstance();
        baseRequest.setRequestBean(request);
        SenderCallBack callback = new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int requestIndex) {
                // requestIndex picks this request's entity out of the task's response array.
                BusinessResponseEntity httpResponseBean = senderTask.getResponseEntityArr()[requestIndex];
                DiscoveryChannelResponse responseBean = (DiscoveryChannelResponse)httpResponseBean.getResponseBean();
                // Returns false before any field of cacheBean is written, so a missing body leaves
                // the earlier pages intact.
                if (responseBean == null) {
                    return false;
                }
                cacheBean.result = responseBean.result;
                // Later pages never touch noTripHeadModel, so the header from the first page stays
                // in place while more items load.
                if (TextUtils.isEmpty(viewState)) {//viewState为空表示第一页，此时才设置头部信息
                    NoTripHeadModel noTripHeadModel = new NoTripHeadModel();
                    noTripHeadModel.discoveryImage = responseBean.headImage;
                    noTripHeadModel.discoveryTitle = responseBean.headTitle;
                    noTripHeadModel.discoveryDesc = responseBean.headSubtitle;
                    noTripHeadModel.headDiscovery = responseBean.headDiscoveryModel;
                    noTripHeadModel.liveVideoDiscovery = responseBean.liveVideoModel;
                    cacheBean.noTripHeadModel = noTripHeadModel;
                }
                // The server's viewState is kept in cacheBean.viewStats for the next page request,
                // and hasNext tells the caller whether that page exists.
                cacheBean.viewStats = responseBean.viewState;
                cacheBean.hasNext = responseBean.hasNext;
                // The list is recreated on a first-page call or when absent, and otherwise kept so
                // each later page appends. For example, two pages of 10 items leave 20 entries,
                // and a new first-page call with 10 items drops back to 10.
                if (cacheBean.discoveryList == null || TextUtils.isEmpty(viewState)) {
                    cacheBean.discoveryList = new ArrayList<>();
                }
                // A null page list adds nothing, yet the callback still returns true and the
                // viewState and hasNext above are already saved.
                if (responseBean.discoveryList != null) {
                    cacheBean.discoveryList.addAll(responseBean.discoveryList);
                }
                return true;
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
     * The older no-trip discovery (weekend trips, destination topics, discovery items) for a city
     * (-1: unknown); requestSource tells which page asks. The callback fills the three lists of
     * cacheBean.
     */
    public SenderResultModel sendGetNoTravelScheduleDiscovery(final NoTravelScheduleDiscoveryCacheBean cacheBean, long cityId, int requestSource) {
        SenderResultModel errorInfo = createSenderResult("sendGetNoTravelScheduleDiscovery");
        NoTravelScheduleDiscoveryRequest request = new NoTravelScheduleDiscoveryRequest();
        request.cityId = cityId;
        request.requestSource = requestSource;
        BusinessRequestEntity baseRequest = BusinessRequestEntity.getInstance();
        baseRequest.setRequestBean(request);
        senderService(errorInfo, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int requestIndex) {
                NoTravelScheduleDiscoveryResponse response = (NoTravelScheduleDiscoveryResponse) senderTask.getResponseEntityArr()[requestIndex].getResponseBean();
                if (response == null) {
                    return false;
                }
                cacheBean.result = response.result;
                // Unlike the V3 call, these assignments take the response's lists by reference,
                // with no paging or merging, and a null list in the response becomes null in the
                // bean.
                cacheBean.weekendTravelList = response.weekendTravelList;
                cacheBean.destinationTopicList = response.destinationTopicList;
                cacheBean.discoveryItemList = response.discoveryItemList;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int requestIndex) {
                return false;
            }
        }, baseRequest);
        return errorInfo;
    }
}
