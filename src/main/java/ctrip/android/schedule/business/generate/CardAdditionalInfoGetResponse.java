/*
 * Response bean for a card's additional information. result carries the status code and
 * cardAdditionalInfoModel the returned details, which start as an empty model instead of null.
 * clone copies the bean and, when the model is present, replaces the copy's model with its clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 更多附属信息接口
 */
public class CardAdditionalInfoGetResponse extends CtripBusinessBean implements Cloneable{

    public CardAdditionalInfoGetResponse()
    {
        super.realServiceCode = "30302001";
    }
    /**
     * 成功 = 0;失败 = 1
     */
    @SerializeField(index=0,require=true,format="成功 = 0;失败 = 1",type = SerializeType.Int4)
    public int result = 0;
    /**
     * 更多附属信息模型
     */
    @SerializeField(index=1,require=false,serverType="CardAdditionalInformation",type = SerializeType.NullableClass)
    public ctrip.android.schedule.business.generate.model.CardAdditionalInformationModel cardAdditionalInfoModel = new ctrip.android.schedule.business.generate.model.CardAdditionalInformationModel();


    /**
     * Any exception is printed and tmp is returned as it stands, which is null only when
     * super.clone itself failed.
     */
    @Override
    public CardAdditionalInfoGetResponse clone() {
        CardAdditionalInfoGetResponse tmp = null;
        try {
            tmp = (CardAdditionalInfoGetResponse)super.clone();
            if(cardAdditionalInfoModel != null)tmp.cardAdditionalInfoModel = cardAdditionalInfoModel.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
