/*
 * Reply to DiscoverySearchV3Request, with the same service code string. It holds a 0/1 result, a
 * list of detail-page recommendation entries, a list of discovered POIs and the next POI index.
 * Compared with DiscoverySearchV2Response, it has no message or recommendInfoList field, and
 * nextPoiIndex moves to index 3, the last position. clone copies the bean and then reassigns both
 * lists.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DetailRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

/**
 * Only result and nextPoiIndex are required; the two lists start as empty ArrayLists, so a freshly
 * built bean has empty lists rather than null.
 */
public class DiscoverySearchV3Response extends CtripBusinessBean implements Cloneable
{
  /*发现查询请求返回结果为 0:成功 1:失败*/ 
  @SerializeField(format = "0=成功;1=失败"
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int result = 0;
  
  /*详情页推荐信息列表*/ 
  @SerializeField(format = ""
            , index = 1
            , length = 0
            , require = false
            , serverType = "DetailRecommendInformation"
            , type = SerializeType.List)
  public java.util.ArrayList<DetailRecommendInformationModel> recommendationList = new java.util.ArrayList<DetailRecommendInformationModel>();
  
  /*发现结果poi列表*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = false
            , serverType = "DiscoveryPoi"
            , type = SerializeType.List)
  public java.util.ArrayList<DiscoveryPoiModel> discoveryPoiList = new java.util.ArrayList<DiscoveryPoiModel>();
  
  /*下一个poi的索引值*/ 
  @SerializeField(format = ""
            , index = 3
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int nextPoiIndex = 0;
  

  public DiscoverySearchV3Response()
  {
    super.realServiceCode = "30300503";
  }

  @Override
  public DiscoverySearchV3Response clone()
  {
    // Returned as null when super.clone fails, because the catch only prints the exception.
    DiscoverySearchV3Response ret = null;
    try
    {
      ret = (DiscoverySearchV3Response)super.clone();
      // Both list fields are reassigned from BusinessListUtil.cloneList after super.clone; a throw
      // from either call is swallowed by the catch and leaves ret partly copied.
      ret.recommendationList = BusinessListUtil.cloneList(this.recommendationList);
      ret.discoveryPoiList = BusinessListUtil.cloneList(this.discoveryPoiList);
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
