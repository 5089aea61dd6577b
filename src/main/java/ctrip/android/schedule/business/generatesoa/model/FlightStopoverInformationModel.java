/*
 * Describes one stopover of a flight: the stopover city id and name, airport code and name,
 * departure and arrival terminals, planned departure and arrival times, and duration. Times and
 * duration are plain strings, so this class does no date parsing or time-zone handling. clone()
 * copies it through super.clone() with no further step.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class FlightStopoverInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 中转机场所在城市ID
     */
    public int cityId = 0;

    /**
     * 中转机场所在城市
     */
    public String cityName = "";

    /**
     * 中转机场三字码
     */
    public String airportCode = "";

    /**
     * 中转机场
     */
    public String airportName = "";

    /**
     * 中转起飞航站楼信息
     */
    public String departureTerminal = "";

    /**
     * 中转到达航站楼信息
     */
    public String arrivalTerminal = "";

    /**
     * 中转起飞时间
     */
    public String planDepartureTime = "";

    /**
     * 中转到达时间
     */
    public String planArrivalTime = "";

    /**
     * 时长
     */
    public String duration = "";

    @Override
    public FlightStopoverInformationModel clone() {
        FlightStopoverInformationModel cloned = null;
        try {
            cloned = (FlightStopoverInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
