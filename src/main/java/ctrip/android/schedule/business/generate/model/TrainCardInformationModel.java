/*
 * Holds everything a train trip card displays, as serializable fields at indexes 0 to 27: order id
 * and status, cities, stations, addresses, coordinates, times and time zones, passengers, flags,
 * and links. clone copies the bean shallowly and then gives the copy its own coordinate models,
 * passenger list, and cloud order model, so changing those in the copy leaves this card's nested
 * data alone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainCardInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * orderId and orderStatusName are optional and default to 0 and an empty string, so a card may
     * describe a trip with no order attached.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)

    public long orderId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String orderStatusName = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String trainName = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)

    public int departureCityId = 0;

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String departureCityName = "";

    /**
     * The district id is serialized as Int20 into a long, while the city ids use Int10 into an
     * int, so the two kinds of id are not interchangeable without a width check.
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int20)

    public long departureDistrictId = 0;

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int10)

    public int arrivalCityId = 0;

    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String arrivalCityName = "";

    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String departureStationName = "";

    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String arrivalStationName = "";

    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String departureAddress = "";

    /**
     * Both coordinate models are NullableClass: they start as empty instances but may arrive
     * absent, hence the null checks in clone.
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)

    public BasicCoordinateModel departureLocationModel = new BasicCoordinateModel();

    @SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Boolean)

    public boolean departureLocationIsOverseasOfGS = false;

    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)

    public BasicCoordinateModel arrivalLocationModel = new BasicCoordinateModel();

    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String mapImage = "";

    /**
     * These are typed DateTime on the wire but held as String, so any date arithmetic needs
     * parsing first. They pair with the optional time zone strings at indexes 17 and 18.
     */
    @SerializeField(format = "", index = 15, length = 0, require = true, serverType = "", type = SerializeType.DateTime)

    public String departureTime = "";

    @SerializeField(format = "", index = 16, length = 0, require = true, serverType = "", type = SerializeType.DateTime)

    public String arrivalTime = "";

    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String departureTimeZone = "";

    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String arrivalTimeZone = "";

    @SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String electronicOrderNo = "";

    @SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String ticketGates = "";

    /**
     * The list element type on the wire is PassengerInformation, and the list starts empty rather
     * than null.
     */
    @SerializeField(format = "", index = 21, length = 0, require = false, serverType = "PassengerInformation", type = SerializeType.List)

    public ArrayList<PassengerInformationModel> passengerList = new ArrayList();

    @SerializeField(format = "", index = 22, length = 0, require = true, serverType = "", type = SerializeType.Boolean)

    public boolean needTrainStops = false;

    @SerializeField(format = "", index = 23, length = 0, require = true, serverType = "", type = SerializeType.Boolean)

    public boolean isFixed = false;

    @SerializeField(format = "", index = 24, length = 0, require = false, serverType = "CloudTrainOrderInformation", type = SerializeType.NullableClass)

    public CloudTrainOrderInformationModel cloudTrainOrderInfoModel = new CloudTrainOrderInformationModel();

    @SerializeField(format = "", index = 25, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String orderDetailUrl = "";

    @SerializeField(format = "", index = 26, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String shuttleUrl = "";

    /**
     * The format lists three display styles: 0 is a completed state, 1 a warning state, and 2 an
     * intermediate state.
     */
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 27, length = 0, require = true, serverType = "", type = SerializeType.Int4)

    public int orderStatusStyle = 0;

    public TrainCardInformationModel() {

        realServiceCode = "30300102";

    }

    @Override
    public TrainCardInformationModel clone() {
        TrainCardInformationModel object = null;
        try {
            // After this shallow copy, strings, numbers, and flags are shared safely, but the
            // reference fields below still point at this card's objects until they are replaced.
            object = (TrainCardInformationModel) super.clone();

            if (departureLocationModel != null)
                object.departureLocationModel = departureLocationModel.clone();
            if (arrivalLocationModel != null)
                object.arrivalLocationModel = arrivalLocationModel.clone();
            // Unlike the nested models, the list has no null check here. Its null handling depends
            // on BusinessListUtil.cloneList.
            object.passengerList = BusinessListUtil.cloneList(
                    passengerList);
            if (cloudTrainOrderInfoModel != null) {
                object.cloudTrainOrderInfoModel = cloudTrainOrderInfoModel.clone();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed. The method returns null if super.clone
            // failed, or a partly separated copy if a later step threw.
            e.printStackTrace();
        }

        return object;
    }

}
