/*
 * Holds a coordinate: a type code plus latitude and longitude, all optional. coordinateType is one
 * of 0, 1 or 2 as labelled in its format attribute, and its default 0 selects the first label.
 * Latitude and longitude are Strings typed Decimal6 on the wire, so they stay as text in this
 * class and start as "".
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchBasicCoordinateModel extends CtripBusinessBean implements Cloneable{

    public SchBasicCoordinateModel() {
        super();
        // Overrides the base service code; SchPreRecommendInformationModel sets the same value.
        super.realServiceCode = "30300105";
    }

    /**
     *  0=GD;1=GG;2=BD
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "0=GD;1=GG;2=BD",
            index = 0,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Int4)
    public int coordinateType = 0;

    /**
     *  纬度
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Decimal6)
    public String latitude = "";

    /**
     *  经度
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Decimal6)
    public String longitude = "";


    @Override
    public SchBasicCoordinateModel clone() {
        SchBasicCoordinateModel model = null;
        try {
            // An int and two immutable Strings need no deeper copy.
            model = (SchBasicCoordinateModel) super.clone();
        } catch (Exception e) {
            // On failure the trace is printed and model stays null, which is then returned.
            e.printStackTrace();
        }
        return model;
    }
}
