/*
 * Request bean for one day's route map on a trip card. smartTripId picks the card, and
 * coordinateModel, which starts as an empty BasicCoordinateModel, carries an optional position.
 * clone copies the bean and, when the coordinate is present, gives the copy its own clone of it.
 * Any exception is printed and may leave the result null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取每日路径地图API请求实体
 */
public class CardMapInfoGetRequest extends CtripBusinessBean implements Cloneable{


    public CardMapInfoGetRequest()
    {
        super.realServiceCode = "30302301";
    }
    /**
     * 日程卡片ID
     */
    @SerializeField(index=0,require=true,type = SerializeType.Int20)
    public long smartTripId = 0;
    /**
     * 位置信息基类
     */
    @SerializeField(index=1,require=false,serverType="BasicCoordinate",type = SerializeType.NullableClass)
    public ctrip.business.basicModel.BasicCoordinateModel coordinateModel = new ctrip.business.basicModel.BasicCoordinateModel();

    @Override
    public CardMapInfoGetRequest clone() {
        CardMapInfoGetRequest tmp = null;
        try {
            tmp = (CardMapInfoGetRequest)super.clone();
            if(coordinateModel != null)tmp.coordinateModel = coordinateModel.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
