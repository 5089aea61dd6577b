/*
 * Builds the schedule module's trip service requests, sends them through the inherited Sender
 * plumbing, and writes each answer into shared cache singletons. The main target is
 * MyTravelListCacheBean, whose current token most change requests carry. Each public send method
 * fills a request bean, wraps it in a BusinessRequestEntity, registers a SenderCallBack with
 * senderService and returns the SenderResultModel at once. The callbacks later update caches, post
 * MainFragmentEvent messages or answer a React Native listener. When the server's originalToken
 * differs from the cached token, isTokenOutOfDate starts a full list reload. handleUrl and the
 * date converters turn deep-link parameters into view models queued in the cache bean.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.business.sender.cachebean.GetDiscoveryListCacheBean;
import ctrip.android.schedule.business.generate.PoiListSearchResponse;
import ctrip.android.schedule.business.generate.PoiListSearchRequest;
import ctrip.android.schedule.business.generate.DiscoverySearchV3Response;
import ctrip.android.schedule.business.generate.DiscoverySearchV3Request;
import ctrip.android.schedule.business.generate.CardAdditionalInfoGetV2Response;
import ctrip.android.schedule.business.generate.CardAdditionalInfoGetV2Request;
import ctrip.android.schedule.business.generate.AddSmartTripV2Response;
import ctrip.android.schedule.business.generate.AddSmartTripV2Request;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.DeleteSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.DeleteSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetRequest;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetResponse;
import ctrip.android.schedule.business.generate.ParseAddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.ParseAddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.SchHotelCityListSearchRequest;
import ctrip.android.schedule.business.generate.SchHotelCityListSearchResponse;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreRequest;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreResponse;
import ctrip.android.schedule.business.generate.ShortUrlGetRequest;
import ctrip.android.schedule.business.generate.ShortUrlGetResponse;
import ctrip.android.schedule.business.generate.UpdateSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.UpdateSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.model.ActivityMemoUpdateParameterModel;
import ctrip.android.schedule.business.generate.model.SchHotelCityModel;
import ctrip.android.schedule.business.generate.model.SchHotelSearchCityModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SmartTripIdWrapperModel;
import ctrip.android.schedule.business.sender.cachebean.HotelCheckInVoucherCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.ParseAddSmartTripCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.business.viewmodel.AddTravelCardViewModel;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsCache;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.module.addcard.AddTripResultCallback;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardShowHelper;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.widget.CitySearchWidgetCacheBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * A single lazily created sender. Every callback below shares the travelListCacheBean field and
 * the public isUpdateDate flag.
 */
public class MyTravelListSender extends Sender {

    /**
     * Assigned on the first getInstance call and returned from then on. The constructor is
     * private, so no other code can build a second sender.
     */
    private static MyTravelListSender instance;
    /**
     * Captured once when the sender is constructed. Every callback that writes through this field
     * uses the cache bean that existed at that moment.
     */
    final MyTravelListCacheBean travelListCacheBean = MyTravelListCacheBean.getInstance();

    /**
     * Creates the sender on first use and hands back the same object on each later call.
     */
    public static MyTravelListSender getInstance() {
        if (null == instance) {
            instance = new MyTravelListSender();
        }
        return instance;
    }

    private MyTravelListSender() {
    }


    /**
     * 更新行程卡片时间，需要添加地点的跳转到指定地点
     */
    public SenderResultModel sendUpdateDateSmartTrip(String token, String phoneTimeZone, long smartTripId, String departDate, String arriveDate) {
        // Delegates with a null listener, so results reach only the cache and the event bus.
        return sendUpdateDateSmartTrip(token, phoneTimeZone, smartTripId, departDate, arriveDate, null);
    }

    /**
     * Sends changeType 1, with departDate also used as the memo date. Result 0 with a non-empty
     * groupList rebuilds the cache and focuses the card. Result 1 clears isUpdateDate. Any other
     * outcome only answers the listener with an empty string.
     */
    public SenderResultModel sendUpdateDateSmartTrip(String token, String phoneTimeZone, final long smartTripId, String departDate, String arriveDate, final BusObject.AsyncCallResultListener listener) {
        SenderResultModel senderResult = createSenderResult("sendUpdateDateSmartTrip");
        UpdateSmartTripCoreRequest request = new UpdateSmartTripCoreRequest();
        request.token = token;
        // The located city id is narrowed to int here, as in the other requests that carry a city.
        request.locationCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        request.phoneTimeZone = phoneTimeZone;
        request.smartTripId = smartTripId;
        request.dateChangeParameterModel.departDate = departDate;
        request.dateChangeParameterModel.arriveDate = arriveDate;
        request.memoUpdateParameterModel.memoDate = departDate;
        request.changeType = 1;//更新日期
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                // The response for this entity sits at index in the task's response array; the
                // cast assumes the server answered with the update response type.
                UpdateSmartTripCoreResponse response = (UpdateSmartTripCoreResponse) task.getResponseEntityArr()[index].getResponseBean();
                if (response.result == 0 && response.groupList != null && !response.groupList.isEmpty()) {
                    // When the tokens differ, isTokenOutOfDate has already started a full reload.
                    // The partial answer is then dropped, and the listener gets an empty string
                    // instead of the card.
                    if (isTokenOutOfDate(response.originalToken)) {
                        if (listener != null) {
                            listener.asyncCallResult(null, "");
                        }
                        return true;
                    }

                    if (listener != null) {
                        // The listener receives a one-element array holding the updated card
                        // serialized to JSON.
                        WritableNativeArray writableArray = new WritableNativeArray();
                        writableArray.pushString(CtsConvertUtils.toJSONString(response.cardModel));
                        listener.asyncCallResult(null, writableArray);
                    }

                    // Set true only on this success path and false on result 1; other outcomes
                    // leave the flag as it was.
                    isUpdateDate = true;
                    // The group list, token, recommendation, card and conflict list are all
                    // replaced before postSaveOfflineCache, so the save sees every field set here.
                    travelListCacheBean.clearWithNewGroupList(response.groupList);
                    travelListCacheBean.clearWithNewTokenAndLogId(response.token, response.logId);
                    travelListCacheBean.clearWithNewPreRecommend(response.preRecommendModel);
                    travelListCacheBean.updateTravelCard(response.cardModel);
                    travelListCacheBean.setConflictReminderTokenList(response.conflictReminderList);
                    travelListCacheBean.postSaveOfflineCache();

                    // locateCardId is set before the event is posted, so a receiver of
                    // CHANGE_DATE_LOCATION_INFORM already finds the card id in CtsCardLocationMgr.
                    CtsCardLocationMgr.INSTANCE.locateCardId = smartTripId;
                    CtripEventBus.post(new MainFragmentEvent("CHANGE_DATE_LOCATION_INFORM", smartTripId));
                } else if (response.result == 1) {
                    if (listener != null) {
                        listener.asyncCallResult(null, "");
                    }
                    isUpdateDate = false;
                } else if (listener != null) {
                    listener.asyncCallResult(null, "");
                }
                // Returns true for every server answer, including result 1 and empty group lists;
                // only a transport failure returns false.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // On transport failure no response bean is read; the listener still gets an empty
                // string so it is never left waiting.
                if (listener != null) {
                    listener.asyncCallResult(null, "");
                }
                return false;
            }
        }, entity);

        return senderResult;
    }

    /**
     * Uses the same update request as sendUpdateDateSmartTrip, but the caller picks changeType.
     * memoDate fills the depart, arrive and memo dates alike. activityMemoUpdateParameterModel
     * replaces the request's default only when it is non-null.
     */
    public SenderResultModel sendUpdateMemoSmartTrip(int changeType, String token, String phoneTimeZone, long smartTripId, String memoDate, String fullMemo, ActivityMemoUpdateParameterModel activityMemoUpdateParameterModel) {
        SenderResultModel senderResult = createSenderResult("sendUpdateMemoSmartTrip");
        UpdateSmartTripCoreRequest request = new UpdateSmartTripCoreRequest();
        request.token = token;
        request.locationCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        request.phoneTimeZone = phoneTimeZone;
        request.smartTripId = smartTripId;
        request.dateChangeParameterModel.departDate = memoDate;
        request.dateChangeParameterModel.arriveDate = memoDate;
        request.memoUpdateParameterModel.memoDate = memoDate;
        request.memoUpdateParameterModel.content = fullMemo;
        if (activityMemoUpdateParameterModel != null) {
            request.activityMemoUpdateParameterModel = activityMemoUpdateParameterModel;
        }
        request.changeType = changeType;
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                UpdateSmartTripCoreResponse response = (UpdateSmartTripCoreResponse) task.getResponseEntityArr()[index].getResponseBean();
                // There is no token check on this path. A result 0 answer with groups replaces the
                // cache directly, whatever originalToken says.
                if (response.result == 0 && response.groupList != null && !response.groupList.isEmpty()) {
                    travelListCacheBean.clearWithNewGroupList(response.groupList);
                    travelListCacheBean.clearWithNewTokenAndLogId(response.token, response.logId);
                    travelListCacheBean.clearWithNewPreRecommend(response.preRecommendModel);
                    travelListCacheBean.updateTravelCard(response.cardModel);
                    travelListCacheBean.setConflictReminderTokenList(response.conflictReminderList);
                    travelListCacheBean.postSaveOfflineCache();
                    // The updated card is also cloned into insertNewCard with isNewAdd false.
                    // sendAddMyTravelCard fills the same slot with isNewAdd true.
                    AddTravelCardViewModel viewModel = AddTravelCardViewModel.cloneTravelCardViewModel(response.cardModel);
                    viewModel.isNewAdd = false;
                    MyTravelListCacheBean.getInstance().insertNewCard = viewModel;
                }
                // Returns true even when result is non-zero or the group list is empty; in that
                // case nothing is cached.
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {

                return false;
            }
        }, entity);

        return senderResult;
    }

    //用户行程卡片新增
    public SenderResultModel sendAddMyTravelCard(AddSmartTripCoreRequest request, final BusObject.AsyncCallResultListener listener, final AddTripResultCallback callback) {
        // The caller builds the request. The token, time zone and located city are filled here and
        // overwrite any values the caller set.
        SenderResultModel senderResult = createSenderResult("sendAddMyTravelCard");
        request.isTokenRequired = true;
        request.token = MyTravelListCacheBean.getInstance().getCurrentToken();
        request.phoneTimeZone = CtsDateUtil.getTimeZoneID();
        request.locatedCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                AddSmartTripCoreResponse response = (AddSmartTripCoreResponse) task.getResponseEntityArr()[index].getResponseBean();
                // Result 1 is the server's rejection. currentResult records it, and the caller
                // hears of the failure through the first non-null channel in handleFail.
                if (response.result == 1) {
                    travelListCacheBean.currentResult = response.result;
                    handleFail(listener, callback, "添加失败");
                    return false;
                }

                // A stale token starts a list reload; either way the caller is told the card was added.
                isTokenOutOfDate(response.originalToken);
                // The added card is recorded as the update path records its card, marked as new.
                AddTravelCardViewModel viewModel = new AddTravelCardViewModel();
                viewModel.smartTripId = response.smartTripId;
                viewModel.isNewAdd = true;
                travelListCacheBean.insertNewCard = viewModel;
                // handleSuccess reads insertNewCard, so it must run after the assignment above to
                // report this card's id.
                handleSuccess(listener, callback);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // A transport failure uses the longer retry message, while a server rejection uses
                // the short one.
                handleFail(listener, callback, "添加失败，请稍后重试");
                return false;
            }
        }, entity);
        return senderResult;
    }

    /**
     * Sends free text for the server to parse into memo, hotel or card data, carrying the cached
     * token. The parse lands in the caller's bean, and a created card lands in insertNewCard.
     */
    public SenderResultModel sendAnalysisMessageAndAddCard(ParseAddSmartTripCacheBean bean, String phoneTimeZone, String searchTxt, int locatedCityId) {
        SenderResultModel senderResult = createSenderResult("sendAnalysisMessageAndAddCard");
        ParseAddSmartTripCoreRequest request = new ParseAddSmartTripCoreRequest();
        request.phoneTimeZone = phoneTimeZone;
        request.locationCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        request.message = searchTxt;
        request.token = MyTravelListCacheBean.getInstance().getCurrentToken();
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                ParseAddSmartTripCoreResponse response = (ParseAddSmartTripCoreResponse) task.getResponseEntityArr()[index].getResponseBean();
                // The caller reads the parse from the bean it handed in; a card added from the
                // message is recorded as a new card, its id the first of smartTripIdList.
                bean.result = response.result;
                bean.resultMessage = response.resultMessage;
                // Memo fields are copied into the bean's existing parsedMemoModel rather than
                // replacing it, while the hotel model is replaced as a whole.
                if (response.parsedMemoModel != null) {
                    bean.parsedMemoModel.memoTime = response.parsedMemoModel.memoTime;
                    bean.parsedMemoModel.content = response.parsedMemoModel.content;
                }
                if (response.parsedHotelModel != null) {
                    bean.parsedHotelInfoModel = response.parsedHotelModel;
                }
                AddTravelCardViewModel viewModel = new AddTravelCardViewModel();
                ArrayList<Long> ids = CtsStringUtil.str2LongListByComma(response.smartTripIdList);
                // An empty parsed id list leaves the new card's id at 0, so handleSuccess-style
                // readers of insertNewCard would see 0.
                viewModel.smartTripId = ids.isEmpty() ? 0 : ids.get(0);
                viewModel.isNewAdd = true;
                travelListCacheBean.insertNewCard = viewModel;
                // isTokenOutOfDate is called for its reload side effect; the callback returns true
                // regardless of the answer.
                if (isTokenOutOfDate(response.originalToken)) {//token过期,需要刷新
                    return true;
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // A transport failure leaves the bean untouched, so the caller still sees whatever
                // result it held before the call.
                return false;
            }
        }, entity);
        return senderResult;
    }

    /**
     * Reports a failed add through exactly one channel, in priority order. A React Native listener
     * gets a map with status fail and errorMessage. Otherwise the callback's onCompleted runs,
     * carrying no failure flag. With neither, a SUGGEST_ADD_INFORM event is posted with its own
     * fixed retry text rather than errorMessage.
     */
    private void handleFail(final BusObject.AsyncCallResultListener listener, AddTripResultCallback callback, String errorMessage) {
        if (listener != null) {
            WritableNativeMap params = new WritableNativeMap();
            params.putString("status", "fail");
            params.putString("error_message", errorMessage);
            listener.asyncCallResult(null, params);
        } else if (callback != null) {
            callback.onCompleted();
        } else {
            CtripEventBus.post(new MainFragmentEvent("SUGGEST_ADD_INFORM", "添加失败，请稍后重试"));
        }

    }


    /**
     * Covers the listener and callback channels as handleFail does, but with neither set nothing
     * is posted. sTripId is the id in insertNewCard, or 0 when the slot is null.
     */
    private void handleSuccess(final BusObject.AsyncCallResultListener listener, AddTripResultCallback callback) {
        if (listener != null) {
            WritableNativeMap params = new WritableNativeMap();
            params.putString("status", "success");
            //Integer cannot used in WritableMap, return Double
            params.putDouble("sTripId", MyTravelListCacheBean.getInstance().insertNewCard == null ? 0 : MyTravelListCacheBean.getInstance().insertNewCard.smartTripId);
            listener.asyncCallResult(null, params);
        } else if (callback != null) {
            callback.onCompleted();
        }
    }

    /**
     * Compares the cached token with the token the server saw in the request. A null or empty
     * cached token becomes "", so a null originalToken still counts as a mismatch, while ""
     * against "" does not. On a mismatch, the full list request is handed to
     * CtripServerManager.getTargetNow with null listeners, the list manager is flagged for
     * refresh, and true is returned.
     */
    private boolean isTokenOutOfDate(String originalToken) {
        String token = MyTravelListCacheBean.getInstance().getCurrentToken();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        if (!token.equals(originalToken)) {
            // Building the request calls sendGetMyTravelList, which clears the vice card and
            // head-tip state right away, before the reload's answer arrives.
            CtripServerManager.getTargetNow(new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendGetMyTravelList((int) CtsCardsListShowDataMgr.getInstance().cityId)).create(), null, null);
            // The refresh flag is set even though the reload's own callback also rewrites the
            // cache, so list screens relying on the flag see the change.
            CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);

            return true;
        }
        return false;

    }


    /**
     * 获取酒店入住凭证: the vouchers of the given hotel trips go into HotelCheckInVoucherCacheBean.
     */
    public SenderResultModel sendGetHotelCheckInVoucher(ArrayList<SmartTripIdWrapperModel> smartTripIdList) {
        // The caller's id list goes into the request as given; an empty list is sent unchanged.
        SenderResultModel senderResult = createSenderResult("sendGetHotelCheckInVoucher");
        HotelCheckInVoucherGetRequest request = new HotelCheckInVoucherGetRequest();
        request.smartTripIdList = smartTripIdList;
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                HotelCheckInVoucherGetResponse response = (HotelCheckInVoucherGetResponse) task.getResponseEntityArr()[index].getResponseBean();
                // Result 1 keeps the previous voucher list. Any other result replaces the cached
                // list with whatever the response holds and saves it offline.
                if (response.result == 1) {
                    return false;
                }
                HotelCheckInVoucherCacheBean.getInstance().setCheckInVoucherList(response.checkInVoucherList);
                HotelCheckInVoucherCacheBean.getInstance().postSaveOfflineCache();
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return senderResult;
    }

    /**
     * 删除我的行程卡片
     */
    public SenderResultModel sendDeleteMyTravelCard() {
        // Type 1 with no card means delete all trips, so request.smartTripId keeps the request's
        // default value.
        return sendDeleteMyTravelCard(null, 1);
    }

    public SenderResultModel sendDeleteMyTravelCard(ScheduleCardInformationModel smartTripBasicInfo) {
        // Type 0 deletes only the given card's smartTripId.
        return sendDeleteMyTravelCard(smartTripBasicInfo, 0);
    }

    /**
     * @param type: 0 删除一个行程；1 删除所有行程
     */
    public SenderResultModel sendDeleteMyTravelCard(ScheduleCardInformationModel smartTripBasicInfo, int type) {
        // smartTripBasicInfo may be null, as the delete-all overload passes; the id field is then
        // left untouched.
        final SenderResultModel senderResult = createSenderResult("sendDeleteMyTravelCard");
        DeleteSmartTripCoreRequest request = new DeleteSmartTripCoreRequest();
        if (smartTripBasicInfo != null) {
            request.smartTripId = smartTripBasicInfo.smartTripId;
        }
        request.token = travelListCacheBean.getCurrentToken();
        request.locationCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        request.type = type;
        // This path takes the zone from getCurrentTimeZone. The add paths use getTimeZoneID and
        // the list request uses getLocalTimeZoneID.
        request.phoneTimeZone = CtsDateUtil.getCurrentTimeZone();
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(final SenderTask task, int index) {
                final DeleteSmartTripCoreResponse response = (DeleteSmartTripCoreResponse) task.getResponseEntityArr()[index].getResponseBean();
                // Result 1 posts FAIL_DELETE_INFORM, the same event and text a transport failure
                // posts.
                if (response.result == 1) {
                    CtripEventBus.post(new MainFragmentEvent("FAIL_DELETE_INFORM", "删除失败,请稍后重试"));
                    return false;
                }

                // A stale token means the reload already started will bring the server's list with
                // the deletion, so the local delete is skipped.
                if (isTokenOutOfDate(response.originalToken)) {
                    return true;
                }
                //如果没有过期 执行更新
                doDeleteCache(response.deletedSmartTripIds);
                // doDeleteCache removes each deleted id first. The server's groups, token,
                // recommendation and conflict list then overwrite the rest before a single offline
                // save.
                travelListCacheBean.clearWithNewGroupList(response.groupList);
                travelListCacheBean.clearWithNewTokenAndLogId(response.token, response.logId);
                travelListCacheBean.clearWithNewPreRecommend(response.preRecommendModel);
                travelListCacheBean.setConflictReminderTokenList(response.conflictReminderList);
                travelListCacheBean.postSaveOfflineCache();

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                CtripEventBus.post(new MainFragmentEvent("FAIL_DELETE_INFORM", "删除失败,请稍后重试"));
                return false;
            }
        }, entity);
        return senderResult;
    }

    /**
     * Parses a comma-separated id string and deletes each card from the cache, passing true as the
     * second argument. For example, "5,9" deletes 5 then 9, "7" deletes 7, and null or empty does
     * nothing. A non-numeric id throws inside the loop and is handed to testForceCrash; cards
     * before it stay deleted and later ones are not reached.
     */
    private void doDeleteCache(String deletedIds) {
        if (!TextUtils.isEmpty(deletedIds)) {
            try {
                //当位一个的时候，多半情况不会出现逗号
                String[] ids = new String[1];
                // String.split drops trailing empty strings, so "5," yields just "5". However ",5"
                // yields an empty first id, whose Long.valueOf throws before 5 is deleted.
                if (deletedIds.indexOf(",") != -1) {
                    ids = deletedIds.split(",");
                } else {
                    ids[0] = deletedIds;
                }

                if (ids == null || ids.length <= 0) {
                    return;
                }

                for (String id : ids) {
                    travelListCacheBean.deleteTravelCard(Long.valueOf(id), true);
                }
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }


    /**
     * Turns deep-link query parameters into two view models. If any of the six card-location keys
     * is present (orderType, orderID, keyword, extra, sourceCode, sTripId), a
     * TravelCardLocationViewModel becomes the cache's travel card location; with none, the
     * location is set to null. A second model for adding a trip is queued only when tripid is
     * present; the other keys merely fill it.
     */
    public void handleUrl(HashMap<String, String> params) {
        TravelCardLocationViewModel viewModel = new TravelCardLocationViewModel();
        boolean haveModel = false;
        if (params.get("orderType") != null) {
            viewModel.orderType = StringUtil.cityIDToInt(params.get("orderType"));
            haveModel = true;
        }
        if (params.get("orderID") != null) {
            viewModel.orderID = params.get("orderID");
            haveModel = true;
        }
        if (params.get("keyword") != null) {
            viewModel.keyword = params.get("keyword");
            haveModel = true;
        }
        if (params.get("extra") != null) {
            viewModel.extra = params.get("extra");
            haveModel = true;
        }
        if (params.get("sourceCode") != null) {
            viewModel.sourceCode = params.get("sourceCode");
            haveModel = true;
        }
        if (params.get("sTripId") != null) {
            // sTripId is kept as a string here, whereas tripid below is parsed to a long.
            viewModel.smartTripId = params.get("sTripId");
            haveModel = true;
        }

        if (!haveModel) {
            // Passing null rather than an empty model lets the cache tell that the link carried no
            // location data.
            viewModel = null;
        }
        MyTravelListCacheBean.getInstance().setTravelCardLocation(viewModel);


        // haveModel is reused; from here on it means only that tripid was present.
        haveModel = false;
        AnalysisTravelViewModel analysisTravelViewModel = new AnalysisTravelViewModel();
        analysisTravelViewModel.isFromUrl = true;

        //含有tripid说明有卡片
        if (params.get("tripid") != null) {
            // The trip id, poiid and subtype are parsed with StringUtil helpers; other keys are
            // stored as raw strings.
            analysisTravelViewModel.smartTripID = StringUtil.toLong(params.get("tripid"));
            haveModel = true;
        }

        if (params.get("poiid") != null) {
            analysisTravelViewModel.PoiID = StringUtil.toLong(params.get("poiid"));
        }
        if (params.get("subtype") != null) {
            analysisTravelViewModel.cardType = StringUtil.toInt(params.get("subtype"));
        }
        if (params.get("itemname") != null) {
            analysisTravelViewModel.itemName = params.get("itemname");
        }
        if (params.get("itemid") != null) {
            analysisTravelViewModel.itemIdentity = params.get("itemid");
        }
        if (params.get("ddate") != null) {
            // Link dates are expected as yyyy/MM/dd HH:mm:ss and are stored in the compact
            // yyyyMMddHHmmss form the rest of the model uses.
            analysisTravelViewModel.departDate = convertSlashDatePattern(params.get("ddate"));
        }
        if (params.get("depcty") != null) {
            analysisTravelViewModel.departCityName = params.get("depcty");
        }
        if (params.get("adate") != null) {
            analysisTravelViewModel.arriveDate = convertSlashDatePattern(params.get("adate"));
        }
        if (params.get("arrcty") != null) {
            analysisTravelViewModel.arriveCityName = params.get("arrcty");
        }


        if (haveModel) {
            // Inserting at index 0 puts the most recent link's trip at the head of
            // analysisTravelInfoList.
            MyTravelListCacheBean.getInstance().analysisTravelInfoList.add(0, analysisTravelViewModel);
        }

    }


    /**
     * Input and output patterns of the link date conversion. Formatters built from them use the
     * default locale and time zone for both parse and format, so the wall-clock fields carry over
     * unchanged.
     */
    private String slashDatePattern = "yyyy/MM/dd HH:mm:ss";
    private String compactDatePattern = "yyyyMMddHHmmss";

    /**
     * Returns "" for null or empty input. Otherwise it reformats slash text to the compact
     * pattern, and on a parse failure it reports through testForceCrash and hands the text to
     * convertUnderLineDatePattern.
     */
    private String convertSlashDatePattern(String dateText) {
        String result = "";
        if (TextUtils.isEmpty(dateText)) {
            return result;
        }
        try {
            // A fresh formatter is created on each call, so no SimpleDateFormat state is shared
            // between calls.
            SimpleDateFormat sysDateFormat = new SimpleDateFormat(slashDatePattern);
            Date time = sysDateFormat.parse(dateText);
            SimpleDateFormat sysDateFormat2 = new SimpleDateFormat(compactDatePattern);
            result = sysDateFormat2.format(time);
        } catch (ParseException e) {
            CtsTestDebugMgr.testForceCrash(e);
            return convertUnderLineDatePattern(dateText);
        }
        return result;
    }


    /**
     * Last step of the conversion. Empty input gives "", and a second parse failure returns the
     * raw text, so non-empty input never yields null or an empty result.
     */
    private String convertUnderLineDatePattern(String dateText) {
        String result = "";
        if (TextUtils.isEmpty(dateText)) {
            return result;
        }
        try {
            SimpleDateFormat sysDateFormat = new SimpleDateFormat(slashDatePattern);
            Date time = sysDateFormat.parse(dateText);
            SimpleDateFormat sysDateFormat2 = new SimpleDateFormat(compactDatePattern);
            result = sysDateFormat2.format(time);
        } catch (ParseException e) {
            CtsTestDebugMgr.testForceCrash(e);
            // Falling back to the input keeps the link's date in the view model as given, even
            // when it is not in the compact form.
            result = dateText;
        }
        return result;
    }


    /**
     * internal data param for time interval limitation
     */
    static long timeMilliSecondInterval = 2000;
    /**
     * Written in this class only by the sendUpdateDateSmartTrip callback; it starts false.
     */
    public boolean isUpdateDate = false;

    /**
     * Requests the whole trip list for the local time zone and the given city. Vice-card and
     * head-tip state is reset when the request is built, not when it answers. A success replaces
     * the cache wholesale, saves it offline, stamps lastUserActionListSendTime, and updates
     * red-point and reminder bookkeeping.
     */
    public SenderResultModel sendGetMyTravelList(final int locatedCityId) {
        MyTravelListCacheBean.getInstance().clearViceCard();
        CtsCardLocationMgr.INSTANCE.isPushHeadTips = false;
        ViceCardShowHelper.isShowing = false;
        SenderResultModel senderResult = createSenderResult("sendGetMyTravelList");
        String tz = CtsDateUtil.getLocalTimeZoneID();
        ScheduleListSearchCoreRequest request = new ScheduleListSearchCoreRequest();
        request.clientTimeZone = tz;
        request.locatedCityId = locatedCityId;

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        // One random trace id ties this request's init and result monitor logs together under the
        // same monitor code, on both the success and failure paths.
        final String traceId = UUID.randomUUID().toString();
        CtsMonitorMgr.logInitNetStatus("30300105", traceId);
        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(final SenderTask task, int index) {
                // Set on each successful list answer, before the response is examined.
                SchedulePreference.getInstance().setBoolean("CTS_HEAD_TIPS_HANDLE",true);
                // The stamp records when the answer arrived, not when the request left;
                // canBeCalledContinusly measures its interval from a stamp in the same cache.
                CtsCache.getInstance().put(CtsCache.CtsCacheEnum.lastUserActionListSendTime, System.currentTimeMillis());
                final BusinessResponseEntity responseEntity = task.getResponseEntityArr()[index];
                CtsMonitorMgr.logResultNetStatus("30300105", traceId, responseEntity.getResponseState(), responseEntity.getErrorInfo());
                final ScheduleListSearchCoreResponse travelSearchResultResponse = (ScheduleListSearchCoreResponse) responseEntity.getResponseBean();

                HashMap<String, String> map = new HashMap<>();
                // The trace biztype is schedule when the server returned at least one group and
                // empty_schedule otherwise.
                if (travelSearchResultResponse.groupList.size() > 0) {
                    map.put("biztype", "schedule");
                } else {
                    map.put("biztype", "empty_schedule");
                }
                CtsActionLogUtil.logTrace("o_schedule_list", map);

                // clearWithAddAll takes the whole response, unlike the per-field clearWith calls
                // in the change paths.
                travelListCacheBean.clearWithAddAll(travelSearchResultResponse);
                travelListCacheBean.postSaveOfflineCache();
                travelListCacheBean.updateRedReasonMap();
                travelListCacheBean.refreshTime = travelSearchResultResponse.refreshTime;
                // A conflict feed is recorded only when isHasConflic() holds and the answer lists
                // at least one conflict. The visit below is recorded regardless.
                if (CtsRedPointRecordMgr.INSTANCE.isHasConflic() && travelSearchResultResponse.conflictReminderList != null
                        && travelSearchResultResponse.conflictReminderList.size() > 0) {
                    CtsRedPointRecordMgr.INSTANCE.setRedReasonFeed("conflict");
                }
                //更新访问标识
                CtsRedPointRecordMgr.INSTANCE.setRedReasonVisit("conflict");
                if (CtsRedPointRecordMgr.INSTANCE.isHasConflic()) {
                    ConflictReminderHelper.reportConflictRedPoints(travelSearchResultResponse.conflictReminderList);
                }

                //记录刷新时间
                SchedulePreference.getInstance().setString("CTS_TIRP_REFRESHTIME", travelSearchResultResponse.refreshTime);
                //目前仅仅用于行程提醒处理
                CtsAppMgr.setTravelRemindNearestCardDate(travelSearchResultResponse.nearestCardDate, false);
                CtsRedPointController.getInstance().clearOrderNum();

                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // A failed call has no groups to inspect, so the trace biztype falls back to the
                // in-memory card state from CtsStatusMemoryMgr.
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[index];
                CtsMonitorMgr.logResultNetStatus("30300105", traceId, responseEntity.getResponseState(), responseEntity.getErrorInfo());
                HashMap<String, String> map = new HashMap<>();
                if (CtsStatusMemoryMgr.instance.isHasCards()) {
                    map.put("biztype", "schedule");
                } else {
                    map.put("biztype", "empty_schedule");
                }
                CtsActionLogUtil.logTrace("o_schedule_list", map);
                return false;
            }
        }, entity);
        return senderResult;
    }


    /**
     * 更改日期的服务
     */
    public SenderResultModel sendGetMyTravelList4ChangeDate(final long smartTripId, final int locatedCityId) {
        // Delegates with a null listener, so a found card only updates the cache.
        return sendGetMyTravelList4ChangeDate(smartTripId, locatedCityId, null);
    }

    /**
     * Reloads the whole list to pick out one card after a date change. If the card is found, the
     * listener gets it as JSON and the cache takes the groups, token, recommendation and that
     * card. If not, the listener gets an empty string, the cache is untouched and false is
     * returned.
     */
    public SenderResultModel sendGetMyTravelList4ChangeDate(final long smartTripId, final int locatedCityId, final BusObject.AsyncCallResultListener listener) {
        SenderResultModel senderResult = createSenderResult("sendGetMyTravelList");
        String tz = CtsDateUtil.getLocalTimeZoneID();
        ScheduleListSearchCoreRequest request = new ScheduleListSearchCoreRequest();
        request.clientTimeZone = tz;
        request.locatedCityId = locatedCityId;

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[index];
                ScheduleListSearchCoreResponse travelSearchResultResponse = (ScheduleListSearchCoreResponse) responseEntity.getResponseBean();
                boolean findSmartTrip = false;
                ScheduleCardInformationModel targetSmartTripInfo = null;
                // The loop keeps scanning after a match, so if ids repeat, the last matching card
                // is the one used.
                for (ScheduleCardInformationModel smartTripInfo : travelSearchResultResponse.cardList) {
                    if (smartTripInfo.smartTripId == smartTripId) {
                        targetSmartTripInfo = smartTripInfo;
                        findSmartTrip = true;
                    }
                }
                if (findSmartTrip && targetSmartTripInfo != null) {
                    if (listener != null) {
                        listener.asyncCallResult(null, CtsConvertUtils.toJSONString(targetSmartTripInfo));
                    }
                    travelListCacheBean.clearWithNewGroupList(travelSearchResultResponse.groupList);
                    travelListCacheBean.clearWithNewTokenAndLogId(travelSearchResultResponse.token, travelSearchResultResponse.logId);
                    travelListCacheBean.clearWithNewPreRecommend(travelSearchResultResponse.preRecommendModel);
                    // Only the matched card is updated, rather than the full card list, so other
                    // cards keep their cached state apart from the regrouped list.
                    travelListCacheBean.updateTravelCard(targetSmartTripInfo);
                    travelListCacheBean.postSaveOfflineCache();
                } else {
                    if (listener != null) {
                        listener.asyncCallResult(null, "");
                    }
                    return false;
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return senderResult;
    }

    /**
     * 网络请求的频次控制
     * <p>
     * 在检测通过之后才开始执行网络请求
     * <p>
     * 刷新时间超过2秒 都可以允许调用接口
     */

    public boolean canBeCalledContinusly() {
        // Allows a list request when at least timeMilliSecondInterval (2000 ms) has passed since
        // the cached stamp, or when new orders are pending. For example, a stamp at 10,000 ms and
        // a current time of 11,500 ms gives 1,500, which is below 2,000, so the result is false
        // unless getNewOrderNumForTravelList() is above 0. At 12,000 ms it gives true.
        boolean hasRefreshInterval = System.currentTimeMillis() - CtsCache.getInstance().getLastUserActionListSendTime() >= timeMilliSecondInterval;
        boolean addCartReboot = CtsCache.getInstance().getNewOrderNumForTravelList() > 0;
        if (hasRefreshInterval || addCartReboot) {
            return true;
        }
        return false;
    }


    public SenderResultModel sendGetTravelCardUrl(final TravelCardUrlsModel urlsModel, long smartTripID, int displayedType) {
        // Fills the caller's urlsModel with the card's share URLs for the given displayedType.
        // Nothing is written when the response is null or its result is 1.
        ShortUrlGetRequest request = new ShortUrlGetRequest();
        request.smartTripId = smartTripID;
        request.displayedType = displayedType;
        SenderResultModel model = createSenderResult("sendGetTravelCardUrl");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(model, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                ShortUrlGetResponse responseBean = (ShortUrlGetResponse) task.getResponseEntityArr()[index].getResponseBean();
                if (responseBean != null && responseBean.result != 1) {
                    // The three URLs are copied together, so on success the caller's model holds
                    // one consistent set from a single answer.
                    urlsModel.setShareH5URL(responseBean.urlsModel.shareH5Url);
                    urlsModel.setShareURL(responseBean.urlsModel.shareUrl);
                    urlsModel.setShareURLForImport(responseBean.urlsModel.shareUrlForImport);
                    return true;
                }
                return false;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return model;
    }

    /**
     * Searches the server's hotel cities for keyword; type is the request's seachType (0 all,
     * 1 domestic, 2 overseas). The found cities replace cacheBean.overSeasCityList.
     */
    public SenderResultModel sendGetHotelCityListSearch(final CitySearchWidgetCacheBean cacheBean, String keyword, int type) {
        SchHotelCityListSearchRequest request = new SchHotelCityListSearchRequest();
        request.keyword = keyword;
        request.seachType = type;
        SenderResultModel model = createSenderResult("sendGetHotelCityListSearch");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(model, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                SchHotelCityListSearchResponse responseBean = (SchHotelCityListSearchResponse) task.getResponseEntityArr()[index].getResponseBean();
                // The list is cleared before the loop, so a search that finds no cities leaves it
                // empty rather than showing the previous results.
                cacheBean.overSeasCityList.clear();
                // Cities from every search group are flattened into one list in response order.
                // Each is marked Global, and cityName also fills cityName_Combine.
                for (SchHotelSearchCityModel searchCity : responseBean.searchCityList) {
                    for (SchHotelCityModel hotelCity : searchCity.cityList) {
                        CityModelForCityList city = new CityModelForCityList();
                        // The server's city id is narrowed to int for CityModel.
                        city.cityModel.cityID = (int) hotelCity.cityId;
                        city.cityModel.cityName = hotelCity.cityName;
                        city.cityModel.cityName_Combine = hotelCity.cityName;
                        city.cityModel.cityNameEn = hotelCity.cityNameEn;
                        city.cityModel.countryEnum = CityModel.CountryEnum.Global;
                        cacheBean.overSeasCityList.add(city);
                    }
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return model;
    }

    /**
     * With no listener or callback, handleFail falls through to the SUGGEST_ADD_INFORM event and
     * handleSuccess reports nothing.
     */
    public SenderResultModel sendAddMyTravelCard(String phoneTimeZone, AnalysisTravelViewModel model) {
        return sendAddMyTravelCard(phoneTimeZone, model, null, null);
    }

    //用户行程卡片新增（旧版请求：按业务类型填写的卡片信息）
    public SenderResultModel sendAddMyTravelCard(String phoneTimeZone, AnalysisTravelViewModel model, final BusObject.AsyncCallResultListener listener, final AddTripResultCallback callback) {
        SenderResultModel senderResult = createSenderResult("sendAddMyTravelCard");
        // Every card field is copied from model, while the token and located city come from the
        // shared caches rather than the model.
        AddSmartTripV2Request request = new AddSmartTripV2Request();
        request.token = MyTravelListCacheBean.getInstance().getCurrentToken();
        request.phoneTimeZone = phoneTimeZone;
        request.locationCityId = (int) CtsCardsListShowDataMgr.getInstance().cityId;
        request.source = model.source;
        request.smartTripId = model.smartTripID;
        request.bizType = model.bizType;
        request.subBizType = model.subBizType;
        request.poiId = model.PoiID;
        request.itemName = model.itemName;
        request.itemIdentity = model.itemIdentity;
        request.departureDate = model.departDate;
        request.arrivalDate = model.arriveDate;
        request.departureCityId = model.departCityId;
        request.departureCityName = model.departCityName;
        request.arrivalCityId = model.arriveCityId;
        request.arrivalCityName = model.arriveCityName;
        request.memo = model.memo;
        request.isAllDay = model.isAllDay;
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);

        senderService(senderResult, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                AddSmartTripV2Response response = (AddSmartTripV2Response) task.getResponseEntityArr()[index].getResponseBean();
                if (response.result == 1) {
                    travelListCacheBean.currentResult = response.result;
                    handleFail(listener, callback, "添加失败");
                    return false;
                }
                // isTokenOutOfDate is called for its reload side effect; success is reported to
                // the caller either way.
                isTokenOutOfDate(response.originalToken);
                handleSuccess(listener, callback);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                handleFail(listener, callback, "添加失败，请稍后重试");
                return false;
            }
        }, entity);
        return senderResult;
    }

    /**
     * The discovery block of a trip's card detail page (recommendations and nearby POIs); the
     * answer fills cacheBean's lists and its next POI page index.
     */
    public SenderResultModel sendGetDiscoveryList(final GetDiscoveryListCacheBean cacheBean, long smartTripId) {
        DiscoverySearchV3Request request = new DiscoverySearchV3Request();
        request.smartTripId = smartTripId;
        SenderResultModel model = createSenderResult("sendGetDiscoveryList");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(model, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                DiscoverySearchV3Response responseBean = (DiscoverySearchV3Response) task.getResponseEntityArr()[index].getResponseBean();
                // The recommendation list, POI list and next index are replaced together. A null
                // response or result 1 leaves the previous values in place.
                if (responseBean != null && responseBean.result != 1) {
                    cacheBean.recommendInfoList = responseBean.recommendationList;
                    cacheBean.discoveryPoiList = responseBean.discoveryPoiList;
                    // nextPoiIndex is the cursor that sendGetPoiList takes to fetch the following
                    // page of nearby POIs.
                    cacheBean.nextPoiIndex = responseBean.nextPoiIndex;
                    return true;
                }
                return false;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return model;
    }

    /** The next page of the trip's nearby POIs from nextPoiIndex on, added to cacheBean's list. */
    public SenderResultModel sendGetPoiList(final GetDiscoveryListCacheBean cacheBean, long smartTripId, int nextPoiIndex) {
        PoiListSearchRequest request = new PoiListSearchRequest();
        request.smartTripId = smartTripId;
        request.nextPoiIndex = nextPoiIndex;
        SenderResultModel model = createSenderResult("sendGetPoiList");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(model, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                PoiListSearchResponse responseBean = (PoiListSearchResponse) task.getResponseEntityArr()[index].getResponseBean();
                if (responseBean != null && responseBean.result != 1) {
                    // The list is created when the discovery call has not filled it, so a POI page
                    // can be appended without a prior discovery answer.
                    if (cacheBean.discoveryPoiList == null) {
                        cacheBean.discoveryPoiList = new ArrayList<>();
                    }
                    // Each page is appended and the cursor advanced, so a further call continues
                    // from cacheBean.nextPoiIndex.
                    cacheBean.discoveryPoiList.addAll(responseBean.poiList);
                    cacheBean.nextPoiIndex = responseBean.nextPoiIndex;
                    return true;
                }
                return false;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return model;
    }

    /** The extra infos (types in additionalInfoType) of a card, copied into additionalInfo. */
    public SenderResultModel sendGetCardAdditional(String additionalInfoType, long smartTripId, int sharedCardType, final CardAdditionalInfoGetV2Response additionalInfo) {
        CardAdditionalInfoGetV2Request request = new CardAdditionalInfoGetV2Request();
        request.additionalInfoType = additionalInfoType;
        request.smartTripId = smartTripId;
        request.sharedCardType = sharedCardType;
        SenderResultModel model = createSenderResult("sendGetCardAdditional");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(model, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                CardAdditionalInfoGetV2Response responseBean = (CardAdditionalInfoGetV2Response) task.getResponseEntityArr()[index].getResponseBean();
                // Fields are copied one by one into the caller's object. A null response or result
                // 1 leaves the object as the caller created it and returns false.
                if (responseBean != null && responseBean.result != 1) {
                    additionalInfo.result = responseBean.result;
                    additionalInfo.shortUrlsModel = responseBean.shortUrlsModel;
                    additionalInfo.weChatUrl = responseBean.weChatUrl;
                    additionalInfo.wayModel = responseBean.wayModel;
                    additionalInfo.commentWrittingUrl = responseBean.commentWrittingUrl;
                    additionalInfo.voiceGuideUrl = responseBean.voiceGuideUrl;
                    return true;
                }
                return false;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, entity);
        return model;
    }
}
