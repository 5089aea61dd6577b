/*
 * Groups a user's travel plans. It holds a required int group id, an optional city id and name, a
 * required long district id and name, and two lists: subGroupList and cardList. Both lists start
 * empty rather than null. cityId is an int typed Int10, while districtId is a long typed Int20.
 * The service code 30300102 is shared with TtdCardInformationModel.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 旅行规划集合Model
 * service code:30300102
 */
public class UserTravelGroupInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 分组Id
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int groupId = 0;

    /**
     * 行程规划累呈路线的城市Id
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            type = SerializeType.Int10,
            serverType = ""
    )
    public int cityId = 0;

    /**
     * 行程规划累呈路线的城市名称
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String cityName = "";

    /**
     * Express累计路线关联的城区Id
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            type = SerializeType.Int20,
            serverType = ""
    )
    public long districtId = 0;

    /**
     * 城区名称
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String districtName = "";

    /**
     * 子路线集合
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = false,
            type = SerializeType.List,
            serverType = "SubUserTrvalGroupInformation"
    )
    public ArrayList<SubUserTrvalGroupInformationModel> subGroupList = new ArrayList<>();

    /**
     * 卡片详细信息集合
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            type = SerializeType.List,
            serverType = "SimpleCardInformation"
    )
    public ArrayList<SimpleCardInformationModel> cardList = new ArrayList<>();


    /**
     * Sets realServiceCode so this model reports 30300102.
     */
    public UserTravelGroupInformationModel() {
        realServiceCode = "30300102";
    }


    /**
     * Builds a copy with super.clone(), then reassigns both lists from BusinessListUtil.cloneList.
     * It returns null only if super.clone() throws, after printing the trace.
     */
    @Override
    public UserTravelGroupInformationModel clone() {
        UserTravelGroupInformationModel newModel = null;
        try {
            newModel = (UserTravelGroupInformationModel) super.clone();
            newModel.subGroupList = BusinessListUtil.cloneList(subGroupList);
            // Runs only after subGroupList has been reassigned. If either cloneList call throws,
            // the catch returns the partly built copy rather than null, and cardList stays as
            // super.clone left it.
            newModel.cardList = BusinessListUtil.cloneList(cardList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newModel;
    }

}
