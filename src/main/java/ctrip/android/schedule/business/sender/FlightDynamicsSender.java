/*
 * Looks up the current status of one flight. The cache bean is both input and output: it supplies
 * the flight number, departure and arrival airport codes and departure date, and it receives the
 * returned status and message. getInstance lazily creates one shared sender.
 * sendFlightDynamicWithCacheBean builds the request from the bean and submits it through
 * senderService with a callback. It then returns the result model obtained before sending.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.business.generate.FlightVarMessageSearchRequest;
import ctrip.android.schedule.business.generate.FlightVarMessageSearchResponse;
import ctrip.android.schedule.business.sender.cachebean.FlightDynamicsCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * 航班动态获取
 */
public class FlightDynamicsSender extends Sender {

    private static FlightDynamicsSender dynamicsSender;

    private FlightDynamicsSender (){

    }

    public static FlightDynamicsSender getInstance() {
        if(dynamicsSender == null) {
            dynamicsSender = new FlightDynamicsSender();
        }
        return dynamicsSender;
    }

    public SenderResultModel sendFlightDynamicWithCacheBean(final FlightDynamicsCacheBean flightDynamicsCacheBean) {
        // The check callback always returns true, so no field of the bean is checked before the
        // request is built.
        SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            public boolean checkValue(String errorMsg, StringBuilder errorCode) {
                return true;
            }
        }, "sendFlightDynamicWithCacheBean");

        final FlightVarMessageSearchRequest request = new FlightVarMessageSearchRequest();
        // Bean fields are copied as they are, so a null field goes into the request unchanged.
        request.flightNo = flightDynamicsCacheBean.flightNo;
        request.departAirportCode = flightDynamicsCacheBean.dportCode;
        request.arriveAirportCode = flightDynamicsCacheBean.aportCode;
        request.departureDate = flightDynamicsCacheBean.departDate;

        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);

        senderService(senderResultModel,new SenderCallBack() {
            public boolean senderSuccess(SenderTask task, int milLocation) {
                FlightVarMessageSearchResponse response = (FlightVarMessageSearchResponse) task.getResponseEntityArr()[milLocation].getResponseBean();
                // A null response returns false and leaves the bean's earlier status and message
                // in place; otherwise both fields are overwritten together.
                if (response == null) {
                    return false;
                } else {
                    flightDynamicsCacheBean.flightStatus = response.flightStatus;
                    flightDynamicsCacheBean.message = response.message;
                }

                return true;
            }

            // A failed call only reports false and never touches the bean.
            public boolean senderFail(SenderTask task, int milLocation) {
                return false;
            }
            },requestEntity);

        return senderResultModel;
    }
}
