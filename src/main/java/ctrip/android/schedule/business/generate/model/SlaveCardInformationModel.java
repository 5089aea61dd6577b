/*
 * Holds flight details as serialized strings: status, estimated and actual departure and arrival
 * times, weather type, temperature, previous status, gate, check-in counter and baggage carousel.
 * Only preFlightStatus is marked required, and every field starts empty. The constructor sets the
 * inherited realServiceCode. clone copies through the superclass and returns null if that copy
 * fails.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SlaveCardInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * The format attribute lists the expected values: normal, departed, delayed, cancelled,
     * arrived, diverted and returned, plus NA when the flight status cannot be fetched.
     */
    @SerializeField(index = 0, format = "正常;起飞;延误;取消;到达;备降;返航;NA - 获取不到航班动态", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String flightStatus = "";

    @SerializeField(index = 1, format = "", length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String estimateDepartDate = "";

    @SerializeField(index = 2, format = "", length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String estimateArriveDate = "";

    @SerializeField(index = 3, format = "", length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String actualDepartDate = "";

    @SerializeField(index = 4, format = "", length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String actualArriveDate = "";

    /**
     * This field is serialized as Code2, and the format attribute maps numeric codes to weather.
     * For example, 12 means clear sky and 14 means rain, so a value of "12" stands for clear sky.
     */
    @SerializeField(index = 5, format = "2=暴雨,雷雨 4=阵雪;5=阴 6=阵雨;7=大雨,强雨 8=雾,霾;9=雷阵雨 10=云;11=雪 12=晴,青天;13=雨夹雪 14=雨", length = 0, require = false, serverType = "", type = SerializeType.Code2)
    public String weatherType = "";

    @SerializeField(index = 6, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String temperature = "";

    @SerializeField(index = 7, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String preFlightStatus = "";

    @SerializeField(index = 8, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String boardingGate = "";

    @SerializeField(index = 9, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String checkInCounter = "";

    @SerializeField(index = 10, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String baggageTurntable = "";


    public SlaveCardInformationModel() {
        super.realServiceCode = "30301501";
    }

    @Override
    public SlaveCardInformationModel clone() {
        SlaveCardInformationModel obj = null;

        try {
            obj = (SlaveCardInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
