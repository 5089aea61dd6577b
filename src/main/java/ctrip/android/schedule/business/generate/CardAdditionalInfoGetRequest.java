/*
 * Request bean for extra information on one trip card. smartTripId selects the trip and
 * additionalInfoType selects the kind of information, with the meanings given in its format
 * string. Both are required long fields at indices 0 and 1, and the constructor sets the service
 * code shared with CardAdditionalInfoGetResponse.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 更多附属信息接口
 */
public class CardAdditionalInfoGetRequest extends CtripBusinessBean implements Cloneable{


    public CardAdditionalInfoGetRequest()
    {
        super.realServiceCode = "30302001";
    }
    /**
     * 行程ID
     */
    @SerializeField(index=0,require=true,type = SerializeType.Int20)
    public long smartTripId = 0;
    /**
     * 0 = 无;1 = 微领队
     */
    @SerializeField(index=1,require=true,format="0 = 无;1 = 微领队",type = SerializeType.Int20)
    public long additionalInfoType = 0;

    @Override
    public CardAdditionalInfoGetRequest clone() {
        CardAdditionalInfoGetRequest tmp = null;
        try {
            tmp = (CardAdditionalInfoGetRequest)super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
