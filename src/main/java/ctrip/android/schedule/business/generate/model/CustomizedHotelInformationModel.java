/*
 * Holds a required hotel name and image URL under a fixed service code. clone() gives a complete
 * copy, because both fields are immutable Strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CustomizedHotelInformationModel extends CtripBusinessBean implements Cloneable {
    public CustomizedHotelInformationModel() {
        super();
        // Same code string as CtsPagingParametersModel and DayTourPackageInformationModel.
        this.realServiceCode = "30301501";
    }

    /**
     * 酒店名称
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Dynamic,
        require = true
    )
    public String hotelName = "";

    /**
     * 图片URL
     */
    @SerializeField(
        index = 1,
        type = SerializeType.Dynamic,
        require = true
    )
    public String imageUrl = "";


    @Override
    public CustomizedHotelInformationModel clone() {
        // Returned as null if super.clone() throws, after the stack trace is printed.
        CustomizedHotelInformationModel bean = null;
        try {
            bean = (CustomizedHotelInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
