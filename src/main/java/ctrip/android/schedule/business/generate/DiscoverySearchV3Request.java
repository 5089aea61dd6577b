/*
 * Request for the DiscoverySearchV3 search, carrying one required field, smartTripId, a long
 * serialized as Int20. It sets the same service code string as DiscoverySearchV3Response.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoverySearchV3Request extends CtripBusinessBean implements Cloneable
{
  /*智能行程ID*/ 
  @SerializeField(format = ""
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int20)
  public long smartTripId = 0L;
  

  public DiscoverySearchV3Request()
  {
    super.realServiceCode = "30300503";
  }

  @Override
  public DiscoverySearchV3Request clone()
  {
    // Returned as null if super.clone throws; with only a long field there is nothing further to
    // copy.
    DiscoverySearchV3Request ret = null;
    try
    {
      ret = (DiscoverySearchV3Request)super.clone();
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
