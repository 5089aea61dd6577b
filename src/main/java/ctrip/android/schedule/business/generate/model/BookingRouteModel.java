/*
 * Describes one booking route attached to a card, such as buying tickets or booking a hotel, with
 * a title, an optional summary and a required booking link. routeType takes the values 1 to 4
 * listed in its format.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class BookingRouteModel extends CtripBusinessBean implements Cloneable {
    /**
     * 预订路线类型（1：购买门票 2：预订酒店 3：预订景酒套餐 4：预定民宿）
     */
    @SerializeField(index = 0, type = SerializeType.Int4, require = true, format = "1=购买门票;2=预订酒店;3=预订景酒套餐;4=预订民宿")
    public int routeType = 0;
    /**
     * 预订路线标题
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String title = "";
    /**
     * 预定路线概述
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = false, format = "")
    public String summary = "";
    /**
     * 预订链接
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true, format = "")
    public String bookingUrl = "";

    public BookingRouteModel() {
        // BnbCardInformationModel holds these beans in bookingRouteList and copies them along with
        // its other lists.
        super.realServiceCode = "30300105";
    }

    @Override
    public BookingRouteModel clone() {
        BookingRouteModel clone;
        // The fields are only primitives and Strings, so the inherited clone is the full copy;
        // null is returned if it fails.
        try {
            clone = (BookingRouteModel)super.clone();
        }
        catch (Exception ex) {
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
