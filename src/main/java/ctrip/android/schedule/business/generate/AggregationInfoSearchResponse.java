/*
 * Response bean for the aggregated trip information query, sharing the request's service code.
 * result is the status code, cityWeatherList holds the weather entries and suggestInfoModel holds
 * the destination suggestion; the list and the model both start as empty objects rather than null.
 * clone gives the copy the list returned by BusinessListUtil.cloneList and, when present, a clone
 * of the suggestion model.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * 行程基本信息集合接口
 */
public class AggregationInfoSearchResponse extends CtripBusinessBean implements Cloneable{

    public AggregationInfoSearchResponse()
    {
        super.realServiceCode = "30301302";
    }
    /**
     * 0:成功 1:失败
     */
    @SerializeField(index=0,require=true,format="0:成功 1:失败",type = SerializeType.Int4)
    public int result = 0;
    /**
     * 城市天气集合
     */
    @SerializeField(index=1,require=false,serverType="CityWeatherInformation",type = SerializeType.List)
    public ArrayList<ctrip.android.schedule.business.generate.model.CityWeatherInformationModel> cityWeatherList = new ArrayList<ctrip.android.schedule.business.generate.model.CityWeatherInformationModel>();
    /**
     * 目的地智能推荐信息模型
     */
    @SerializeField(index=2,require=false,serverType="DestinationSuggestInformation",type = SerializeType.NullableClass)
    public ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel suggestInfoModel = new ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel();


    /**
     * If any step throws, the trace is printed and tmp is returned as it stands: null if
     * super.clone failed, or a copy still sharing later fields if cloneList or the model clone
     * failed.
     */
    @Override
    public AggregationInfoSearchResponse clone() {
        AggregationInfoSearchResponse tmp = null;
        try {
            tmp = (AggregationInfoSearchResponse)super.clone();
			tmp.cityWeatherList = ctrip.business.util.BusinessListUtil.cloneList(cityWeatherList);
            if(suggestInfoModel != null)tmp.suggestInfoModel = suggestInfoModel.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
