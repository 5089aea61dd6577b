/*
 * Holds shuttle details as a nested model along with two optional URLs, one for shuttle schedules
 * and one for the route. The constructor gives shuttleServiceModel an empty instance and the URLs
 * empty strings. clone() copies only the nested model separately, because the URLs are immutable
 * strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelCardResourceInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     *班次类型
     */
    @SerializeField(index = 0, type = SerializeType.NullableClass, require = false,  serverType = "HotelShuttleInformation" )
    public HotelShuttleInformationModel shuttleServiceModel;
    /**
     *班次入口（URL）
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = false)
    public String shuttleUrl;
    /**
     * 路线入口（URL）
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = false)
    public String wayUrl;

    public HotelCardResourceInformationModel()
    {
        super();
        this.shuttleServiceModel = new HotelShuttleInformationModel();
        this.shuttleUrl = "";
        this.wayUrl = "";
        this.realServiceCode = "30300104";
    }

    @Override
    public HotelCardResourceInformationModel clone()
    {
        try
        {
            HotelCardResourceInformationModel item = (HotelCardResourceInformationModel) super.clone();
            // Without this line the copy would share its shuttle model with the original; a null
            // shuttleServiceModel is copied as null.
            if (this.shuttleServiceModel != null) item.shuttleServiceModel = this.shuttleServiceModel.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
