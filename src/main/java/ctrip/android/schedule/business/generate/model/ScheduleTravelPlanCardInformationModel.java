/*
 * Holds a travel-plan card as a serializable bean whose twelve public fields each start with a
 * default and carry a @SerializeField annotation giving a consecutive index from 0 to 11, a wire
 * type and a required flag (only imageList is optional). DateTime fields such as beginDate and
 * endDate are kept as Strings. The constructor sets the inherited realServiceCode, and clone
 * copies the bean through super.clone; because every field is a primitive or a String, the copy
 * shares no mutable state with the original.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 出行计划卡ResponseModel
 */
public class ScheduleTravelPlanCardInformationModel extends CtripBusinessBean implements Cloneable{

    /**出行计划唯一ID*/
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long myTravelPlanId = 0;

    /**城市ID*/
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cityId = 0;

    /**城市名称*/
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cityName = "";

    /**目的地时区*/
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cityTimeZone = "";

    /**出行开始时间*/
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String beginDate = "";

    /**预计返程时间*/
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String endDate = "";

    /**出行计划名称*/
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    /**POI数量*/
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int poiCount = 0;

    /**POI名称*/
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiNames = "";

    /**是否可预定*/
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean canBooking = false;

    /**图片列表*/
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String imageList = "";

    /**出行计划跳转Url*/
    @SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String myTravelPlanUrl = "";

    public ScheduleTravelPlanCardInformationModel() {
        // Sets the inherited realServiceCode to the same string that the TTD and WiFi card models
        // use, so these three card beans carry one code.
        this.realServiceCode = "30300105";
    }

    /**
     * No nested copying is needed, because Strings are immutable and primitives are copied by
     * value in super.clone.
     */
    @Override
    public ScheduleTravelPlanCardInformationModel clone(){
        ScheduleTravelPlanCardInformationModel _clone_value = null;

        try{
            _clone_value= (ScheduleTravelPlanCardInformationModel)super.clone();

        } catch(Exception e) {
            // If super.clone throws, the stack trace is printed and _clone_value stays null, so
            // the caller gets null instead of an exception.
            e.printStackTrace();
        }
        return _clone_value;
    }
}
