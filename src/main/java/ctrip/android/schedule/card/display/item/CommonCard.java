/*
 * Generic card whose order fields come from the common sub-model. Its type label is chosen from
 * the wrapper's bizType and subBizType rather than being fixed.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.CommonCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CommonCard extends BaseCard{

    CommonCardInformationModel commonModel;

    public CommonCard(TravelCardInformationModel model) {
        super(model);
        commonModel = model.commonCardModel;
    }

    @Override
    public long getOrderId() {
        return commonModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return commonModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        // Tests run in order, so bizType 31 with subBizType 2703 still gets the first label. Any
        // other pair, such as bizType 20 with 2002, gets the last one.
        if(model.subBizType == 3101|| model.bizType == 31){
            return "外币兑换";
        }else if(model.subBizType == 2703){
            return "定制游";
        }
        return "玩乐";
    }

}
