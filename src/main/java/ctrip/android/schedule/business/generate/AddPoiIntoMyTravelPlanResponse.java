/*
 * Response for adding a POI to a travel plan, holding a result code and a plan id. The field
 * comments give -1 as the failed id, so callers should check both values rather than the result
 * alone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *目的地推荐卡片添加POI到用户的行程的接口定制
 */
 public class AddPoiIntoMyTravelPlanResponse extends CtripBusinessBean implements Cloneable  {
    /**
     *返回值 0,成功，1,失败
     */
    @SerializeField(format = "0 = \u6210\u529F;1 = \u5931\u8D25", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int result = 0;
    /**
     *添加成功的行程ID，-1表示添加失败
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int20)
    public long myTravelPlanId = 0;

    public AddPoiIntoMyTravelPlanResponse() {
        // Same code as AddPoiIntoMyTravelPlanRequest, so request and response belong to one call.
        super.realServiceCode = "30302802";
    }

    @Override
    public AddPoiIntoMyTravelPlanResponse clone() {

        AddPoiIntoMyTravelPlanResponse newObj = null;

        try {
            newObj = (AddPoiIntoMyTravelPlanResponse) super.clone();

        } catch (Exception e) {
            // With only primitive fields there is nothing to copy in depth; on failure null is
            // returned after the trace is printed.
            e.printStackTrace();
        }


        return newObj;
    }
}
