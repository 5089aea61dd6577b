/*
 * Describes one marketing activity: a long activity id typed Int20, a title, an image and a jump
 * URL, all required and serialized at indexes 0 to 3. The id starts at 0 and the strings start
 * empty, so an unset id reads as 0. Instances are the elements of
 * MarketingActivitiesInformationModel's list. clone() is a plain shallow copy because no field is
 * mutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MarketingActivityInformation Model
 */
public class MarketingActivityInformationModel extends CtripBusinessBean implements Cloneable {


    public MarketingActivityInformationModel() {
        // Uses the same service code as its list wrapper and the live models.
        super.realServiceCode = "30301104";
    }


    /**
     * 营销活动id
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long activityId = 0;
    /**
     * 活动标题
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";
    /**
     * 活动图片
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String image = "";
    /**
     * 活动跳转 URL
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";


    @Override
    public MarketingActivityInformationModel clone() {
        MarketingActivityInformationModel cloneBean = null;
        try {
            cloneBean = (MarketingActivityInformationModel) super.clone();
        } catch (Exception e) {
            // A failure is printed, and null is returned.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
