/*
 * Wraps an optional list of MarketingActivityInformationModel entries at index 0, and the list
 * starts empty rather than null. clone() shallow-copies the bean and then reassigns the list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * MarketingActivitiesInformation Model
 */
public class MarketingActivitiesInformationModel extends CtripBusinessBean implements Cloneable {


    public MarketingActivitiesInformationModel() {
        super.realServiceCode = "30301104";
    }


    /**
     * 活动列表
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = false,
            serverType = "MarketingActivityInformation",
            type = SerializeType.List
    )
    public ArrayList<MarketingActivityInformationModel> marketingActivityList = new ArrayList<>();


    @Override
    public MarketingActivitiesInformationModel clone() {
        MarketingActivitiesInformationModel cloneBean = null;
        try {
            cloneBean = (MarketingActivitiesInformationModel) super.clone();
            // Runs after super.clone() and overwrites the list reference that the shallow copy
            // shared. If it throws, the partly copied bean is still returned.
            cloneBean.marketingActivityList = BusinessListUtil.cloneList(marketingActivityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
