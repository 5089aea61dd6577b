/*
 * Wraps a single optional way information model at position 0; clone copies the bean and then
 * clones that nested model when it is not null, so the copy holds the nested clone rather than the
 * original's object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TicketAdditionalInformationModel extends CtripBusinessBean implements Cloneable {
    public TicketAdditionalInformationModel(){
        super.realServiceCode = "30302002";
    }
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "WayInformation", type = SerializeType.NullableClass)
    public WayInformationModel wayModel = new WayInformationModel();

    @Override
    public TicketAdditionalInformationModel clone(){
        // Stays null if super.clone throws, and that null is returned.
        TicketAdditionalInformationModel item = null;
        try {
            item = (TicketAdditionalInformationModel) super.clone();
            if(this.wayModel != null){
                item.wayModel = this.wayModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
