/*
 * Describes a suggested destination by a required id, name and jump URL, each serialized by index.
 * The constructor sets the inherited realServiceCode, and clone returns a superclass copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestDistrictInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long districtId = 0;

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String districtName = "";

    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";


    public SuggestDistrictInformationModel() {
        super.realServiceCode = "30300405";
    }

    /**
     * Because the bean holds no nested objects, the superclass copy is returned unchanged. If an
     * exception occurs, it is printed and the method returns null.
     */
    @Override
    public SuggestDistrictInformationModel clone() {
        SuggestDistrictInformationModel obj = null;

        try {
            obj =  (SuggestDistrictInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
