/*
 * Request for recommended places of one category near a location at a given time, which also
 * passes the image sizes wanted for the results. type is an int whose format attribute lists 1 to
 * 4 as the categories. The location and image size are nested models serialized as NullableClass,
 * and clone copies each of them separately after super.clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ImageSizeInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Both nested models start as new instances, but they are public and NullableClass-typed, so
 * either may be null by the time clone runs.
 */
public class RecommendPOIRequest extends CtripBusinessBean implements Cloneable
{
  /*推荐地点的类别 1: 景点 2: 娱乐;3: 餐饮 4: 购物*/ 
  @SerializeField(format = "1: 景点 2: 娱乐;3: 餐饮 4: 购物"
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int type = 0;
  
  /*所需查询地点的 位置信息*/ 
  @SerializeField(format = ""
            , index = 1
            , length = 0
            , require = true
            , serverType = "BasicCoordinate"
            , type = SerializeType.NullableClass)
  public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();
  
  /*要查询的时间*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.DateTime)
  public String queryDate = "";
  
  /*图片大小信息*/ 
  @SerializeField(format = ""
            , index = 3
            , length = 0
            , require = true
            , serverType = "ImageSizeInfo"
            , type = SerializeType.NullableClass)
  public ImageSizeInfoModel imageSizeModel = new ImageSizeInfoModel();
  

  public RecommendPOIRequest()
  {
    super.realServiceCode = "30300403";
  }

  @Override
  public RecommendPOIRequest clone()
  {
    RecommendPOIRequest ret = null;
    try
    {
      ret = (RecommendPOIRequest)super.clone();
      // Each nested model is replaced by its own clone only when non-null; the guard is needed
      // because calling clone on a null field would throw NullPointerException.
      if(this.locationInfoModel != null){
        ret.locationInfoModel = this.locationInfoModel.clone();
      }
      if(this.imageSizeModel != null){
        ret.imageSizeModel = this.imageSizeModel.clone();
      }
    } catch (Exception e) 
    {
      // Any failure, including one from a nested clone, is only printed; ret is null if
      // super.clone failed, or partly copied otherwise.
      e.printStackTrace();
    }
    return ret;
  }
}
