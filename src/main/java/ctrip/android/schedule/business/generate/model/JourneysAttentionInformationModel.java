/*
 * Holds one city's pre-trip notice: a long district id, the city name and a link to the notice,
 * all required. clone() returns the super.clone() copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行前关注信息
 */
public class JourneysAttentionInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 城市id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long districtId = 0L;
    
    /**
     * 城市名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cityName = "";
    
    /**
     * 行前关注链接
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String journeysUrl = "";
    
    
    public JourneysAttentionInformationModel() {
        // Every new instance receives this fixed realServiceCode.
        super.realServiceCode = "30300101";
    }
    
    @Override
    public JourneysAttentionInformationModel clone() {
        JourneysAttentionInformationModel varCopy = null;
        try {
            varCopy = (JourneysAttentionInformationModel) super.clone();
        } catch (Exception e) {
            // Any exception is printed and null is returned, so callers of clone() may get null.
            e.printStackTrace();
        }
        return varCopy;
    }
}
