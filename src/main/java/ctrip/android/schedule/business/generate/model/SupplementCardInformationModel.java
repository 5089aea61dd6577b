/*
 * Describes one supplement card: its id and type, a template type code, and the template's
 * content, at positions 0 to 3. The format string lists only value 1 for templateType, matching
 * the single template1 field. clone copies the bean and then clones template1 when it is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SupplementCardInformationModel extends CtripBusinessBean implements Cloneable {
    public SupplementCardInformationModel(){
        super.realServiceCode = "30302204";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long cardId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cardType = 0;

    /**
     * Int4 code; the only documented value is 1, for template1.
     */
    @SerializeField(format = "1=template1", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int templateType = 0;

    /**
     * Nullable and optional; a fresh instance holds an empty template model rather than null.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "SupplementCardTemplateInformation", type = SerializeType.NullableClass)
    public SupplementCardTemplateInformationModel template1 = new SupplementCardTemplateInformationModel();

    @Override
    public SupplementCardInformationModel clone(){
        // Null is returned if super.clone throws; the exception is only printed.
        SupplementCardInformationModel item = null;
        try {
            item = (SupplementCardInformationModel) super.clone();
            if(this.template1 != null){
                item.template1 = this.template1.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
