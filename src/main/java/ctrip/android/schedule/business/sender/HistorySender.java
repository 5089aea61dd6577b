/*
 * Sends requests that load pages of the user's travel history and delete a single trip card,
 * applying each result to the shared HistoryDataCenter. A history request reuses the paging model
 * stored in the data center. A successful response then stores the next paging model, the has-more
 * flag and the new list, and saves the offline cache. A successful delete removes the card from
 * the same data center.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.bundle.util.StringUtil;
import ctrip.android.schedule.business.generate.DeleteSmartTripRequest;
import ctrip.android.schedule.business.generate.DeleteSmartTripResponse;
import ctrip.android.schedule.business.generate.UserTravelHistorySearchRequest;
import ctrip.android.schedule.business.generate.UserTravelHistorySearchResponse;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.HistoryDataCenter;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

public class HistorySender extends Sender {

	private static HistorySender historySender;

	private HistorySender() {

	}

	/**
	 * Lazily created on the first call and reused afterwards, with no locking around the null
	 * check.
	 */
	public static HistorySender getInstance() {
		if (historySender == null) {
			historySender = new HistorySender();
		}
		return historySender;
	}

	public SenderResultModel sendHistorySender() {

		SenderResultModel senderResultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String serviceCode, StringBuilder builder) {
						return true;
					}
				}, "sendHistoryServiceWithCacheBean");

		UserTravelHistorySearchRequest request = new UserTravelHistorySearchRequest();
		request.phoneTimeZone = CtsDateUtil.getTimeZoneID();
		// The data center is fetched once and captured by the callback, so the response is written
		// into this same instance.
		final HistoryDataCenter softReferInstance = HistoryDataCenter.getSoftReferInstance();

		// When the data center has no paging model, the request keeps its own default, which the
		// expiry check below then reads.
		if (softReferInstance.getPagingModel() != null) {
			request.pagingParametersModel = softReferInstance.getPagingModel();
		}

		//分页时间戳是否缺失，交给历史列表更新时使用
		final boolean isCacheExpired = StringUtil.isEmpty(request.pagingParametersModel.earliestTimestamp)
				|| StringUtil.isEmpty(request.pagingParametersModel.lastTimestamp);

		BusinessRequestEntity businessEntity = BusinessRequestEntity.getInstance();
		businessEntity.setRequestBean(request);

		senderService(senderResultModel, new SenderCallBack() {

			@Override
			public boolean senderSuccess(SenderTask currentHandel, int handelCount) {
				boolean isSuccess = false;
				BusinessResponseEntity responseEntity = currentHandel.getResponseEntityArr()[handelCount];
				UserTravelHistorySearchResponse response = (UserTravelHistorySearchResponse) responseEntity.getResponseBean();
				// The order matters: the next paging model and the has-more flag are stored before
				// the list is merged and the cache is saved. isCacheExpired still reflects the
				// timestamps sent with this request.
				if (response != null && response.userActionList != null) {
					//根据本次成功请求的条件 来更新 历史行程数据总表
					//设置下次的分页请求条件
					softReferInstance.setPagingModel(response.pagingParametersModel);
					softReferInstance.setMore(response.hasMore);
					softReferInstance.putHistoryList(response.userActionList, isCacheExpired);
					softReferInstance.postSaveOfflineCache();
					isSuccess = true;
				}
				return isSuccess;
			}

			@Override
			public boolean senderFail(SenderTask currentHandel, int handelCount) {
				return false;
			}
		}, businessEntity);

		return senderResultModel;
	}

	/**
	 * updateMyCard must be non-null, since its smartTripID is read both when building the request
	 * and again in the callback.
	 */
	public SenderResultModel sendDeleteMyTravelCard(final TravelOrderInformationModel updateMyCard) {

		SenderResultModel senderResultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String serviceCode, StringBuilder builder) {
						return true;
					}
				}, "sendDeleteMyTravelCard");

		DeleteSmartTripRequest request = new DeleteSmartTripRequest();
		request.smartTripID = updateMyCard.smartTripID;

		BusinessRequestEntity businessEntity = BusinessRequestEntity.getInstance();
		businessEntity.setRequestBean(request);

		senderService(senderResultModel, new SenderCallBack() {

			@Override
			public boolean senderSuccess(SenderTask currentHandel, int handelCount) {
				boolean isSuccess = false;
				BusinessResponseEntity responseEntity = currentHandel.getResponseEntityArr()[handelCount];
                DeleteSmartTripResponse response = (DeleteSmartTripResponse) responseEntity.getResponseBean();
				// Only a result of 0 counts as success; only then is the card removed locally,
				// keyed by the same smartTripID that was sent.
				if (response != null && response.result == 0) {
					HistoryDataCenter.getSoftReferInstance().deleteHistoryCard(updateMyCard.smartTripID, true);
					isSuccess = true;
				}
				return isSuccess;
			}

			@Override
			public boolean senderFail(SenderTask currentHandel, int handelCount) {
				// A failed delete leaves the local history untouched.
				return false;
			}
		}, businessEntity);

		return senderResultModel;
	}
}
