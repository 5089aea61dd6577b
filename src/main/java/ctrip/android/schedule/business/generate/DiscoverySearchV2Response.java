/*
 * Holds the reply to a discovery search: a 0/1 result code, an optional message, the index of the
 * next POI, a list of discovered POIs and a list of recommendation items. Each field carries a
 * SerializeField annotation giving its index and wire type. The constructor writes a fixed service
 * code into the realServiceCode field inherited from CtripBusinessBean. clone copies the bean
 * through super.clone and then reassigns both list fields from BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.SourceRecommendInfoItemModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

/**
 * Index values 0 to 4 follow declaration order, and require is true only for result and
 * nextPoiIndex, so message and both lists are optional on the wire.
 */
public class DiscoverySearchV2Response extends CtripBusinessBean implements Cloneable
{
  /*发现查询请求返回结果为 ture 时为0 false 时为1*/ 
  @SerializeField(format = "0=成功 1=失败"
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int result = 0;
  
  /*返回结果中的提示信息*/ 
  @SerializeField(format = "if 0 no message"
            , index = 1
            , length = 0
            , require = false
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String message = "";
  
  /*下一个poi的索引值*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int nextPoiIndex = 0;
  
  /*发现结果poi列表*/ 
  @SerializeField(format = ""
            , index = 3
            , length = 0
            , require = false
            , serverType = "DiscoveryPoi"
            , type = SerializeType.List)
  public java.util.ArrayList<DiscoveryPoiModel> discoveryPoiList = new java.util.ArrayList<DiscoveryPoiModel>();
  
  /*发现结果推荐信息列表*/ 
  @SerializeField(format = ""
            , index = 4
            , length = 0
            , require = false
            , serverType = "SourceRecommendInfoItem"
            , type = SerializeType.List)
  public java.util.ArrayList<SourceRecommendInfoItemModel> recommendInfoList = new java.util.ArrayList<SourceRecommendInfoItemModel>();
  

  public DiscoverySearchV2Response()
  {
    // The code is fixed for this class and is set on each new instance.
    super.realServiceCode = "30300502";
  }

  @Override
  public DiscoverySearchV2Response clone()
  {
    // Stays null if super.clone throws; the catch only prints the stack trace, so a caller of
    // clone can receive null.
    DiscoverySearchV2Response ret = null;
    try
    {
      ret = (DiscoverySearchV2Response)super.clone();
      // Replaces the list references that came from super.clone; if either cloneList call throws,
      // ret is already assigned and is returned holding whatever list fields it has at that point.
      ret.discoveryPoiList = BusinessListUtil.cloneList(this.discoveryPoiList);
      ret.recommendInfoList = BusinessListUtil.cloneList(this.recommendInfoList);
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
