/*
 * Immutable list entry that wraps either a train item or a flight segment and records which one in
 * itemType. The departure and arrival time strings are formatted once, at construction, in the
 * device's default time zone, so later time-zone changes do not affect them.
 */
package ctrip.android.schedule.common.model;

import ctrip.android.schedule.business.generate.model.SchTrainItemInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.util.CtsDateUtil;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * 火车、机票列表item
 */
public class TravelListItem implements Serializable {
    public enum Type {
        TRAIN, //火车
        FLIGHT //机票
    }

    /**
     * Tells which model is set; when TRAIN, flightModel is null, and when FLIGHT, trainModel is
     * null.
     */
    public final Type itemType;
    public final SchTrainItemInformationModel trainModel;
    public final TravelFlightSegmentInformationModel flightModel;
    public final String departureTime;
    public final String arriveTime;

    /**
     * trainModel must be non-null, because its departure and arrival fields are read at once. The
     * flight constructor has the same requirement for its argument.
     */
    public TravelListItem(SchTrainItemInformationModel trainModel) {
        this.trainModel = trainModel;
        this.flightModel = null;
        this.itemType = Type.TRAIN;
        departureTime = CtsDateUtil.getTimeFromData(TimeZone.getDefault(), this.trainModel.departureTime);
        arriveTime = CtsDateUtil.getTimeFromData(TimeZone.getDefault(), this.trainModel.arrivalTime);
    }

    public TravelListItem(TravelFlightSegmentInformationModel flightModel) {
        this.trainModel = null;
        this.flightModel = flightModel;
        this.itemType = Type.FLIGHT;
        departureTime = CtsDateUtil.getTimeFromData(TimeZone.getDefault(), flightModel.departDate);
        arriveTime = CtsDateUtil.getTimeFromData(TimeZone.getDefault(), flightModel.arriveDate);
    }

    /**
     * Selects by the argument, not by itemType. Asking a train item for FLIGHT returns null, and a
     * null argument also returns null.
     */
    public Object getModel(Type itemType) {
        if (itemType == Type.TRAIN) {
            return trainModel;
        } else if (itemType == Type.FLIGHT) {
            return flightModel;
        } else {
            return null;
        }
    }
}
