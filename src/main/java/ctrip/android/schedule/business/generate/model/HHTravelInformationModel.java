/*
 * Holds four required strings: a title, a subtitle, an image and a jump URL, each defaulting to an
 * empty string. Strings are immutable, so the shallow copy from super.clone() is all clone()
 * needs; it prints any exception and returns null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HHTravelInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 标题
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = true)
    public String title;
    /**
     * 副标题
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true)
    public String subtitle;
    /**
     * 图片
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true)
    public String image;
    /**
     * jumpUrl
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true)
    public String jumpUrl;

    public HHTravelInformationModel()
    {
        super();
        this.title = "";
        this.subtitle = "";
        this.image = "";
        this.jumpUrl = "";
        // Every string is filled, so none is null on a new instance. The inherited realServiceCode
        // is set to the same value that HeadDiscoveryInformationModel uses.
        this.realServiceCode = "30301104";
    }

    @Override
    public HHTravelInformationModel clone()
    {
        try
        {
            HHTravelInformationModel item = (HHTravelInformationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
