/*
 * Holds the data for adding a train trip: train number, departure date and the departure and
 * arrival station names, all strings defaulting to empty. clone gives a field-by-field copy, or
 * null when super.clone throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TrainAddInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 列车号
     */
    public String trainNo = "";

    /**
     * 出发时间
     */
    public String departureDate = "";

    /**
     * 出发站点名称
     */
    public String departureStationName = "";

    /**
     * 到达站点名称
     */
    public String arrivalStationName = "";

    @Override
    public TrainAddInformationModel clone() {
        TrainAddInformationModel newobj = null;
        try {
            newobj = (TrainAddInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
