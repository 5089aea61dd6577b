/*
 * Holds a single optional String, pickupGuideUrl, for the self-drive card's resource package. The
 * constructor sets the service code, and clone is a plain super.clone because the one field is
 * immutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** 自驾租车卡资源包ResponseModel*/
public class SelfDrivingCardResourceInformationModel extends CtripBusinessBean implements Cloneable{

    /**取车指南H5对应地址*/
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pickupGuideUrl = "";

    public SelfDrivingCardResourceInformationModel() {
        // Uses a service code distinct from the self-drive card model.
        this.realServiceCode = "30300104";
    }

    /**
     * A shallow copy is complete here; on failure the trace is printed and null is returned.
     */
    @Override
    public SelfDrivingCardResourceInformationModel clone(){
        SelfDrivingCardResourceInformationModel _clone_value = null;

        try{
            _clone_value= (SelfDrivingCardResourceInformationModel)super.clone();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return _clone_value;
    }
}
