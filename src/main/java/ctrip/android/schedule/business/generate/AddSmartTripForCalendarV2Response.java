/*
 * Response to the V2 calendar add. It carries a result, a log id, the original and new tokens, a
 * group list, a card list and an optional pre-recommendation model. clone copies the bean and
 * then, in order, replaces groupList and cardList through cloneList and the model with its own
 * clone when it is not null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *日历事件添加行程卡片V2，响应字段多了行程组和返回卡片外标记信息字段
 */
 public class AddSmartTripForCalendarV2Response extends CtripBusinessBean implements Cloneable  {
    /**
     *返回状态，成功 = 0,失败 = 1
     */
    @SerializeField(format = "\u6210\u529F = 0;\u5931\u8D25 = 1", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int result = 0;
    /**
     *服务端日志ID，方便问题定位
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String logId = "";
    /**
     *原始传入的Token
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String originalToken = "";
    /**
     *对外返回的Token，请求下一次调用时传入，下一次对外返回新的token
     */
    @SerializeField(format = "", index = 3, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String token = "";
    /**
     *行程组列表
     */
    @SerializeField(format = "", index = 4, length = 0, require = false,
    serverType = "UserTravelGroupInformation",
    type = SerializeType.List)
    public ArrayList<UserTravelGroupInformationModel> groupList = new ArrayList<UserTravelGroupInformationModel>();
    /**
     *智能行程列表
     */
    @SerializeField(format = "", index = 5, length = 0, require = false,
    serverType = "TravelCardInformation",
    type = SerializeType.List)
    public ArrayList<TravelCardInformationModel> cardList = new ArrayList<TravelCardInformationModel>();
    /**
     *预取信息，根据组和卡片信息取预取码和H5page接口返回的推荐信息
     */
    @SerializeField(format = "", index = 6, length = 0, require = false,
    serverType = "PreRecommendInformation",
    type = SerializeType.NullableClass)
    public PreRecommendInformationModel preRecommendInfoModel = new PreRecommendInformationModel();

    public AddSmartTripForCalendarV2Response() {
        // Same code as AddSmartTripForCalendarV2Request.
        super.realServiceCode = "30300206";
    }

    @Override
    public AddSmartTripForCalendarV2Response clone() {

        AddSmartTripForCalendarV2Response newObj = null;

        try {
            newObj = (AddSmartTripForCalendarV2Response) super.clone();

            // Order matters on failure. If cloning groupList throws, cardList and
            // preRecommendInfoModel keep the values super.clone gave them, and that object is
            // still returned.
            newObj.groupList = BusinessListUtil.cloneList(groupList);

            newObj.cardList = BusinessListUtil.cloneList(cardList);

            // The model is NullableClass, so it may be null. When it is, the copy keeps the field
            // as super.clone set it, while the two lists are always passed to cloneList.
            if (preRecommendInfoModel != null) {
                newObj.preRecommendInfoModel = preRecommendInfoModel.clone();
            }
        } catch (Exception e) {
            // The stack trace is printed and no exception escapes; null results only when
            // super.clone itself fails.
            e.printStackTrace();
        }


        return newObj;
    }
}
