/*
 * Carries one suggested travel plan: id, title, cover image, number of POIs and a jump url, each
 * field required, at positions 0 to 4. Its service code is not shared with the other suggestion
 * models shown here. clone is a plain field copy since no field holds a mutable object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestedTravelPlanInformationModel extends CtripBusinessBean implements Cloneable {
    public SuggestedTravelPlanInformationModel(){
        super.realServiceCode = "30300801";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long travelPlanId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String coverImage = "";

    /**
     * Tagged Int10 and held as an int, unlike the Int20 long used for the plan id.
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int poiCount = 0;

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    @Override
    public SuggestedTravelPlanInformationModel clone(){
        // Null is handed back if super.clone throws, after the trace prints.
        SuggestedTravelPlanInformationModel item = null;
        try {
            item = (SuggestedTravelPlanInformationModel) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
