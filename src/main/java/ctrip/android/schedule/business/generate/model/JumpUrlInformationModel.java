/*
 * Pairs a display name with a jump link, both required strings. clone() returns the copy from
 * super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class JumpUrlInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 跳转名称
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpName = "";
    
    /**
     * 跳转链接
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";
    
    
    public JumpUrlInformationModel() {
        // Each instance gets this realServiceCode when it is constructed.
        super.realServiceCode = "30302202";
    }
    
    @Override
    public JumpUrlInformationModel clone() {
        JumpUrlInformationModel varCopy = null;
        try {
            varCopy = (JumpUrlInformationModel) super.clone();
        } catch (Exception e) {
            // On failure the trace is printed and varCopy, still null, is returned.
            e.printStackTrace();
        }
        return varCopy;
    }
}
