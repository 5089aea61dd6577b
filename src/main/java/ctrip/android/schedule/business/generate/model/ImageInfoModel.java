/*
 * Holds an optional long image id and a required image URL. The id is 0 until it is set. clone()
 * returns the copy from super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ImageInfoModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 图片id
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long imageId = 0L;
    
    /**
     * 图片url
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String imageUrl = "";
    
    
    public ImageInfoModel() {
        // Every new instance gets this realServiceCode.
        super.realServiceCode = "30301501";
    }
    
    @Override
    public ImageInfoModel clone() {
        ImageInfoModel varCopy = null;
        try {
            varCopy = (ImageInfoModel) super.clone();
        } catch (Exception e) {
            // If super.clone() throws, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return varCopy;
    }
}
