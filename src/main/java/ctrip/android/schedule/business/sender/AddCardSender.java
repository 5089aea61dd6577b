/*
 * Sends flight-segment and train searches and copies the returned lists into a caller-supplied
 * AddCardCahcheBean. The two flight overloads only build a FlightSegmentSearchRequest, either from
 * airport codes or from a flight number, and hand it to the shared request overload. The train
 * search does the same work inline. Each search returns its SenderResultModel at once. The cache
 * bean is filled only later, inside the success callback.
 */
package ctrip.android.schedule.business.sender;

import java.util.ArrayList;

import ctrip.android.schedule.business.generate.FlightSegmentSearchRequest;
import ctrip.android.schedule.business.generate.FlightSegmentSearchResponse;
import ctrip.android.schedule.business.generate.TrainSearchRequest;
import ctrip.android.schedule.business.generate.TrainSearchResponse;
import ctrip.android.schedule.business.sender.cachebean.AddCardCahcheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

public class AddCardSender extends Sender {

	private static AddCardSender instance;

	/**
	 * The instance is created lazily on the first call and reused afterwards; there is no locking
	 * around the null check.
	 */
	public static AddCardSender getInstance() {
		if (instance == null) {
			instance = new AddCardSender();
		}
		return instance;
	}

	private AddCardSender() {

	}

	/**
	 * 根据起飞、到达机场，获取对应的航班号和航班信息
	 * 
	 * @param airInfoCache
	 * @param fromAirCode
	 * @param endAirCode
	 * @param sTime
	 * @return
	 */
	public SenderResultModel sendGetFlightInfo(final AddCardCahcheBean airInfoCache,
			String fromAirCode, String endAirCode, String sTime) {

		// Searches by route: the flight number stays unset and only departure airport, arrival
		// airport and date are filled.
		FlightSegmentSearchRequest request = new FlightSegmentSearchRequest();
		request.departAirportCode = fromAirCode;
		request.arriveAirportCode = endAirCode;
		request.departDate = sTime;

		return sendGetFlightInfo(airInfoCache, request);
	}

	/**
	 * 根据航班号查询航班
	 * 
	 * @param airInfoCache
	 * @param flightNo
	 * @param sTime
	 * @return
	 */
	public SenderResultModel sendGetFlightInfo(final AddCardCahcheBean airInfoCache,
			String flightNo, String sTime) {

		// Searches by flight number: the airport codes stay unset and only the number and
		// departure date are sent.
		FlightSegmentSearchRequest request = new FlightSegmentSearchRequest();
		request.flightNo = flightNo;
		request.departDate = sTime;

		return sendGetFlightInfo(airInfoCache, request);
	}

	public SenderResultModel sendGetFlightInfo(final AddCardCahcheBean airInfoCache,
			FlightSegmentSearchRequest request) {
		// The check callback always passes, so the result model is never rejected by validation
		// here; the string tags the call.
		SenderResultModel senderResultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String serviceCode,
							StringBuilder invalidMessageStr) {
						return true;
					}
				}, "sendGetFlightInfo");

		final BusinessRequestEntity otherbusinessEntity = BusinessRequestEntity.getInstance();
		otherbusinessEntity.setRequestBean(request);
		senderService(senderResultModel, new SenderCallBack() {

			@Override
			public boolean senderSuccess(SenderTask currentHandel, int handelCount) {
				boolean isSuccess = false;
				BusinessResponseEntity responseEntity = currentHandel
						.getResponseEntityArr()[handelCount];
				FlightSegmentSearchResponse response = (FlightSegmentSearchResponse) responseEntity
						.getResponseBean();
				// The cache is replaced only when a segment list came back. An existing list is
				// cleared and refilled rather than swapped, so other holders of that list object
				// see the new contents.
				if (response != null && response.flightSegmentList != null) {
					if (airInfoCache.flightSegmentList == null) {
						airInfoCache.flightSegmentList = new ArrayList<>();
					} else {
						airInfoCache.flightSegmentList.clear();
					}
					airInfoCache.flightSegmentList.addAll(response.flightSegmentList);
					isSuccess = true;
				}
				return isSuccess;
			}

			@Override
			public boolean senderFail(SenderTask currentHandel, int handelCount) {
				// On failure the callback reports false and leaves the cache list as it was.
				return false;
			}
		}, otherbusinessEntity);
		// This is the same model passed to senderService; the flight list is available only after
		// senderSuccess has run.
		return senderResultModel;
	}

	/**
	 * 根据出发、到达车站，获取对应的火车车次信息
	 * 
	 * @param airInfoCache
	 * @param formatStationCode
	 * @param endStationCode
	 * @param sTime
	 * @return
	 */
	public SenderResultModel sendGetTrainInfo(final AddCardCahcheBean airInfoCache,
			String formatStationCode, String endStationCode, String sTime) {
		TrainSearchRequest request = new TrainSearchRequest();
		// The station codes are written into the request's station-name fields, with the end
		// station as arrival.
		request.arrivalStationName = endStationCode;
		request.departureStationName = formatStationCode;
		request.departureDate = sTime;

		SenderResultModel senderResultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String serviceCode,
							StringBuilder invalidMessageStr) {
						return true;
					}
				}, "sendGetTrainInfo");

		final BusinessRequestEntity otherbusinessEntity = BusinessRequestEntity.getInstance();
		otherbusinessEntity.setRequestBean(request);

		senderService(senderResultModel, new SenderCallBack() {
			@Override
			public boolean senderSuccess(SenderTask currentHandel, int handelCount) {
				boolean isSuccess = false;
				BusinessResponseEntity responseEntity = currentHandel
						.getResponseEntityArr()[handelCount];
				TrainSearchResponse response = (TrainSearchResponse) responseEntity
						.getResponseBean();
				// Success here means any result other than 1, not a non-null list as in the flight
				// search.
				if (response != null && response.result != 1) {
					if (airInfoCache.trainInfoList == null) {
						airInfoCache.trainInfoList = new ArrayList<>();
					} else {
						airInfoCache.trainInfoList.clear();
					}
					airInfoCache.trainInfoList.addAll(response.trainList);
					isSuccess = true;
				}
				return isSuccess;
			}

			@Override
			public boolean senderFail(SenderTask currentHandel, int handelCount) {
				return false;
			}

		}, otherbusinessEntity);
		return senderResultModel;
	}

}
