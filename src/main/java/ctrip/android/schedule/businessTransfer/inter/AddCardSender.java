/*
 * Declares the add-card requests of the schedule module as an interface with no implementation.
 * Callers get an instance from ModuleManager.getAddCardSender. Each method is tagged with its
 * request class through @RequestParam and labels each business argument with a field name through
 * @ProtcolParam. It takes, last, a DataEvent typed to the matching response class and returns a
 * SenderResultModel.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.AddSmartTripV2Request;
import ctrip.android.schedule.business.generate.AddSmartTripV2Response;
import ctrip.android.schedule.business.generate.TrainSearchRequest;
import ctrip.android.schedule.business.generate.TrainSearchResponse;
import ctrip.android.schedule.business.generate.model.GeneralAddTripInformationModel;
import ctrip.android.schedule.business.generate.model.ImportTripInformationModel;
import ctrip.android.schedule.business.generate.model.ReAddTripInformationModel;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.ProtcolParam;
import ctrip.android.schedule.businessTransfer.core.RequestParam;

public interface AddCardSender {

    /**
     * Passes the trip as seventeen flat named fields plus the event. Both dates are Strings, so
     * their format is up to the caller. poiId and smartTripId are long, while all three city ids
     * are int. The city field here is spelled locationCityId, and addCard spells it locatedCityId,
     * so keep each string exactly as written when editing.
     */
    @RequestParam(requestBean = AddSmartTripV2Request.class )
    SenderResultModel getAddSmartTripV2(
            @ProtcolParam(fieldName = "token")String token,
            @ProtcolParam(fieldName = "phoneTimeZone")String phoneTimeZone,
            @ProtcolParam(fieldName = "locationCityId")int locationCityId,
            @ProtcolParam(fieldName = "source")int source,
            @ProtcolParam(fieldName = "bizType")int bizType,
            @ProtcolParam(fieldName = "cardType")int cardType,
            @ProtcolParam(fieldName = "itemName")String itemName,
            @ProtcolParam(fieldName = "itemIdentity")String itemIdentity,
            @ProtcolParam(fieldName = "poiId")long poiId,
            @ProtcolParam(fieldName = "departureDate")String departureDate,
            @ProtcolParam(fieldName = "arrivalDate")String arrivalDate,
            @ProtcolParam(fieldName = "departureCityName")String departureCityName,
            @ProtcolParam(fieldName = "departureCityId")int departureCityId,
            @ProtcolParam(fieldName = "arrivalCityId")int arrivalCityId,
            @ProtcolParam(fieldName = "arrivalCityName")String arrivalCityName,
            @ProtcolParam(fieldName = "memo")String memo,
            @ProtcolParam(fieldName = "smartTripId")long smartTripId,
            DataEvent<AddSmartTripV2Response> dataEvent
    );

    /**
     * Unlike getAddSmartTripV2, the trip details travel as three model objects, a general-add, a
     * re-add and an import model, next to an isTokenRequired flag and the token itself. The shown
     * code does not say which of the three models a caller must fill.
     */
    @RequestParam(requestBean = AddSmartTripCoreRequest.class)
    SenderResultModel addCard(
            @ProtcolParam(fieldName = "isTokenRequired")boolean isTokenRequired,
            @ProtcolParam(fieldName = "token")String token,
            @ProtcolParam(fieldName = "phoneTimeZone")String phoneTimeZone,
            @ProtcolParam(fieldName = "locatedCityId")int locatedCityId,
            @ProtcolParam(fieldName = "source")int source,
            @ProtcolParam(fieldName = "generalAddInfoModel")GeneralAddTripInformationModel generalAddInfoModel,
            @ProtcolParam(fieldName = "reAddInfoModel")ReAddTripInformationModel reAddInfoModel,
            @ProtcolParam(fieldName = "importInfoModel")ImportTripInformationModel importInfoModel,
            DataEvent<AddSmartTripCoreResponse> dataEvent
    );

    /**
     * Needs only two station names and a departure date String. It shares this interface with the
     * add-card calls but is paired with TrainSearchRequest and TrainSearchResponse.
     */
    @RequestParam(requestBean = TrainSearchRequest.class)
    SenderResultModel getTrainSearch(
            @ProtcolParam(fieldName = "departureStationName")String departureStationName,
            @ProtcolParam(fieldName = "arrivalStationName")String arrivalStationName,
            @ProtcolParam(fieldName = "departureDate")String departureDate,
            DataEvent<TrainSearchResponse> dataEvent
    );
}
