/*
 * Holds the display text of a supplement card template: icon, title, subtitle and jump url, all
 * optional, at positions 0 to 3. Every field defaults to an empty string, and clone is the
 * inherited field copy, which suffices because strings are immutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SupplementCardTemplateInformationModel extends CtripBusinessBean implements Cloneable {
    public SupplementCardTemplateInformationModel(){
        super.realServiceCode = "30302204";
    }
    /**
     * None of the four fields is required, unlike most beans in this package, so any may arrive
     * empty.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String icon = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subtitle = "";

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    @Override
    public SupplementCardTemplateInformationModel clone(){
        // Null results only when super.clone throws.
        SupplementCardTemplateInformationModel item = null;
        try {
            item = (SupplementCardTemplateInformationModel) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
