/*
 * Holds a hotel popularity block: title, subtitle, a hotel count, image, jump link and a list of
 * popular hotels. hotelCount is a separate int that is not derived from hotels.size(), and nothing
 * here keeps the two in step.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 酒店人气信息
 */
public class HotelPopularityInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 标题
     */
    public String title = "";

    /**
     * 副标题
     */
    public String subTitle = "";

    /**
     * 酒店数量
     */
    public int hotelCount = 0;

    /**
     * 图片
     */
    public String image = "";

    /**
     * 跳转地址
     */
    public String jumpUrl = "";

    /**
     * 酒店列表
     */
    public ArrayList<PopularityHotelInformationModel> hotels = new ArrayList<>();

    @Override
    public HotelPopularityInformationModel clone() {
        HotelPopularityInformationModel cloned = null;
        try {
            cloned = (HotelPopularityInformationModel) super.clone();
            // The copy gets its hotel list from BusinessListUtil.cloneList rather than sharing
            // this object's list.
            cloned.hotels = BusinessListUtil.cloneList(this.hotels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
