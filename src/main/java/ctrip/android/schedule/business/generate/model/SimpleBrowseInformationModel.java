/*
 * Holds a generic list entry made of text, tag, image and jump URL at serialization indexes 0 to
 * 3. Only text and jumpUrl are flagged required, so tag and image may stay empty.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 统一的简单条目类
 */
public class SimpleBrowseInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String text="";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag="";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String image="";


    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl="";


    /**
     * Sets a fixed code on the inherited realServiceCode; no other bean in this package assigns
     * this code.
     */
    public SimpleBrowseInformationModel(){
        super.realServiceCode = "30301104";
    }

    /**
     * super.clone() is enough since every field is an immutable String; any exception is printed
     * and null is returned.
     */
    @Override
    public SimpleBrowseInformationModel clone() {
        SimpleBrowseInformationModel model=null;
        try {
            model = (SimpleBrowseInformationModel) super.clone();

        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
