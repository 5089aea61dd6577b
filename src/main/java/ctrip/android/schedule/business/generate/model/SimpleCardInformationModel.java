/*
 * Wraps a single required smart trip id in a serializable bean; the id stays 0L until set, and
 * clone needs nothing beyond super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 最简单的类，这个里面只有智能旅行Id
 */
public class SimpleCardInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId=0L;

    /**
     * Same service code as ShipCardInformationModel and SimplePassengerInformationModel.
     */
    public SimpleCardInformationModel(){
        super.realServiceCode = "30300102";
    }

    /**
     * A failure in super.clone() prints the trace and returns null.
     */
    @Override
    public SimpleCardInformationModel clone() {
        SimpleCardInformationModel model=null;
        try {
            model = (SimpleCardInformationModel) super.clone();

        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
