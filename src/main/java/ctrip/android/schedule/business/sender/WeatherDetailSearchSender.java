/*
 * Fetches weather detail for a trip city at a given time and writes the city weather list and the
 * suggestion model into a cache bean. Unlike the other senders here, it first converts its string
 * ids to long. It returns null without sending anything when either conversion throws. Only after
 * the request is filled does it create the result model, then it sends the request through
 * senderService with a callback. getInstance lazily creates one shared sender.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.business.generate.WeatherDetailSearchRequest;
import ctrip.android.schedule.business.generate.WeatherDetailSearchResponse;
import ctrip.android.schedule.business.sender.cachebean.WeatherDetailSearchCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

/**
 * 获取天气详情
 */
public class WeatherDetailSearchSender extends Sender {

    private static WeatherDetailSearchSender instance;

    private WeatherDetailSearchSender() {

    }

    public static WeatherDetailSearchSender getInstance() {
        if(instance == null) {
            instance = new WeatherDetailSearchSender();
        }
        return instance;
    }

    public SenderResultModel sendWeatherDetailSearch(final WeatherDetailSearchCacheBean cacheBean, String cityId,
                                                     String weatherTime,String tripCityId) {
        // Stays null as the return value when parsing fails, so callers must handle a null result.
        SenderResultModel senderResultModel = null;

        final WeatherDetailSearchRequest request = new WeatherDetailSearchRequest();

        // Long.valueOf throws on null or non-numeric text; with tripCityId "12" and cityId "abc",
        // the first assignment succeeds, the second throws, and the method returns null without
        // sending.
        try {
            request.tripCityId = Long.valueOf(tripCityId);
            request.locationCityId = Long.valueOf(cityId);
            request.weatherTime = weatherTime;
        } catch (Exception e) {
            return senderResultModel;
        }

        // Created only after parsing succeeds, so a bad id yields no result model at all.
        senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String senderName, StringBuilder stringBuilder) {
                return true;
            }
        },"sendWeatherDetailSearch");

        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);
        senderService(senderResultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int i) {
                WeatherDetailSearchResponse response = (WeatherDetailSearchResponse) senderTask.getResponseEntityArr()[i].getResponseBean();
                if(response == null || response.cityWeatherList == null) {
                    return false;
                }

                // Reuses the existing list after clearing it, or allocates one if it is null;
                // either way the bean ends with exactly the response's entries.
                if(cacheBean.cityWeatherList == null) {
                    cacheBean.cityWeatherList = new ArrayList<>();
                } else {
                    cacheBean.cityWeatherList.clear();
                }
                cacheBean.cityWeatherList.addAll(response.cityWeatherList);
                // Replaced by the response's value even when that value is null.
                cacheBean.suggestInfoModel = response.suggestInfoModel;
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
