/*
 * Holds the four strings needed to add a flight: the flight number, departure date, and departure
 * and arrival airport codes. The constructor sets a service code, and clone returns a
 * field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 新增航班信息
 */
public class FlightAddInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Dynamic)
    public String flightNo = "";
    /**
     * The date is plain text; this class does not check its format.
     */
    @SerializeField(index = 1,require = true,type = SerializeType.Dynamic)
    public String departureDate = "";
    @SerializeField(index = 2,require = true,type = SerializeType.Dynamic)
    public String departureAirportCode = "";
    @SerializeField(index = 3,require = true,type = SerializeType.Dynamic)
    public String arrivalAirportCode = "";
    
    public FlightAddInformationModel() {
        super();
        // Code string set on every instance built here.
        super.realServiceCode = "30300209";
    }

    @Override
    public FlightAddInformationModel clone() {
        FlightAddInformationModel result = null;
        try{
            // The four immutable strings make this field copy a complete copy.
            result = (FlightAddInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
