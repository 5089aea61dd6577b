/*
 * Groups the destination recommendations for one city: a city id held as a long (unlike the int
 * ids of the card models), city name, smart trip id, and a required list of
 * DestinationRecommendInfoItemModel entries. clone() copies the bean, then gives the copy its own
 * list through BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DestinationRecommendInformationModel extends CtripBusinessBean implements Cloneable {
    public DestinationRecommendInformationModel() {
        super();
        // The same code string as each DestinationRecommendInfoItemModel in recommendInfoList.
        this.realServiceCode = "30300101";
    }

    /**
     * 营销所在城市ID
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Int20,
        require = true
    )
    public long cityId = 0L;

    /**
     * 营销所在城市文案
     */
    @SerializeField(
        index = 1,
        type = SerializeType.Dynamic,
        require = true
    )
    public String cityName = "";

    /**
     * 智能行程队伍ID
     */
    @SerializeField(
        index = 2,
        type = SerializeType.Int20,
        require = true
    )
    public long smartTripId = 0L;

    /**
     * 目的地推荐图列表
     */
    @SerializeField(
        index = 3,
        serverType = "DestinationRecommendInfoItem",
        type = SerializeType.List,
        require = true
    )
    public ArrayList<DestinationRecommendInfoItemModel> recommendInfoList = new ArrayList<>();


    @Override
    public DestinationRecommendInformationModel clone() {
        // Stays null if super.clone() throws. The stack trace is printed and nothing is rethrown.
        DestinationRecommendInformationModel bean = null;
        try {
            bean = (DestinationRecommendInformationModel) super.clone();
            // The list is the only mutable field, so it is the only one cloned separately. If
            // cloneList throws, bean is still returned with this bean's list reference.
            bean.recommendInfoList = BusinessListUtil.cloneList(this.recommendInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
