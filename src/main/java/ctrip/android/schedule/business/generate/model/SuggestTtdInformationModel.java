/*
 * Holds a suggested ttd product's id, title, highlight and small image, all required, at positions
 * 0 to 3. With no nested objects, clone relies on the inherited field copy alone, which is enough
 * for a long and immutable strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestTtdInformationModel extends CtripBusinessBean implements Cloneable {
    public SuggestTtdInformationModel(){
        super.realServiceCode = "30301301";
    }
    /**
     * Long id tagged Int20, like the other id fields in these models; 0 until filled.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long ttdProductId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String highlight = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String ttdSmallImage = "";

    @Override
    public SuggestTtdInformationModel clone(){
        // Null comes back only when super.clone throws; the exception is printed, not rethrown.
        SuggestTtdInformationModel item = null;
        try {
            item = (SuggestTtdInformationModel) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
