package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ScheduleTtdCardInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 订单ID
     */
    public long orderId = 0;

    /**
     * 订单状态名称
     */
    public String orderStatusName = "";

    /**
     * 产品名称
     */
    public String itemName = "";

    /**
     * 目的地城市ID
     */
    public int destinationCityId = 0;

    /**
     * 目的地城市名称
     */
    public String destinationCityName = "";

    /**
     * 使用日期
     */
    public String usingDate = "";

    /**
     * 目的地城市所在时区
     */
    public String usingTimeZone = "";

    /**
     * 产品图片地址列表
     */
    public ArrayList<String> imageList = new ArrayList<String>();

    /**
     * poi列表
     */
    public ArrayList<TtdPoiInformationModel> poiList = new ArrayList<TtdPoiInformationModel>();

    /**
     * 出行人列表
     */
    public ArrayList<String> tourists = new ArrayList<String>();

    /**
     * 订单详情地址
     */
    public String orderDetailUrl = "";

    /**
     * 订单状态样式
     */
    public int orderStatusStyle = 0;

    /**
     * The clone shares imageList and tourists with this object but gets its own poiList reference.
     * Null is returned only if super.clone throws.
     */
    @Override
    public ScheduleTtdCardInformationModel clone() {
        ScheduleTtdCardInformationModel newobj = null;
        try {
            newobj = (ScheduleTtdCardInformationModel) super.clone();
            // Without this step both objects would hold the same poiList instance. If BusinessListUtil.cloneList throws,
            // the already created clone is returned still sharing poiList.
            newobj.poiList = BusinessListUtil.cloneList(poiList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
