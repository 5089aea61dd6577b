/*
 * Carries three optional share links: shareUrl, shareUrlForImport and shareH5Url, at serialization
 * indexes 0 to 2. All of them start as empty strings. None is flagged required, so any subset may
 * be filled.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ShortUrlInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String shareUrl="";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String shareUrlForImport="";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String shareH5Url="";


    /**
     * Its service code is not assigned by any other bean in this package.
     */
    public ShortUrlInformationModel(){
        super.realServiceCode = "30302002";
    }

    /**
     * Uses only super.clone() because all three fields are immutable Strings; on failure the trace
     * is printed and null is returned.
     */
    @Override
    public ShortUrlInformationModel clone() {
        ShortUrlInformationModel model=null;
        try {
            model = (ShortUrlInformationModel) super.clone();

        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
