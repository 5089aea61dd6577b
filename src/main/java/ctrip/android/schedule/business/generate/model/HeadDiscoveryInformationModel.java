/*
 * Holds a discovery entry as four required strings: an id, a title, a jump URL and an action code.
 * The id is a String rather than a number and, like the others, defaults to an empty string.
 * clone() relies on the shallow copy alone, since no field is mutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HeadDiscoveryInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * id
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = true)
    public String discoveryId;
    /**
     * 标题
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true)
    public String title;
    /**
     * jumpUrl
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true)
    public String jumpUrl;
    /**
     * actionCode
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true)
    public String actionCode;

    public HeadDiscoveryInformationModel()
    {
        super();
        this.discoveryId = "";
        this.title = "";
        this.jumpUrl = "";
        this.actionCode = "";
        this.realServiceCode = "30301104";
    }

    @Override
    public HeadDiscoveryInformationModel clone()
    {
        try
        {
            // An exception here is printed, and the method falls through to return null.
            HeadDiscoveryInformationModel item = (HeadDiscoveryInformationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
