/*
 * Describes one card by an id, status, card type and template type, plus five nested template
 * models: three numbered templates, a hotel one and a food one. clone copies the scalars via
 * super.clone() and then clones each nested model that isn't null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 智能推卡片
 * */
public class SmartRecommendCardInfoModel extends CtsBeanModel implements Cloneable{

    public String recommendCardId = "";
    public int status = 0;
    public int cardType = 0;
    public int templateType = 0;
    public SmartRecommendCardTemplateModel template1 = new SmartRecommendCardTemplateModel();
    public AirportServiceTemplateModel template2 = new AirportServiceTemplateModel();
    public FlightTipTemplateModel template3 = new FlightTipTemplateModel();
    public HotelTemplateModel hotel = new HotelTemplateModel();
    public FoodTemplateModel food = new FoodTemplateModel();

    @Override
    public SmartRecommendCardInfoModel clone() {
        SmartRecommendCardInfoModel ret = null;
        try {
            ret = (SmartRecommendCardInfoModel) super.clone();
            // Each null check leaves a null template null in the copy; the five calls run in
            // order, so an exception in one leaves the later templates in the returned object as
            // super.clone() set them.
            if (this.template1 != null) {
                ret.template1 = this.template1.clone();
            }
            if (this.template2 != null) {
                ret.template2 = this.template2.clone();
            }
            if (this.template3 != null) {
                ret.template3 = this.template3.clone();
            }
            if (this.hotel != null) {
                ret.hotel = this.hotel.clone();
            }
            if (this.food != null) {
                ret.food = this.food.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
