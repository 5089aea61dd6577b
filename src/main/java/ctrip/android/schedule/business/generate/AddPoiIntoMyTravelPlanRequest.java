/*
 * Request bean that adds one POI to a user's travel plan, using a POI id, an optional plan id and
 * an optional begin date string. Every field is a primitive or a string.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *目的地推荐卡片添加POI到用户的行程的接口定制
 */
 public class AddPoiIntoMyTravelPlanRequest extends CtripBusinessBean implements Cloneable  {
    /**
     *用户选择的POI ID，必填
     */
    @SerializeField(format = "", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int20)
    public long poiId = 0;
    /**
     *用户的行程 ID，不传或者传0表示需要自动生成，非必填
     */
    @SerializeField(format = "", index = 1, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int20)
    public long myTravelPlanId = 0;
    /**
     *选择的目的地的POI所在的城市最佳的旅游时间 （yyyymmdd）
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String beginDate = "";

    public AddPoiIntoMyTravelPlanRequest() {
        // AddPoiIntoMyTravelPlanResponse uses the same code, pairing the two beans.
        super.realServiceCode = "30302802";
    }

    @Override
    public AddPoiIntoMyTravelPlanRequest clone() {

        AddPoiIntoMyTravelPlanRequest newObj = null;

        try {
            newObj = (AddPoiIntoMyTravelPlanRequest) super.clone();

        } catch (Exception e) {
            // No nested copy follows super.clone because no field is an object model; if
            // super.clone throws, the trace is printed and null is returned.
            e.printStackTrace();
        }


        return newObj;
    }
}
