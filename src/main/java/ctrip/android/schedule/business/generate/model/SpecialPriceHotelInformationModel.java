/*
 * A data bean for one special-price hotel entry: an id, display texts, an image and a jump target.
 * Its annotations give each field's position, serialized type and whether it is required, and
 * clone() copies an instance.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SpecialPriceHotelInformationModel extends CtripBusinessBean implements Cloneable{
    /**
     * Index values fix the field order; the hotelId, image and jumpUrl fields are marked required,
     * while the three texts between them are optional.
     */
    @SerializeField(format = "", index = 0, length = 0, serverType = "", type = SerializeType.Int20, require = true)
    public long hotelId = 0;

    @SerializeField(format = "", index = 1, length = 0, serverType = "", type = SerializeType.Dynamic, require = false)
    public String title = "";

    @SerializeField(format = "", index = 2, length = 0, serverType = "", type = SerializeType.Dynamic, require = false)
    public String summary = "";

    @SerializeField(format = "", index = 3, length = 0, serverType = "", type = SerializeType.Dynamic, require = false)
    public String specialTag = "";

    @SerializeField(format = "", index = 4, length = 0, serverType = "", type = SerializeType.Dynamic, require = true)
    public String image = "";

    @SerializeField(format = "", index = 5, length = 0, serverType = "", type = SerializeType.Dynamic, require = true)
    public String jumpUrl = "";

    public SpecialPriceHotelInformationModel() {
        super.realServiceCode = "30301104";
    }

    @Override
    public SpecialPriceHotelInformationModel clone(){
        SpecialPriceHotelInformationModel cloneModel = null;
        try {
            cloneModel = (SpecialPriceHotelInformationModel) super.clone();
        } catch (Exception e){
            // A failed clone is only printed, so the method then returns null and callers must
            // check for it.
            e.printStackTrace();
        }
        return cloneModel;
    }

}
