/*
 * Wraps an optional tag String and a ticketList of SelectedTicketInformationModel entries at
 * indices 0 and 1, both not required. clone copies the tag through super.clone and then replaces
 * the list reference, so the copy does not keep the original's list object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/** 景点门票ResponseModel*/
public class SelectedTicketsInformationModel extends CtripBusinessBean implements Cloneable{

    /**标签数据*/
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";

    /**门票列表*/
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "SelectedTicketInformation", type = SerializeType.List)
    public ArrayList<SelectedTicketInformationModel> ticketList = new ArrayList<SelectedTicketInformationModel>();

    public SelectedTicketsInformationModel() {
        // Uses the same service code as the element model SelectedTicketInformationModel.
        this.realServiceCode = "30301104";
    }

    @Override
    public SelectedTicketsInformationModel clone(){
        SelectedTicketsInformationModel _clone_value = null;

        try{
            _clone_value= (SelectedTicketsInformationModel)super.clone();

            // Replaces the ticketList reference shared by super.clone with the result of
            // BusinessListUtil.cloneList for this bean's list.
            _clone_value.ticketList = BusinessListUtil.cloneList(this.ticketList);

        } catch(Exception e) {
            // Prints the exception; the method then returns null, or a partly copied bean if the
            // failure comes after super.clone.
            e.printStackTrace();
        }
        return _clone_value;
    }
}
