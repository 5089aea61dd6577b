/*
 * Holds one train passenger's name, seat number and seat name. Since every field is a string, the
 * field-by-field copy from clone shares nothing mutable; a failing super.clone yields null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TrainPassengerInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 出行人姓名
     */
    public String passengerName = "";

    /**
     * 座位号
     */
    public String seatNo = "";

    /**
     * 座位名称
     */
    public String seatName = "";

    @Override
    public TrainPassengerInformationModel clone() {
        TrainPassengerInformationModel newobj = null;
        try {
            newobj = (TrainPassengerInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
