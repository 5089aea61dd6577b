/*
 * Request bean for an aggregated trip information query. The constructor sets realServiceCode, and
 * five required public fields with SerializeField indices 0 to 4 carry the token, group id,
 * weather time, and the trip and location city ids. It pairs with AggregationInfoSearchResponse,
 * which sets the same service code.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程基本信息集合接口
 */
public class AggregationInfoSearchRequest extends CtripBusinessBean implements Cloneable{


    public AggregationInfoSearchRequest()
    {
        super.realServiceCode = "30301302";
    }
    /**
     * 本地令牌
     */
    @SerializeField(index=0,require=true,type = SerializeType.Dynamic)
    public String token = "";
    /**
     * 用户id
     */
    @SerializeField(index=1,require=true,type = SerializeType.Int4)
    public int groupId = 0;
    /**
     * 查询天气时间
     */
    @SerializeField(index=2,require=true,type = SerializeType.Date)
    public String weatherTime = "";
    /**
     * 目的地城市id
     */
    @SerializeField(index=3,require=true,type = SerializeType.Int10)
    public int tripCityId = 0;
    /**
     * 定位城市id
     */
    @SerializeField(index=4,require=true,type = SerializeType.Int10)
    public int locationCityId = 0;

    /**
     * Relies on super.clone alone, since every field is a primitive or a String; any exception is
     * printed and null is returned.
     */
    @Override
    public AggregationInfoSearchRequest clone() {
        AggregationInfoSearchRequest tmp = null;
        try {
            tmp = (AggregationInfoSearchRequest)super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
