/*
 * Carries a weather forecast entry as two serialized strings, an icon and a temperature text, both
 * required and empty by default. The constructor sets the inherited realServiceCode. clone returns
 * a copy made through the superclass, or prints the stack trace and returns null if that copy
 * throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SimpleWeatherForecastInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String weatherIcon = "";

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String temperatures = "";

    public SimpleWeatherForecastInformationModel() {
        super.realServiceCode = "30300102";
    }

    @Override
    public SimpleWeatherForecastInformationModel clone() {
        SimpleWeatherForecastInformationModel obj = null;

        try {
            obj = (SimpleWeatherForecastInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
