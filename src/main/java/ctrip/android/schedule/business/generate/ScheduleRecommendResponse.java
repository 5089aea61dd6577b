/*
 * Holds the reply to the trip recommendation call: a result code, the travel phase, a title and
 * six optional recommendation modules, each one a nested model. The constructor sets the service
 * code and gives every field a default, so a new instance has an empty title and six non-null
 * empty modules rather than nulls. clone() starts from super.clone() and then swaps each non-null
 * module for that module's own clone().
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.FoodRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.LocalDiscoveryModuleInformationModel;
import ctrip.android.schedule.business.generate.model.LocalRecommendModuleInformationModel;
import ctrip.android.schedule.business.generate.model.ShoppingRecommendModuleInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取行程智能推荐
 */
public class ScheduleRecommendResponse extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "0=成功;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result;

    /**
     * Per its format string, the phase is 0 for more than 24 hours before the trip, 1 within 24
     * hours and 2 within 6 hours of takeoff. It is 3 during the trip, and 4 from actual takeoff
     * until two hours after actual arrival; only these five codes are listed.
     */
    @SerializeField(format = "0 = 行前24h+;1 = 行前24h, 临近出行;2 = 行前6h, 临近起飞;3 = 行中;4 = 实际起飞时间之后～实际到达＋2h", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int travelPhase;

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title;

    /**
     * Each module field from here on is annotated as not required and NullableClass, so a reply
     * may leave it null, and clone() checks for that before copying.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "EssentialsRecommendModuleInformation", type = SerializeType.NullableClass)
    public EssentialsRecommendModuleInformationModel travelEssentialsModuleModel;

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "HotelRecommendModuleInformation", type = SerializeType.NullableClass)
    public HotelRecommendModuleInformationModel hotelRecommendModuleModel;

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "LocalRecommendModuleInformation", type = SerializeType.NullableClass)
    public LocalRecommendModuleInformationModel localRecommendModuleModel;

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "FoodRecommendModuleInformation", type = SerializeType.NullableClass)
    public FoodRecommendModuleInformationModel foodRecommendModuleModel;

    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "ShoppingRecommendModuleInformation", type = SerializeType.NullableClass)
    public ShoppingRecommendModuleInformationModel shoppingRecommendModuleModel;

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "LocalDiscoveryModuleInformation", type = SerializeType.NullableClass)
    public LocalDiscoveryModuleInformationModel localDiscoveryModuleModel;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public ScheduleRecommendResponse() {
        // Ties this bean to its backend service through the inherited realServiceCode; the value
        // is set before any field default.
        super.realServiceCode = "30302203";

        this.result = 0;
        this.travelPhase = 0;
        this.title = "";
        // Modules start as empty instances, not null, so code reading a freshly built response can
        // use them without a check; only a later assignment can make them null, which is why
        // clone() still guards each one.
        this.travelEssentialsModuleModel = new EssentialsRecommendModuleInformationModel();
        this.hotelRecommendModuleModel = new HotelRecommendModuleInformationModel();
        this.localRecommendModuleModel = new LocalRecommendModuleInformationModel();
        this.foodRecommendModuleModel = new FoodRecommendModuleInformationModel();
        this.shoppingRecommendModuleModel = new ShoppingRecommendModuleInformationModel();
        this.localDiscoveryModuleModel = new LocalDiscoveryModuleInformationModel();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public ScheduleRecommendResponse clone() {
        // Starts null, so if super.clone() throws, the catch prints the trace and null is
        // returned. If a module's clone() throws instead, the copy built so far is returned, with
        // the remaining modules as super.clone() left them.
        ScheduleRecommendResponse resultObject = null;
        try {
            resultObject = (ScheduleRecommendResponse) super.clone();
            // Each guard skips a null module and leaves the copy's field as super.clone() set it.
            if (this.travelEssentialsModuleModel != null) {
                resultObject.travelEssentialsModuleModel = this.travelEssentialsModuleModel.clone();
            }
            if (this.hotelRecommendModuleModel != null) {
                resultObject.hotelRecommendModuleModel = this.hotelRecommendModuleModel.clone();
            }
            if (this.localRecommendModuleModel != null) {
                resultObject.localRecommendModuleModel = this.localRecommendModuleModel.clone();
            }
            if (this.foodRecommendModuleModel != null) {
                resultObject.foodRecommendModuleModel = this.foodRecommendModuleModel.clone();
            }
            if (this.shoppingRecommendModuleModel != null) {
                resultObject.shoppingRecommendModuleModel = this.shoppingRecommendModuleModel.clone();
            }
            if (this.localDiscoveryModuleModel != null) {
                resultObject.localDiscoveryModuleModel = this.localDiscoveryModuleModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
