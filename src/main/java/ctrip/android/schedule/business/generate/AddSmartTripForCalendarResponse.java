/*
 * Response paired with AddSmartTripForCalendarRequest, returning a result and the cards as
 * TravelOrderInformationModel items; clone replaces cardList with the result of
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *日历事件添加行程卡片
 */
 public class AddSmartTripForCalendarResponse extends CtripBusinessBean implements Cloneable  {
    /**
     *返回状态，成功 = 0,失败 = 1
     */
    @SerializeField(format = "\u6210\u529F = 0;\u5931\u8D25 = 1", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int result = 0;
    /**
     *智能行程列表
     */
    @SerializeField(format = "", index = 1, length = 0, require = false,
    serverType = "TravelOrderInformation",
    type = SerializeType.List)
    public ArrayList<TravelOrderInformationModel> cardList = new ArrayList<TravelOrderInformationModel>();

    public AddSmartTripForCalendarResponse() {
        // Same code as AddSmartTripForCalendarRequest.
        super.realServiceCode = "30300204";
    }

    @Override
    public AddSmartTripForCalendarResponse clone() {

        AddSmartTripForCalendarResponse newObj = null;

        try {
            newObj = (AddSmartTripForCalendarResponse) super.clone();

            // Not null-checked; if cloneList throws, the copy keeps the cardList that super.clone
            // set.
            newObj.cardList = BusinessListUtil.cloneList(cardList);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return newObj;
    }
}
