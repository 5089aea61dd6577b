/*
 * Holds what can be done with a hotel booking: a flag value, reasons why editing or extending is
 * refused, the last free cancel time, and URLs for modifying, extending and viewing the order.
 * Only flag is required; everything else defaults to an empty string.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelBookingInfomationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 订单标志位
     */
    @SerializeField(index = 0, type = SerializeType.Int4, require = true , format = "1 = 可取消;2 = 可延住;4 = 条件可延住;8 = 可修改")
    public int flag;
    /**
     * 不可修改原因
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = false)
    public String editReason;
    /**
     * 不可延住原因
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = false)
    public String extentReason;
    /**
     * 最晚免费取消时间
     */
    @SerializeField(index = 3, type = SerializeType.DateTime, require = false )
    public String lastCancelTime;
    /**
     * 修改订单入口
     */
    @SerializeField(index = 4, type = SerializeType.Dynamic, require = false)
    public String orderModificationUrl;
    /**
     * 延住订单入口
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = false)
    public String orderDelayUrl;
    /**
     * 订单详情
     */
    @SerializeField(index = 6, type = SerializeType.Dynamic, require = false)
    public String orderDetailUrl;

    public HotelBookingInfomationModel()
    {
        super();
        // flag uses the bit values from its format: 1 cancellable, 2 extendable, 4 conditionally
        // extendable, 8 modifiable. For example, 9 is 8 plus 1, an order that can be modified and
        // cancelled, while the default 0 sets none.
        this.flag = 0;
        this.editReason = "";
        this.extentReason = "";
        this.lastCancelTime = "";
        this.orderModificationUrl = "";
        this.orderDelayUrl = "";
        this.orderDetailUrl = "";
        this.realServiceCode = "30301501";
    }

    @Override
    public HotelBookingInfomationModel clone()
    {
        try
        {
            // All fields are an int or strings, so no further copying is needed after the shallow
            // copy.
            HotelBookingInfomationModel item = (HotelBookingInfomationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
