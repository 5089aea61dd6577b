/*
 * Response bean for the detailed map query. result holds the status code and
 * floatingLayerRecommendationList the floating layer entries, which start as an empty list instead
 * of null. clone copies the bean and gives the copy the list returned by
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * 获取行程地图详情API接口
 */
public class CardDetailMapInfoGetResponse extends CtripBusinessBean implements Cloneable{

    public CardDetailMapInfoGetResponse()
    {
        super.realServiceCode = "30302301";
    }
    /**
     * 0=成功;1=失败
     */
    @SerializeField(index=0,require=true,format="0=成功;1=失败",type = SerializeType.Int4)
    public int result = 0;
    /**
     * 浮层信息集合
     */
    @SerializeField(index=1,require=false,serverType="FloatingLayerRecommendation",type = SerializeType.List)
    public ArrayList<ctrip.android.schedule.business.generate.model.FloatingLayerRecommendationModel> floatingLayerRecommendationList = new ArrayList<ctrip.android.schedule.business.generate.model.FloatingLayerRecommendationModel>();

    /**
     * If super.clone throws, null is returned; if cloneList throws, the copy keeps this bean's
     * list reference. Either way the trace is printed.
     */
    @Override
    public CardDetailMapInfoGetResponse clone() {
        CardDetailMapInfoGetResponse tmp = null;
        try {
            tmp = (CardDetailMapInfoGetResponse)super.clone();
			tmp.floatingLayerRecommendationList = ctrip.business.util.BusinessListUtil.cloneList(floatingLayerRecommendationList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
