/*
 * Pairs a smart trip id with a list of supplement card identities under the name deletedCards,
 * serialized at positions 0 and 1. clone copies the bean and swaps in the list returned by
 * BusinessListUtil.cloneList for the original.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SupplementCardArgModel extends CtripBusinessBean implements Cloneable {
    public SupplementCardArgModel(){
        super.realServiceCode = "30302204";
    }
    /**
     * Required long id; 0 is the unset default.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0;

    /**
     * Optional list of cardId and cardType pairs; empty, not null, on a fresh instance.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "SupplementCardIdentity", type = SerializeType.List)
    public ArrayList<SupplementCardIdentityModel> deletedCards = new ArrayList<SupplementCardIdentityModel>();

    @Override
    public SupplementCardArgModel clone(){
        // Remains null, and is returned so, if super.clone throws.
        SupplementCardArgModel item = null;
        try {
            item = (SupplementCardArgModel) super.clone();
            item.deletedCards = BusinessListUtil.cloneList(this.deletedCards);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
