/*
 * Describes a day-tour package card. It has the city, date, time-zone, title, subtitle and
 * optional image fields of the day-tour card, but no tour id. It adds a required packageDetailUrl
 * at index 7, after the image list at 6. The constructor sets the card service code, and clone()
 * copies the bean, then gives the copy its own image list through BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DayTourPackageCardInformationModel extends CtripBusinessBean implements Cloneable {
    public DayTourPackageCardInformationModel() {
        super();
        // Shared with the other two card models in this package.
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
     * 标题
     */
    @SerializeField(
        index = 4,
        type = SerializeType.Dynamic,
        require = true
    )
    public String title = "";

    /**
     * 副标题
     */
    @SerializeField(
        index = 5,
        type = SerializeType.Dynamic,
        require = true
    )
    public String subtitle = "";

    /**
     * 图片列表
     */
    @SerializeField(
        index = 6,
        serverType = "ImageInfo",
        type = SerializeType.List,
        require = false
    )
    public ArrayList<ImageInfoModel> imageList = new ArrayList<>();

    /**
     * h5 jumpurl
     */
    @SerializeField(
        index = 7,
        type = SerializeType.Dynamic,
        require = true
    )
    public String packageDetailUrl = "";

    @Override
    public DayTourPackageCardInformationModel clone() {
        // Null is returned only when super.clone() fails. The stack trace is printed instead of
        // rethrown.
        DayTourPackageCardInformationModel bean = null;
        try {
            bean = (DayTourPackageCardInformationModel) super.clone();
            // The list is the one mutable field, so it is the only one cloned separately. A throw
            // here still returns bean holding the source's list reference.
            bean.imageList = BusinessListUtil.cloneList(this.imageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
