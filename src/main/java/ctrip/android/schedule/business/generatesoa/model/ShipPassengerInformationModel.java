/*
 * Holds one ship passenger's name, ticket type and cabin as strings that default to empty; clone
 * returns a field-by-field copy, which suffices because strings are immutable, or null if copying
 * throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ShipPassengerInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 游客名称
     */
    public String passengerName = "";

    /**
     * 票种
     */
    public String ticketType = "";

    /**
     * 舱位
     */
    public String carbin = "";

    @Override
    public ShipPassengerInformationModel clone() {
        ShipPassengerInformationModel newobj = null;
        try {
            newobj = (ShipPassengerInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
