/*
 * Request bean that sends a required district id and an optional district name under its service
 * code. clone returns a shallow copy, which is complete because the fields are a primitive and an
 * immutable string.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetCityByDistrictRequest extends CtripBusinessBean implements Cloneable {

    public GetCityByDistrictRequest(){
        super.realServiceCode = "30303001";
    }

    @SerializeField(format = "",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int20)
    public long districtId = 0;

    @SerializeField(format = "",index = 1,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String districtName = "";

    @Override
    public GetCityByDistrictRequest clone(){
        // Stays null, and is returned as null, if super.clone throws.
        GetCityByDistrictRequest out = null;
        try{
            out = (GetCityByDistrictRequest)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
