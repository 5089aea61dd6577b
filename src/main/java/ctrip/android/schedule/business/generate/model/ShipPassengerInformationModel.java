/*
 * Holds one passenger row of a ship card, with the name, ticket type and cabin as required strings
 * at serialization indexes 0 to 2, each empty until set. Instances are the elements of
 * ShipCardInformationModel.passengerList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ShipPassengerInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String passengerName="";

    /**
     * 票种
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String ticketType="";

    /**
     * 舱位
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String carbin="";


    /**
     * Uses the same code as ShoppingPromotionInformationModel, not the code assigned by
     * ShipCardInformationModel, which holds these rows.
     */
    public ShipPassengerInformationModel(){
        super.realServiceCode = "30300105";
    }

    /**
     * super.clone() alone is enough because every field is an immutable String; on failure the
     * trace is printed and null is returned.
     */
    @Override
    public ShipPassengerInformationModel clone() {
        ShipPassengerInformationModel model=null;
        try {
            model = (ShipPassengerInformationModel) super.clone();

        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
