/*
 * Holds a self-drive driver's name and age as two required serializable fields, the age as an Int4
 * with a default of 0. clone is a plain super.clone because the bean holds only a String and an
 * int.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** 自驾租车车主模型ResponseModel*/
public class SelfDrivingDriverInformationModel extends CtripBusinessBean implements Cloneable{

    /**车主姓名*/
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String name = "";

    /**车主年龄*/
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int age = 0;

    public SelfDrivingDriverInformationModel() {
        // Shares its realServiceCode with SelfDrivingCardInformationModel.
        this.realServiceCode = "30300102";
    }

    /**
     * Nothing nested needs copying; if super.clone fails, the trace is printed and null is
     * returned.
     */
    @Override
    public SelfDrivingDriverInformationModel clone(){
        SelfDrivingDriverInformationModel _clone_value = null;

        try{
            _clone_value= (SelfDrivingDriverInformationModel)super.clone();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return _clone_value;
    }
}
