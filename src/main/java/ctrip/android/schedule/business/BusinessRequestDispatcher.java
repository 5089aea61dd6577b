/*
 * Sends schedule-service requests through CtripBusiness.sendServer and turns a failing result
 * field in the server reply into a uniform error state on the returned BusinessResponseEntity.
 * sendRequest is the entry point. With no network it returns null. With the test-data switch on it
 * uses routeToHandler's switch on the numeric service code. Otherwise it picks a response class
 * from the request class name, falls back to ServiceEntityType, and then to a handler method
 * looked up by name through reflection. Each typed handler sends the request with its own response
 * type and, when the transport state is "0", sets state "1" plus an error code if the result is
 * not accepted. All shared state is static: the lazily created instance and a cache of response
 * classes.
 */
package ctrip.android.schedule.business;

import ctrip.android.schedule.business.generate.AddSmartTripForCalendarV2Response;
import ctrip.android.schedule.business.generate.AddSmartTripV2Response;
import ctrip.android.schedule.business.generate.CardAdditionalInfoGetV2Response;
import ctrip.android.schedule.business.generate.ClientCacheDataGetResponse;
import ctrip.android.schedule.business.generate.CouponGiveResponse;
import ctrip.android.schedule.business.generate.DeleteSmartTripV2Response;
import ctrip.android.schedule.business.generate.DestinationTopicSearchResponse;
import ctrip.android.schedule.business.generate.DiscoveryChannelLiteResponse;
import ctrip.android.schedule.business.generate.DiscoveryChannelResponse;
import ctrip.android.schedule.business.generate.DiscoveryChannelSubscribedResponse;
import ctrip.android.schedule.business.generate.DiscoveryChannelUnsubscribedResponse;
import ctrip.android.schedule.business.generate.DiscoveryChannelUserSubscriptionGetResponse;
import ctrip.android.schedule.business.generate.FlightSegmentSearchResponse;
import ctrip.android.schedule.business.generate.HotelCheckInVoucherGetResponse;
import ctrip.android.schedule.business.generate.LatestBrowseHistoryGetResponse;
import ctrip.android.schedule.business.generate.MultipleCardsShareInfoGetResponse;
import ctrip.android.schedule.business.generate.NoTravelScheduleDiscoveryResponse;
import ctrip.android.schedule.business.generate.OrderNotifyResponse;
import ctrip.android.schedule.business.generate.ParseAddSmartTripV2Response;
import ctrip.android.schedule.business.generate.PoiListSearchResponse;
import ctrip.android.schedule.business.generate.RealNameQuerySwitchResponse;
import ctrip.android.schedule.business.generate.SchHotelCityListSearchResponse;
import ctrip.android.schedule.business.generate.SchPointsAwardedResponse;
import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.business.generate.SchUserAuthorizedResponse;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.ShortUrlGetResponse;
import ctrip.android.schedule.business.generate.SuggestDistrictResponse;
import ctrip.android.schedule.business.generate.SuggestHotelSearchResponse;
import ctrip.android.schedule.business.generate.SuggestPoiV2SearchResponse;
import ctrip.android.schedule.business.generate.TimeLineRecommendResponse;
import ctrip.android.schedule.business.generate.TimeLineRecommendV2Response;
import ctrip.android.schedule.business.generate.TrainSearchResponse;
import ctrip.android.schedule.business.generate.TravelRemindResponse;
import ctrip.android.schedule.business.generate.TravelSchedulePollingResponse;
import ctrip.android.schedule.business.generate.UpdateSmartTripV2Response;
import ctrip.android.schedule.business.generate.UserTravelSearchV2Response;
import ctrip.android.schedule.business.generate.WeekendTravelListSearchResponse;
import ctrip.android.schedule.businessTransfer.core.ServiceEntityType;
import ctrip.android.schedule.module.test.BetaDataMakeUtil;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.sotp.CtripBusiness;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * All fields are static and the constructor is private, so getInstance is the only way to get an
 * object. Any instance method that runs can therefore rely on sharedInstance already being set.
 */
public class BusinessRequestDispatcher {

    private static String TAG = BusinessRequestDispatcher.class.getSimpleName();
    /**
     * Assigned on the first getInstance call and returned on every later one. sendRequest and
     * routeToHandler call handlers through this field rather than through this.
     */
    private static BusinessRequestDispatcher sharedInstance;
    /**
     * Holds response classes that findResponseClass has checked, keyed by the real service code
     * the response bean reports. Being static, it is shared by every caller for the life of the
     * class.
     */
    private static Map<String, Class<?>> responseClassCache = new HashMap<String, Class<?>>();


    /**
     * Private so that instances come only from getInstance.
     */
    private BusinessRequestDispatcher() {
    }

    /**
     * Creates the instance on the first call without any locking, then hands back that same object
     * on each later call.
     */
    public static BusinessRequestDispatcher getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new BusinessRequestDispatcher();
        }

        return sharedInstance;
    }

    
    /**
     * Reads the debug switch again on each call, so a change takes effect on the next request.
     * sendRequest uses it to choose the switch-based path. Four handlers use it to swap the server
     * reply for local beta data.
     */
    private boolean isTestDataEnabled() {
        return CtsTestDebugMgr.isTestNativeDataOn();
    }

    /**
     * Builds the response class name by replacing the last "Request" in the request class name
     * with "Response". It accepts the class only if a fresh instance reports the same real service
     * code, compared ignoring case. It returns null when the name has no "Request", when the class
     * cannot be loaded or instantiated, or when the codes differ; sendRequest then tries its other
     * lookups.
     */
    private Class<?> findResponseClass(String requestClassName, String serviceCode) {
        Class<?> responseClass = null;

        // On a hit no class is loaded or instantiated; the class is read straight from the map.
        if (responseClassCache.containsKey(requestClassName)) {
            responseClass = responseClassCache.get(serviceCode);
        } else {
            // lastIndexOf finds the final occurrence, so any earlier "Request" in the qualified
            // name is left alone and only the suffix is swapped.
            int lastIndex = requestClassName.lastIndexOf("Request");
            if (lastIndex == -1) {
                return null;
            }

            // Example: ctrip.android.schedule.business.generate.TrainSearchRequest becomes
            // ctrip.android.schedule.business.generate.TrainSearchResponse. Any text after the
            // last "Request" is dropped.
            String responseClassName = requestClassName.substring(0, lastIndex) + "Response";
            try {
                responseClass = Class.forName(responseClassName);
                // newInstance needs an accessible no-argument constructor, and the cast needs a
                // CtripBusinessBean. A failure of either throws and lands in the catch below,
                // giving null.
                String responseRealServiceCode = ((CtripBusinessBean) responseClass.newInstance()).getRealServiceCode();
                // The comparison rejects a class found by name that reports a different service. A
                // mismatch returns null and stores nothing in the cache.
                if (responseRealServiceCode.equalsIgnoreCase(serviceCode)) {
                    // Stored under the code the bean reports, which equals serviceCode when case
                    // is ignored.
                    responseClassCache.put(responseRealServiceCode, responseClass);
                } else {
                    responseClass = null;
                }
            } catch (Exception ex) {
               // Reports the exception through the debug manager, then returns null so sendRequest
               // can fall back to ServiceEntityType.
               CtsTestDebugMgr.testForceCrash(ex);
                responseClass = null;
            }
        }

        return responseClass;
    }


    /**
     * Returns null without sending anything when the device has no network. In test-data mode
     * every request goes to routeToHandler. Otherwise the response class comes from the request
     * class name, then from ServiceEntityType; if either is found, sendServer's entity is returned
     * with no result-field check made here. Only when neither is found is a handler method invoked
     * by name. If that also fails, the caller gets a state "1" entity with code 91002.
     */
    public BusinessResponseEntity sendRequest(BusinessRequestEntity requestEntity) {
        // The code is kept as a string here and parsed to int only below. A non-numeric code makes
        // Integer.parseInt throw NumberFormatException, which this method does not catch.
        String serviceCodeString = requestEntity.getRequestBean().getRealServiceCode();
        BusinessResponseEntity responseEntity = null;
        // Without a connection responseEntity stays null and is returned as is, so callers must
        // handle a null result.
        boolean isConnected = CtsStatusSysMgr.isNetworkConnected();
        if (isConnected) {
            if (this.isTestDataEnabled()) {
                responseEntity = routeToHandler(requestEntity);
            } else {
                int serviceCode = Integer.parseInt(serviceCodeString);
                String requestClassName = requestEntity.getRequestBean().getClass().getName();
                // Tried first. It only finds a class when the request class name holds "Request"
                // and the derived response reports the same code.
                Class<?> responseClass = findResponseClass(requestClassName, serviceCodeString);
                if (responseClass == null) {
                    // Fallback to the class that ServiceEntityType registers for the numeric code.
                    responseClass = ServiceEntityType.getClass(serviceCode);
                }

                if (responseClass != null) {
                    // On this path the entity comes straight from sendServer. Unlike the typed
                    // handlers, no result field is checked here, so only sendServer decides the
                    // state.
                    responseEntity = CtripBusiness.sendServer(requestEntity, responseClass);
                } else {
                    // With no class known, ServiceEntityType supplies the name of a public method
                    // on this class that handles the code.
                    String methodName = ServiceEntityType.getMethodName(serviceCode);

                    try {
                        // getMethod finds only public methods whose parameter type is exactly the
                        // runtime class of requestEntity. A lookup that finds no match throws
                        // NoSuchMethodException, which the catch below handles.
                        Method instancemethod = sharedInstance.getClass().getMethod(methodName, requestEntity.getClass());
                        if (instancemethod != null) {
                            responseEntity = (BusinessResponseEntity) instancemethod.invoke(sharedInstance, requestEntity);
                            // Returns at once so the handler's entity is not replaced by the 91002
                            // error built below.
                            return responseEntity;
                        }
                    } catch (Exception e) {
                       // Lookup failures land here, as do errors raised inside the handler, which
                       // invoke wraps in InvocationTargetException. All of them fall through to
                       // the 91002 error entity.
                       CtsTestDebugMgr.testForceCrash(e);
                    }

                    // Reached when no handler could be found or invoked. Code 91002 and its
                    // message text both come from ServerExceptionDefine.
                    responseEntity = BusinessResponseEntity.getInstance();
                    responseEntity.setResponseState("1");//1为请求报错
                    responseEntity.setErrorCode(91002);
                    responseEntity.setErrorInfo(ServerExceptionDefine.getExceptionMsg(91002));
                }
            }
        }
        return responseEntity;
    }

    /**
     * Maps each known numeric service code either to a typed handler or to
     * sendRequestWithResultCheck with the matching response class. An unlisted code gets the same
     * state "1" / 91002 entity as sendRequest's last resort, and no request is sent. sendRequest
     * calls this only in test-data mode, but the method is public and may be called directly.
     * parseInt throws on a non-numeric code.
     */
    public BusinessResponseEntity routeToHandler(BusinessRequestEntity requestEntity) {
        int serviceCode = Integer.parseInt(requestEntity.getRequestBean().getRealServiceCode());
        BusinessResponseEntity responseEntity = null;
        switch (serviceCode) {
            case 30300102:
                // Handlers are reached through sharedInstance, which is set whenever an instance
                // method runs because objects come only from getInstance.
                responseEntity = sharedInstance.userTravelSearchV2(requestEntity);
                break;
            case 30300205:
                responseEntity = sharedInstance.addSmartTripV2(requestEntity);
                break;
            case 30300206:
                responseEntity = sharedInstance.addSmartTripForCalendarV2(requestEntity);
                break;
            case 30300207:
                responseEntity = sharedInstance.deleteSmartTripV2(requestEntity);
                break;
            case 30300303:
                responseEntity = sharedInstance.parseAddSmartTripV2(requestEntity);
                break;
            case 30300404:
                responseEntity = sharedInstance.suggestHotelSearch(requestEntity);
                break;
            case 30300405:
                responseEntity = sharedInstance.suggestDistrict(requestEntity);
                break;
            case 30300602:
                responseEntity = sharedInstance.updateSmartTripV2(requestEntity);
                break;
            case 30300701:
                responseEntity = sharedInstance.flightSegmentSearch(requestEntity);
                break;
            case 30300801:
                responseEntity = sharedInstance.suggestPoiV2Search(requestEntity);
                break;
            case 30300901:
                responseEntity = sharedInstance.trainSearch(requestEntity);
                break;
            case 30301101:
                responseEntity = sharedInstance.noTravelScheduleDiscovery(requestEntity);
                break;
            case 30301102:
                responseEntity = sharedInstance.destinationTopicSearch(requestEntity);
                break;
            case 30301103:
                responseEntity = sharedInstance.weekendTravelListSearch(requestEntity);
                break;
            case 30301104:
                // The five discovery-channel codes, 30301104 to 30301108, have no typed handler.
                // The generic check treats any result other than 0 as an error.
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, DiscoveryChannelResponse.class);
                break;
            case 30301105:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, DiscoveryChannelSubscribedResponse.class);
                break;
            case 30301106:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, DiscoveryChannelUnsubscribedResponse.class);
                break;
            case 30301107:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, DiscoveryChannelUserSubscriptionGetResponse.class);
                break;
            case 30301108:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, DiscoveryChannelLiteResponse.class);
                break;
            case 30301201:
                responseEntity = sharedInstance.schHotelCityListSearch(requestEntity);
                break;
            case 30301401:
                responseEntity = sharedInstance.couponGive(requestEntity);
                break;
            case 30301701:
                responseEntity = sharedInstance.travelRemind(requestEntity);
                break;
            case 30301801:
                responseEntity = sharedInstance.shortUrlGet(requestEntity);
                break;
            case 30301802:
                responseEntity = sharedInstance.multipleCardsShareInfoGet(requestEntity);
                break;
            case 30301901:
                responseEntity = sharedInstance.hotelCheckInVoucherGet(requestEntity);
                break;
            case 30302002:
                responseEntity = sharedInstance.cardAdditionalInfoGetV2(requestEntity);
                break;
            case 30302003:
                responseEntity = sharedInstance.clientCacheDataGet(requestEntity);
                break;
            case 30302101:
                responseEntity = sharedInstance.poiListSearch(requestEntity);
                break;
            case 30302201:
                responseEntity = sharedInstance.timeLineRecommend(requestEntity);
               break;
            case 30302202:
                responseEntity = sharedInstance.timeLineRecommendV2(requestEntity);
                break;
            case 30302203:
                responseEntity = sharedInstance.scheduleRecommend(requestEntity);
                break;
            case 30302401:
                responseEntity = sharedInstance.orderNotify(requestEntity);
                break;
            case 30302402:
                responseEntity = sharedInstance.travelSchedulePolling(requestEntity);
                break;
            case 30302502:
                responseEntity = sharedInstance.latestBrowseHistoryGet(requestEntity);
                break;
            case 30302601:
                // The user-authorization, real-name switch and points codes also use the generic
                // check, so for them only result 0 counts as success.
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, SchUserAuthGetResponse.class);
                break;
            case 30302602:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, SchUserAuthorizedResponse.class);
                break;
            case 30302603:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, RealNameQuerySwitchResponse.class);
                break;
            case 30302701:
                responseEntity = sharedInstance.sendRequestWithResultCheck(requestEntity, SchPointsAwardedResponse.class);
                break;
            // Example: a code such as 30300000, which has no case, returns state "1" and error
            // 91002 without any network call.
            default:
                responseEntity = BusinessResponseEntity.getInstance();
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(91002);
                responseEntity.setErrorInfo(ServerExceptionDefine.getExceptionMsg(91002));
                break;
        }
        return responseEntity;
    }

    /**
     * Only result 0 passes. Any other result on a transport success becomes state "1" with code
     * 10001 and the bean's errorMessage as the error text. The early return for 0 gives the same
     * entity as falling through.
     */
    public BusinessResponseEntity updateSmartTripV2(BusinessRequestEntity requestEntity) {
        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, UpdateSmartTripV2Response.class);

        // The bean is cast before the transport state is checked, but its result is read only when
        // the state is "0".
        UpdateSmartTripV2Response updateSmartTripV2Response = (UpdateSmartTripV2Response) responseEntity.getResponseBean();
        // State "0" from sendServer marks a transport success, and only then is the business
        // result inspected. Any other state passes through unchanged with sendServer's own error
        // fields.
        if (responseEntity.getResponseState().equals("0")) {
            if (updateSmartTripV2Response.result == 0) {
                return responseEntity;
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo(updateSmartTripV2Response.errorMessage);
            }
        }

        return responseEntity;
    }

    /**
     * Result 2 maps to error code 303002, and any other non-zero result maps to 10001, both with
     * empty error text. For example, result 2 on state "0" yields state "1" and code 303002. In
     * test-data mode the server is still called, but the reply returned is
     * BetaDataMakeUtil.getUserTravelSearch().
     */
    public BusinessResponseEntity userTravelSearchV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity businessResponseEntity = CtripBusiness.sendServer(requestEntity, UserTravelSearchV2Response.class);
        UserTravelSearchV2Response getSchedulesResponse = (UserTravelSearchV2Response) businessResponseEntity.getResponseBean();
        if (businessResponseEntity.getResponseState().equals("0")) {
            if (getSchedulesResponse.result == 0) {
                // 0为成功
            } else {
                businessResponseEntity.setResponseState("1");//1为请求报错
                if(getSchedulesResponse.result == 2){
                    businessResponseEntity.setErrorCode(303002);
                }else{
                    businessResponseEntity.setErrorCode(10001);
                }
                businessResponseEntity.setErrorInfo("");
            }
        }

        // The switch is checked after the network call, so the request is still sent even when its
        // reply is discarded for beta data.
        if (isTestDataEnabled()) {
            return BetaDataMakeUtil.getUserTravelSearch();
        } else {
            return businessResponseEntity;
        }

    }

    /**
     * Same mapping as userTravelSearchV2: result 2 gives 303002, other non-zero results give
     * 10001, and the error text is empty. In test-data mode the reply is replaced by
     * BetaDataMakeUtil.getScheduleRecommend() after the request is sent.
     */
    public BusinessResponseEntity scheduleRecommend(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity businessResponseEntity = CtripBusiness.sendServer(requestEntity, ScheduleRecommendResponse.class);
        ScheduleRecommendResponse scheduleRecommendResponse = (ScheduleRecommendResponse) businessResponseEntity.getResponseBean();
        if (businessResponseEntity.getResponseState().equals("0")) {
            if (scheduleRecommendResponse.result == 0) {
                // 0为成功
            } else {
                businessResponseEntity.setResponseState("1");//1为请求报错
                if(scheduleRecommendResponse.result == 2){
                    businessResponseEntity.setErrorCode(303002);
                }else{
                    businessResponseEntity.setErrorCode(10001);
                }

                businessResponseEntity.setErrorInfo("");
            }
        }

        if (isTestDataEnabled()) {
            return BetaDataMakeUtil.getScheduleRecommend();
        } else {
            return businessResponseEntity;
        }

    }

    /**
     * Results 0, 2 and 3 all keep state "0", so callers must read result themselves to tell them
     * apart. Any other result becomes state "1" with code 10001 and the bean's resultMessage. For
     * example, result 3 returns state "0", while result 1 returns state "1" / 10001.
     */
    public BusinessResponseEntity addSmartTripV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, AddSmartTripV2Response.class);
        AddSmartTripV2Response addSmartTripV2Response = (AddSmartTripV2Response) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            // The three accepted values are listed explicitly; adding another accepted result
            // means extending this condition.
            if (addSmartTripV2Response.result == 0 || addSmartTripV2Response.result == 2 || addSmartTripV2Response.result == 3) {
                // 0、2、3不视为请求报错
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo(addSmartTripV2Response.resultMessage);
            }
        }

        return responseEntity;
    }

    /**
     * Only result 0 passes. On any other result the bean's resultMessage becomes the error text,
     * under code 10001.
     */
    public BusinessResponseEntity deleteSmartTripV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, DeleteSmartTripV2Response.class);
        DeleteSmartTripV2Response deleteSmartTripV2Response = (DeleteSmartTripV2Response) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (deleteSmartTripV2Response.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo(deleteSmartTripV2Response.resultMessage);
            }

        }

        return responseEntity;
    }

    /**
     * Accepts results 0, 2 and 3 the same way addSmartTripV2 does. Any other result is reported as
     * 10001 with the bean's resultMessage.
     */
    public BusinessResponseEntity parseAddSmartTripV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, ParseAddSmartTripV2Response.class);
        ParseAddSmartTripV2Response parseAddSmartTripV2Response = (ParseAddSmartTripV2Response) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (parseAddSmartTripV2Response.result == 0 || parseAddSmartTripV2Response.result == 2 || parseAddSmartTripV2Response.result == 3) {
                // 0、2、3不视为请求报错
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo(parseAddSmartTripV2Response.resultMessage);
            }

        }
        return responseEntity;
    }

    /**
     * Plain check: result 0 passes. Any other result on state "0" becomes state "1" with code
     * 10001 and an empty error text, so the server's wording does not reach the caller.
     */
    public BusinessResponseEntity suggestHotelSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, SuggestHotelSearchResponse.class);
        SuggestHotelSearchResponse suggestHotelSearchResponse = (SuggestHotelSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (suggestHotelSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Follows the plain check, except that the bean's errorMessage, not an empty string, becomes
     * the error text when result is non-zero.
     */
    public BusinessResponseEntity flightSegmentSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, FlightSegmentSearchResponse.class);
        FlightSegmentSearchResponse flightSegmentSearchResponse = (FlightSegmentSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (flightSegmentSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo(flightSegmentSearchResponse.errorMessage);
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. For example, result 1 on state "0" becomes state "1", code 10001, empty text. A
     * transport failure is returned untouched.
     */
    public BusinessResponseEntity suggestPoiV2Search(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, SuggestPoiV2SearchResponse.class);
        SuggestPoiV2SearchResponse suggestPoiV2SearchResponse = (SuggestPoiV2SearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (suggestPoiV2SearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on TrainSearchResponse.result. Only 0 counts as success.
     */
    public BusinessResponseEntity trainSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, TrainSearchResponse.class);
        TrainSearchResponse trainSearchResponse = (TrainSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (trainSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. A non-zero result gives code 10001 with empty text, and the bean stays attached
     * to the entity.
     */
    public BusinessResponseEntity noTravelScheduleDiscovery(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, NoTravelScheduleDiscoveryResponse.class);
        NoTravelScheduleDiscoveryResponse noTravelScheduleDiscoveryResponse = (NoTravelScheduleDiscoveryResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (noTravelScheduleDiscoveryResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. The response bean is returned inside the entity in both the success and the
     * error case.
     */
    public BusinessResponseEntity destinationTopicSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, DestinationTopicSearchResponse.class);
        DestinationTopicSearchResponse destinationTopicSearchResponse = (DestinationTopicSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (destinationTopicSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on WeekendTravelListSearchResponse.result, using code 10001 for any non-zero
     * value.
     */
    public BusinessResponseEntity weekendTravelListSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, WeekendTravelListSearchResponse.class);
        WeekendTravelListSearchResponse weekendTravelListSearchResponse = (WeekendTravelListSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (weekendTravelListSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. A transport failure keeps whatever state and error sendServer set.
     */
    public BusinessResponseEntity schHotelCityListSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, SchHotelCityListSearchResponse.class);
        SchHotelCityListSearchResponse schHotelCityListSearchResponse = (SchHotelCityListSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (schHotelCityListSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on CouponGiveResponse.result. Only 0 keeps state "0".
     */
    public BusinessResponseEntity couponGive(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, CouponGiveResponse.class);
        CouponGiveResponse couponGiveResponse = (CouponGiveResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (couponGiveResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. A non-zero result gives state "1", code 10001 and empty text.
     */
    public BusinessResponseEntity travelRemind(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, TravelRemindResponse.class);
        TravelRemindResponse travelRemindResponse = (TravelRemindResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (travelRemindResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on ShortUrlGetResponse.result. The caller reads the bean from the entity when
     * the state is "0".
     */
    public BusinessResponseEntity shortUrlGet(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, ShortUrlGetResponse.class);
        ShortUrlGetResponse shortUrlGetResponse = (ShortUrlGetResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (shortUrlGetResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. In test-data mode the checked server reply is then replaced by
     * BetaDataMakeUtil.getVoucherList(), after the request has already been sent.
     */
    public BusinessResponseEntity hotelCheckInVoucherGet(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, HotelCheckInVoucherGetResponse.class);
        HotelCheckInVoucherGetResponse hotelCheckInVoucherGetResponse = (HotelCheckInVoucherGetResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (hotelCheckInVoucherGetResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        if (isTestDataEnabled()) {
            return BetaDataMakeUtil.getVoucherList();
        } else {
            return responseEntity;
        }

    }

    /**
     * Plain check on PoiListSearchResponse.result, using code 10001 for any non-zero value.
     */
    public BusinessResponseEntity poiListSearch(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, PoiListSearchResponse.class);
        PoiListSearchResponse poiListSearchResponse = (PoiListSearchResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (poiListSearchResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. The V2 variant below differs only by its beta-data replacement.
     */
    public BusinessResponseEntity timeLineRecommend(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, TimeLineRecommendResponse.class);
        TimeLineRecommendResponse timeLineRecommendResponse = (TimeLineRecommendResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (timeLineRecommendResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. In test-data mode the reply is replaced by BetaDataMakeUtil.getRecommV2List()
     * once the server call returns.
     */
    public BusinessResponseEntity timeLineRecommendV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, TimeLineRecommendV2Response.class);
        TimeLineRecommendV2Response timeLineRecommendV2Response = (TimeLineRecommendV2Response) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (timeLineRecommendV2Response.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        if (isTestDataEnabled()) {
            return BetaDataMakeUtil.getRecommV2List();
        } else {
            return responseEntity;
        }

    }

    /**
     * Plain check on CardAdditionalInfoGetV2Response.result. Non-zero results give 10001 with
     * empty text.
     */
    public BusinessResponseEntity cardAdditionalInfoGetV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, CardAdditionalInfoGetV2Response.class);
        CardAdditionalInfoGetV2Response cardAdditionalInfoGetV2Response = (CardAdditionalInfoGetV2Response) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (cardAdditionalInfoGetV2Response.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. Only result 0 keeps the transport-success state.
     */
    public BusinessResponseEntity suggestDistrict(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, SuggestDistrictResponse.class);
        SuggestDistrictResponse suggestDistrictResponse = (SuggestDistrictResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (suggestDistrictResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. Only result 0 passes, unlike addSmartTripV2, which also accepts 2 and 3.
     */
    public BusinessResponseEntity addSmartTripForCalendarV2(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, AddSmartTripForCalendarV2Response.class);
        AddSmartTripForCalendarV2Response addSmartTripForCalendarV2Response = (AddSmartTripForCalendarV2Response) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (addSmartTripForCalendarV2Response.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on OrderNotifyResponse.result. Non-zero results become state "1" / 10001.
     */
    public BusinessResponseEntity orderNotify(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, OrderNotifyResponse.class);
        OrderNotifyResponse orderNotifyResponse = (OrderNotifyResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (orderNotifyResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. Each call sends one request and returns its checked entity, with no retry or
     * repeat here.
     */
    public BusinessResponseEntity travelSchedulePolling(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, TravelSchedulePollingResponse.class);
        TravelSchedulePollingResponse travelSchedulePollingResponse = (TravelSchedulePollingResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (travelSchedulePollingResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on ClientCacheDataGetResponse.result. Transport failures pass through unchanged.
     */
    public BusinessResponseEntity clientCacheDataGet(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, ClientCacheDataGetResponse.class);
        ClientCacheDataGetResponse clientCacheDataGetResponse = (ClientCacheDataGetResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (clientCacheDataGetResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check. A non-zero result gives state "1", code 10001 and empty text.
     */
    public BusinessResponseEntity multipleCardsShareInfoGet(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, MultipleCardsShareInfoGetResponse.class);
        MultipleCardsShareInfoGetResponse multipleCardsShareInfoGetResponse = (MultipleCardsShareInfoGetResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (multipleCardsShareInfoGetResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }

    /**
     * Plain check on LatestBrowseHistoryGetResponse.result. This is the last typed handler.
     */
    public BusinessResponseEntity latestBrowseHistoryGet(BusinessRequestEntity requestEntity) {

        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(requestEntity, LatestBrowseHistoryGetResponse.class);
        LatestBrowseHistoryGetResponse latestBrowseHistoryGetResponse = (LatestBrowseHistoryGetResponse) responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            if (latestBrowseHistoryGetResponse.result == 0) {
                // 0为成功
            } else {
                responseEntity.setResponseState("1");//1为请求报错
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }


    /**
     * Generic form of the handler pattern for response types without a typed method. It reads a
     * public int field named result through reflection. result starts at -1, so a class without a
     * public result field, or one whose field cannot be read, counts as an error after the debug
     * report. Examples: result 0 keeps state "0"; result 5 or a missing field gives state "1",
     * code 10001, empty text.
     */
    public BusinessResponseEntity sendRequestWithResultCheck(BusinessRequestEntity request,
                                                             Class responseClass) {
        BusinessResponseEntity responseEntity = CtripBusiness.sendServer(request, responseClass);
        CtripBusinessBean ctripBusinessBean = responseEntity.getResponseBean();
        if (responseEntity.getResponseState().equals("0")) {
            int result = -1;
            try {
                // getField sees only public fields, inherited ones included. A private result
                // field therefore raises NoSuchFieldException, and result stays -1.
                Field resultField = responseClass.getField("result");
                if (resultField != null) {
                    // getInt reads the field from the response bean. It throws if the field is not
                    // an int or a narrower numeric type.
                    result = resultField.getInt(ctripBusinessBean);
                }
            } catch (NoSuchFieldException e) {
               CtsTestDebugMgr.testForceCrash(e);
            } catch (IllegalAccessException e) {
               CtsTestDebugMgr.testForceCrash(e);
            }
            // Any value but 0, including the -1 default, marks the call failed. Unlike the typed
            // handlers, no other accepted results and no special error codes are possible here.
            if (result != 0) {
                responseEntity.setResponseState("1");
                responseEntity.setErrorCode(10001);
                responseEntity.setErrorInfo("");
            }
        }

        return responseEntity;
    }
}
