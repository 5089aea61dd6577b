/*
 * Holds an entry tied to an order: an order id, a product order id, an int type, a title, a
 * description and a jump link. The ids are longs that read as 0 until set, and clone() copies the
 * object through super.clone() alone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class FlightXInfoModel extends CtsBeanModel implements Cloneable {

    /**
     * Order id
     */
    public long orderId = 0L;

    /**
     * product orderId
     */
    public long productOrderId = 0L;

    /**
     * type
     */
    public int type = 0;

    /**
     * title
     */
    public String title = "";

    /**
     * description
     */
    public String description = "";

    /**
     * 链接地址
     */
    public String jumpUrl = "";

    @Override
    public FlightXInfoModel clone() {
        FlightXInfoModel cloned = null;
        try {
            cloned = (FlightXInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
