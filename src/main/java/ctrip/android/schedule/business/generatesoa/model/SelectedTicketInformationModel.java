/*
 * Describes one ticket product by id, name, image, two price values and a jump URL; both prices
 * are kept as Strings, so any arithmetic on them needs parsing first.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class SelectedTicketInformationModel extends CtsBeanModel implements Cloneable {
    public String discoveryId = "";
    public String productName = "";
    public String image = "";
    public String originalPrice = "";
    public String minPrice = "";
    public String jumpUrl = "";

    @Override
    public SelectedTicketInformationModel clone() {
        SelectedTicketInformationModel ret = null;
        try {
            // The fields declared here are all Strings, so super.clone() is enough for them.
            ret = (SelectedTicketInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
