/*
 * Holds booking facts for a flight as integer codes: whether a deferred change can become
 * immediate, one-way or round trip, a flag value, and an optional rebooking phone number. The
 * constructor sets a service code, and clone returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 航班订票信息
 */
public class FlightBookingInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * The format text gives 0 as cannot switch from deferred to immediate and 1 as can switch.
     */
    @SerializeField(index = 0,format = "0: 不可以暂缓改立即;1:可以暂缓改立即",require = true,type = SerializeType.Int4)
    public int canDelayToDirect = 0;
    /**
     * The format text maps 0 to S, one-way, and 1 to D, round trip.
     */
    @SerializeField(index = 1,format = "0=S=单程;1=D=往返",require = true,type = SerializeType.Int4)
    public int flightWay = 0;
    /**
     * The listed values 32 rebook, 64 refund and 1024 check-in are separate powers of two, so one
     * int can hold several at once; for example 96 means rebook and refund, and each is tested
     * with a bitwise AND.
     */
    @SerializeField(index = 2,format = "32:可以改签; ;64:可以退票;;1024: 可值机",require = true,type = SerializeType.Int4)
    public int flag = 0;
    /**
     * Optional phone string; its format text says the value is currently fixed.
     */
    @SerializeField(index = 3,format = "目前固定为：400-000-0000",require = false,type = SerializeType.Dynamic)
    public String rebookPhoneNumber = "";
    
    public FlightBookingInformationModel() {
        super();
        super.realServiceCode = "30301501";
    }

    @Override
    public FlightBookingInformationModel clone() {
        FlightBookingInformationModel result = null;
        try{
            result = (FlightBookingInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
