/*
 * Response bean for the daily route map. result holds the status code, mapLocationItemList the map
 * location entries and wayModel the day's route; the list and the model both start as empty
 * objects instead of null. Its service code matches CardMapInfoGetRequest and the detailed map
 * beans.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * 获取每日路径地图API
 */
public class CardMapInfoGetResponse extends CtripBusinessBean implements Cloneable{

    public CardMapInfoGetResponse()
    {
        super.realServiceCode = "30302301";
    }
    /**
     * 0=成功;1=失败
     */
    @SerializeField(index=0,require=true,format="0=成功;1=失败",type = SerializeType.Int4)
    public int result = 0;
    /**
     * 1.单天地图排版属性2.每日路径信息集合3.每日路径推荐信息智能提个位置附近最后一个地图视窗，修改地图视窗反查数据接口，地图视窗超过数据可展示缩小地图显示所有原点如果为行前或者行后，只返回第一或最后用餐地地图视窗
     */
    @SerializeField(index=1,require=false,serverType="MapLocationItemInformation",type = SerializeType.List)
    public ArrayList<ctrip.android.schedule.business.generate.model.MapLocationItemInformationModel> mapLocationItemList = new ArrayList<ctrip.android.schedule.business.generate.model.MapLocationItemInformationModel>();
    /**
     * 每日行程路线
     */
    @SerializeField(index=2,require=false,serverType="WayInformation",type = SerializeType.NullableClass)
    public ctrip.android.schedule.business.generate.model.WayInformationModel wayModel = new ctrip.android.schedule.business.generate.model.WayInformationModel();

    /**
     * The copy gets the list from BusinessListUtil.cloneList and, when wayModel is set, a clone of
     * it. On an exception the trace is printed and tmp is returned as built so far, or null if
     * super.clone failed.
     */
    @Override
    public CardMapInfoGetResponse clone() {
        CardMapInfoGetResponse tmp = null;
        try {
            tmp = (CardMapInfoGetResponse)super.clone();
			tmp.mapLocationItemList = ctrip.business.util.BusinessListUtil.cloneList(mapLocationItemList);
            if(wayModel != null)tmp.wayModel = wayModel.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
