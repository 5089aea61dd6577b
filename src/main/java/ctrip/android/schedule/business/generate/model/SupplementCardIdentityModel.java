/*
 * Identifies one supplement card by its id and type, both required, at positions 0 and 1; clone is
 * a plain field copy because both fields are primitives.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SupplementCardIdentityModel extends CtripBusinessBean implements Cloneable {
    public SupplementCardIdentityModel(){
        super.realServiceCode = "30302204";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long cardId = 0;

    /**
     * SupplementCardInformationModel opens with these same two fields, in the same positions and
     * serialize types.
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cardType = 0;

    @Override
    public SupplementCardIdentityModel clone(){
        SupplementCardIdentityModel item = null;
        try {
            // A failure here leaves item null, which is what the method returns.
            item = (SupplementCardIdentityModel) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
