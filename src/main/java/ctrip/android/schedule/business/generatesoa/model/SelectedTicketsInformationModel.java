/*
 * Groups ticket entries under one tag; clone keeps the tag from super.clone() and swaps ticketList
 * for the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 门票模块的信息
 */
public class SelectedTicketsInformationModel extends CtsBeanModel implements Cloneable {

    public String tag = "";
    public ArrayList<SelectedTicketInformationModel> ticketList = new ArrayList<>();

    @Override
    public SelectedTicketsInformationModel clone() {
        SelectedTicketsInformationModel ret = null;
        try {
            ret = (SelectedTicketsInformationModel) super.clone();
            // Without this line the copy would hold the same ArrayList reference as the original.
            ret.ticketList = BusinessListUtil.cloneList(this.ticketList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
