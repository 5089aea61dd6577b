/*
 * Groups supplement cards under an order id and a smart trip id, at positions 0 to 2. Each list
 * element is a SupplementCardInformationModel, which itself nests a template model. clone makes a
 * field copy and replaces cardList with the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SupplementInformationModel extends CtripBusinessBean implements Cloneable {
    public SupplementInformationModel(){
        super.realServiceCode = "30302204";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0;

    /**
     * Optional list, empty on a fresh instance.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "SupplementCardInformation", type = SerializeType.List)
    public ArrayList<SupplementCardInformationModel> cardList = new ArrayList<SupplementCardInformationModel>();

    @Override
    public SupplementInformationModel clone(){
        // Null is returned if super.clone throws.
        SupplementInformationModel item = null;
        try {
            item = (SupplementInformationModel) super.clone();
            item.cardList = BusinessListUtil.cloneList(this.cardList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
