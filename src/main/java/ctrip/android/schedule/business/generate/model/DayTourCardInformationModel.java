/*
 * Describes a day-tour card: destination city id and name, departure date and optional time zone,
 * tour id, title, subtitle, and an optional list of ImageInfoModel entries. The constructor sets
 * the service code shared with the hotel and package card models. clone() first takes the copy
 * from super.clone(), then gives it its own list through BusinessListUtil.cloneList. Every other
 * field is a primitive or a String, so the list is the only field cloned separately.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DayTourCardInformationModel extends CtripBusinessBean implements Cloneable {
    public DayTourCardInformationModel() {
        super();
        // Same code string as CustomizedHotelCardInformationModel and
        // DayTourPackageCardInformationModel.
        this.realServiceCode = "30300102";
    }

    /**
     * 目的地城市ID
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Int10,
        require = true
    )
    public int cityId = 0;

    /**
     * 目的地城市名称
     */
    @SerializeField(
        index = 1,
        type = SerializeType.Dynamic,
        require = true
    )
    public String cityName = "";

    /**
     * 出发日期(yyyy-MM-dd)
     */
    @SerializeField(
        index = 2,
        type = SerializeType.DateTime,
        require = true
    )
    public String departureDate = "";

    /**
     * 所在城市时区
     */
    @SerializeField(
        index = 3,
        type = SerializeType.Dynamic,
        require = false
    )
    public String departureTimeZone = "";

    /**
     * 一日游ID
     */
    @SerializeField(
        index = 4,
        type = SerializeType.Int20,
        require = true
    )
    public long dayTourId = 0L;

    /**
     * 标题
     */
    @SerializeField(
        index = 5,
        type = SerializeType.Dynamic,
        require = true
    )
    public String title = "";

    /**
     * 副标题
     */
    @SerializeField(
        index = 6,
        type = SerializeType.Dynamic,
        require = true
    )
    public String subtitle = "";

    /**
     * 图片列表
     */
    @SerializeField(
        index = 7,
        serverType = "ImageInfo",
        type = SerializeType.List,
        require = false
    )
    public ArrayList<ImageInfoModel> imageList = new ArrayList<>();


    @Override
    public DayTourCardInformationModel clone() {
        // Null only if super.clone() itself throws. A failure in the list step leaves bean set.
        DayTourCardInformationModel bean = null;
        try {
            bean = (DayTourCardInformationModel) super.clone();
            // Replaces the list reference the copy took over from this bean. If cloneList throws,
            // the catch still returns bean, which keeps that reference.
            bean.imageList = BusinessListUtil.cloneList(this.imageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
