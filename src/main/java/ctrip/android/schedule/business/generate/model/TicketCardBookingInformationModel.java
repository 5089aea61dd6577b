/*
 * Holds booking data for a ticket card: an optional POI detail url and a list of ticket product
 * booking entries, at positions 0 and 1. clone copies the bean and replaces productList with what
 * BusinessListUtil.cloneList returns for the original.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TicketCardBookingInformationModel extends CtripBusinessBean implements Cloneable {
    public TicketCardBookingInformationModel(){
        super.realServiceCode = "30300104";
    }
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String poiDetailUrl = "";

    /**
     * Optional list, empty on a fresh instance; serverType names its element type.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "TicketProductBookingInformation", type = SerializeType.List)
    public ArrayList<TicketProductBookingInformationModel> productList = new ArrayList<TicketProductBookingInformationModel>();

    @Override
    public TicketCardBookingInformationModel clone(){
        // Null is returned if super.clone throws.
        TicketCardBookingInformationModel item = null;
        try {
            item = (TicketCardBookingInformationModel) super.clone();
            item.productList = BusinessListUtil.cloneList(this.productList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
