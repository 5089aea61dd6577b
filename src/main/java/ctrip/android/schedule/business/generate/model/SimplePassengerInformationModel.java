/*
 * Wraps a single required passenger name, empty until set, as a serializable bean with a plain
 * super.clone() copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 最简类
 */
public class SimplePassengerInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passengerName="";


    /**
     * Same service code as ShipCardInformationModel and SimpleCardInformationModel.
     */
    public SimplePassengerInformationModel(){
        super.realServiceCode = "30300102";
    }

    /**
     * The one String field is immutable, so super.clone() alone suffices; a failure prints the
     * trace and returns null.
     */
    @Override
    public SimplePassengerInformationModel clone() {
        SimplePassengerInformationModel model=null;
        try {
            model = (SimplePassengerInformationModel) super.clone();

        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
