/*
 * Request bean for the discovery page. smartTripID and cityID are required at indices 0 and 1, and
 * locationInfoModel, optional at index 2, starts as an empty BasicCoordinateModel instead of null.
 * The constructor sets the service code.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 发现页信息接口
 */
public class DiscoverySearchV2Request extends CtripBusinessBean implements Cloneable{


    public DiscoverySearchV2Request()
    {
        super.realServiceCode = "30300502";
    }
    /**
     * 行程ID
     */
    @SerializeField(index=0,require=true,type = SerializeType.Int20)
    public long smartTripID = 0;
    /**
     * 城市ID
     */
    @SerializeField(index=1,require=true,type = SerializeType.Int20)
    public long cityID = 0;
    /**
     * 位置信息基类
     */
    @SerializeField(index=2,require=false,serverType="BasicCoordinate",type = SerializeType.NullableClass)
    public ctrip.business.basicModel.BasicCoordinateModel locationInfoModel = new ctrip.business.basicModel.BasicCoordinateModel();

    /**
     * The primitives are copied by super.clone, and the location model, when present, is replaced
     * by its own clone. Any exception is printed and leaves tmp as built so far, or null if
     * super.clone failed.
     */
    @Override
    public DiscoverySearchV2Request clone() {
        DiscoverySearchV2Request tmp = null;
        try {
            tmp = (DiscoverySearchV2Request)super.clone();
            if(locationInfoModel != null)tmp.locationInfoModel = locationInfoModel.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
