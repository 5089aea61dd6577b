/*
 * Holds a generic order card with the order id and status name, destination city id, name and time
 * zone, begin and end times, a title, two summary lines, a detail URL, a status style, and a
 * header icon and title. It also carries two lists: KeyValueInformationModel action codes and
 * CardOperateInformationModel operations. Fields are tagged with indices 0 to 15, and only
 * endDateTime, the summaries, the URL and the two lists are marked not required. orderStatusStyle
 * takes 0, 1 or 2 for the finished, warning and intermediate states named in its format string.
 * The card model holds this type in its slot 34.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 通用卡片
 */
public class ScheduleCommonCardInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;
    /**
     * 订单状态名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName = "";
    /**
     * 城市ID
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int destinationCityId = 0;
    /**
     * 城市名称
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String destinationCityName = "";
    /**
     * 城市时区
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String destinationCityTimeZone = "";
    /**
     * 开始时间
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String beginDateTime = "";
    /**
     * 结束时间
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String endDateTime = "";
    /**
     * 卡片标题
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";
    /**
     * 卡片摘要1
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String summary = "";
    /**
     * 卡片摘要2
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String summary2 = "";
    /**
     * 跳转详情URL
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";
    /**
     * 订单状态样式
     */
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle = 0;
    /**
     * 卡片头部小图标
     */
    @SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cardIcon = "";
    /**
     * 卡片头部标题
     */
    @SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cardTitle = "";
    /**
     * 卡片点击动作代码
     */
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "KeyValueInformation", type = SerializeType.List)
    public ArrayList<KeyValueInformationModel> actionCodeList = new ArrayList<>();
    /**
     * 通用操作
     */
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "CardOperateInformation", type = SerializeType.List)
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();


    /**
     * Sets the same realServiceCode as the card model that contains it. Both lists start empty
     * rather than null.
     */
    public ScheduleCommonCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    /**
     * The string and int fields come across with super.clone(). Only the two lists need extra
     * work, since a field copy would leave the clone and the original adding to the same
     * ArrayList.
     */
    @Override
    public ScheduleCommonCardInformationModel clone() {
        ScheduleCommonCardInformationModel mClone = null;
        try {
            mClone = (ScheduleCommonCardInformationModel) super.clone();
            // Unlike the null-checked nested models in the card model, both lists are reassigned
            // without a check, so the copy takes whatever cloneList returns, null input included.
            // Whether the list elements are themselves cloned is decided inside cloneList.
            mClone.actionCodeList = BusinessListUtil.cloneList(actionCodeList);
            mClone.operationList = BusinessListUtil.cloneList(operationList);
        } catch (Exception e) {
            // The failure is only printed. The result is null if super.clone() threw, or a copy
            // that may still share a list if one of the cloneList calls threw.
            e.printStackTrace();
        }
        return mClone;
    }
}
