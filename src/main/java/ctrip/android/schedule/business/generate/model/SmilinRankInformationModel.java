/*
 * Describes one ranked point of interest: an id, a name, an image, optional average price, star
 * and cuisine texts, and a jump URL, serialized at indices 0 to 6. The constructor sets the
 * inherited realServiceCode, and clone returns a superclass copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SmilinRankInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long poiId = 0;

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiName = "";

    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    /**
     * This field is optional, as are star and cuisine. An unset value stays as the empty string
     * rather than null, so readers can test it for emptiness.
     */
    @SerializeField(index = 3, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String averagePrice = "";

    @SerializeField(index = 4, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String star = "";

    @SerializeField(index = 5, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String cuisine = "";

    @SerializeField(index = 6, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    public SmilinRankInformationModel() {
        super.realServiceCode = "30302203";
    }

    /**
     * When the superclass copy throws, this method prints the stack trace and returns null, so
     * callers that clone must handle a null result.
     */
    @Override
    public SmilinRankInformationModel clone() {
        SmilinRankInformationModel obj = null;

        try {
            obj = (SmilinRankInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

}
