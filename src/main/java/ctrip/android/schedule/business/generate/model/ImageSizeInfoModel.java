/*
 * Holds image dimensions as two required ints, height at index 0 and width at index 1. Both are 0
 * until set. clone() returns the super.clone() copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ImageSizeInfoModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 图片高度
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int height = 0;
    
    /**
     * 图片宽度
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int width = 0;
    
    
    public ImageSizeInfoModel() {
        // This realServiceCode is assigned to every instance at construction.
        super.realServiceCode = "30300403";
    }
    
    @Override
    public ImageSizeInfoModel clone() {
        ImageSizeInfoModel varCopy = null;
        try {
            varCopy = (ImageSizeInfoModel) super.clone();
        } catch (Exception e) {
            // An exception here is printed, and the null varCopy is returned.
            e.printStackTrace();
        }
        return varCopy;
    }
}
