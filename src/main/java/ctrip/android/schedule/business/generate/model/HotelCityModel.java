/*
 * Describes one city as a long id plus six required strings: the city, country and state names,
 * each in two forms. Annotation indexes 0 to 6 fix the field order. clone() returns the copy from
 * super.clone(); nothing is copied field by field here.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelCityModel extends CtripBusinessBean implements Cloneable {

  /**
   * Only the id uses Int20 with a long; every field after it is a Dynamic string.
   */
  @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
  public long cityId = 0L;

  @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  public String cityName = "";

  @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  public String cityNameEn = "";

  @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  public String countryName = "";

  @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  public String countryNameEn = "";

  @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  public String stateName = "";

  @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  public String stateNameEn = "";

  public HotelCityModel() {
    // HotelSearchCityModel, which keeps a list of these cities, sets the same realServiceCode
    // value.
    super.realServiceCode = "30301201";
  }

  @Override
  public HotelCityModel clone() {
    HotelCityModel varCopy = null;
    try {
      varCopy = (HotelCityModel) super.clone();
    } catch (Exception e) {
      // Any exception is printed and null is returned instead of a copy.
      e.printStackTrace();
    }
    return varCopy;
  }
}
