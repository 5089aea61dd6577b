/*
 * Models one day tour: its ID, title, summary, thumbnail, share page URL and a list of POI
 * entries, each placed by its serialization index. The constructor sets the service code, and
 * clone reassigns poiList from BusinessListUtil.cloneList after the field copy, so the copy holds
 * the list returned there instead of the original's reference. If cloning throws, the trace is
 * printed and null is returned.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * <p>
 * 一日行程信息 对象，此模型表示一条数据
 */
public class TravelDayTourInfoModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long id = 0;//一日游ID

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";//标题

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String summary = "";//总结语

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String thumbnailImage = "";//缩略图

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String dayTourShareH5Url = "";//一日游分享h5页面地址

    /**
     * Required, unlike the thumbnail and share URL; it starts empty, so a new instance has zero
     * POIs until filled.
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, type = SerializeType.List, serverType = "PoiDayTourInfo")
    public ArrayList<PoiDayTourInfoModel> poiList = new ArrayList<PoiDayTourInfoModel>();//POIList

    public TravelDayTourInfoModel() {
        super.realServiceCode = "30301501";
    }

    @Override
    public TravelDayTourInfoModel clone() {
        TravelDayTourInfoModel object = null;
        try {
            object = (TravelDayTourInfoModel) super.clone();

            //POI数组
            object.poiList = BusinessListUtil.cloneList(poiList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
