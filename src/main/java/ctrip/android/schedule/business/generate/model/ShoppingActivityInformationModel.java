/*
 * Holds the activity entry of a recommendation module as two required strings, an image and a jump
 * URL, at serialization indexes 0 and 1.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ShoppingActivityInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public  String image="";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl="";


    /**
     * Same fixed service code as the other shop-recommendation beans that assign it, including the
     * module that holds this entry.
     */
    public ShoppingActivityInformationModel(){
        super.realServiceCode = "30302203";
    }

    /**
     * super.clone() alone suffices because both fields are immutable Strings; a failure prints the
     * trace and returns null.
     */
    @Override
    public ShoppingActivityInformationModel clone() {
        ShoppingActivityInformationModel model=null;
        try {
            model = (ShoppingActivityInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
