/*
 * Reply to RecommendPOIRequest, with the same service code string, holding a 0/1 result, a
 * message, the query date matching the request and the list of recommended points. All four fields
 * are marked required, unlike the discovery responses, where the message and lists are optional.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

public class RecommendPOIResponse extends CtripBusinessBean implements Cloneable
{
  /*推荐结果返回结果为 ture 时为0 false 时为1*/ 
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
            , require = true
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String message = "";
  
  /*和请求对应的时间*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.DateTime)
  public String queryDate = "";
  
  /*推荐的点列表*/ 
  @SerializeField(format = ""
            , index = 3
            , length = 0
            , require = true
            , serverType = "RecommendPoi"
            , type = SerializeType.List)
  public java.util.ArrayList<RecommendPoiModel> recommendPoiList = new java.util.ArrayList<RecommendPoiModel>();
  

  public RecommendPOIResponse()
  {
    super.realServiceCode = "30300403";
  }

  @Override
  public RecommendPOIResponse clone()
  {
    // Null is returned when super.clone throws; if cloneList throws instead, the already cloned
    // ret is returned with the list reference that super.clone left in it.
    RecommendPOIResponse ret = null;
    try
    {
      ret = (RecommendPOIResponse)super.clone();
      // Only the list needs separate copying: the other fields are an int and Strings, and Strings
      // are immutable.
      ret.recommendPoiList = BusinessListUtil.cloneList(this.recommendPoiList);
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
