/*
 * Declares no fields of its own. The constructor only sets the inherited realServiceCode, and
 * clone returns a superclass copy, or null if that copy throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;

public class SuggestHotelInformationModel extends CtripBusinessBean implements Cloneable {


    public SuggestHotelInformationModel() {
        super.realServiceCode = "30301301";
    }

    @Override
    public SuggestHotelInformationModel clone() {
        SuggestHotelInformationModel obj = null;

        try {
            obj = (SuggestHotelInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
