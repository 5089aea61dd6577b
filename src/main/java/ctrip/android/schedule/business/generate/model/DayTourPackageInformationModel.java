/*
 * Holds the package part of a day tour: a required subtitle, an optional image list and a required
 * detail URL, at indices 0 to 2. clone() copies the bean, then gives the copy its own list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DayTourPackageInformationModel extends CtripBusinessBean implements Cloneable {
    public DayTourPackageInformationModel() {
        super();
        // Same code string as CtsPagingParametersModel and CustomizedHotelInformationModel.
        this.realServiceCode = "30301501";
    }

    /**
     * 副标题
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Dynamic,
        require = true
    )
    public String subtitle = "";

    /**
     * 图片列表
     */
    @SerializeField(
        index = 1,
        serverType = "ImageInfo",
        type = SerializeType.List,
        require = false
    )
    public ArrayList<ImageInfoModel> imageList = new ArrayList<>();

    /**
     * h5 jumpurl
     */
    @SerializeField(
        index = 2,
        type = SerializeType.Dynamic,
        require = true
    )
    public String packageDetailUrl = "";

    @Override
    public DayTourPackageInformationModel clone() {
        // Stays null if super.clone() throws, so callers must handle a null copy.
        DayTourPackageInformationModel bean = null;
        try {
            bean = (DayTourPackageInformationModel) super.clone();
            // Only the image list is cloned again. The two Strings cannot be changed in place, so
            // sharing them is harmless.
            bean.imageList = BusinessListUtil.cloneList(this.imageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
