/*
 * Holds a trip id plus begin and end dates, both kept as Strings, as a serializable business bean.
 * Each field is annotated with its wire index (0 to 2), wire type and a required flag, and all
 * three are required. clone returns the copy made by super.clone, or null if that call throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ReAddTripInformationModel extends CtripBusinessBean implements Cloneable {

    public ReAddTripInformationModel() {
        super();
        // Assigned after super(), so it replaces whatever the base constructor left in
        // realServiceCode; SchPoiAddInformationModel sets the same code.
        super.realServiceCode = "30300209";
    }

    /**
     * 行程ID
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20)
    public long smartTripId = 0L;

    /**
     * 开始日期
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String beginTime = "";

    /**
     * 结束日期
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String endTime = "";


    @Override
    public ReAddTripInformationModel clone() {
        ReAddTripInformationModel model = null;
        try {
            // The fields are one long and two immutable Strings, so the copy from super.clone
            // needs no further per-field work.
            model = (ReAddTripInformationModel) super.clone();
        } catch (Exception e) {
            // On failure the trace is printed and model stays null, so clone returns null instead
            // of throwing.
            e.printStackTrace();
        }
        return model;
    }
}
