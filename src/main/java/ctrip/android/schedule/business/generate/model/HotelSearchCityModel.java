/*
 * Groups cities under one category. The int id's annotation format gives 1 for domestic and 2 for
 * overseas. A category name and a list of HotelCityModel follow. clone() also reassigns the list,
 * so the copy does not keep the list field that super.clone() produced.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class HotelSearchCityModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 1:国内 2:海外
     */
    @SerializeField(format = "1:国内 2:海外", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int categoryId = 0;
    
    /**
     * 分类名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String categoryName = "";
    
    /**
     * 城市列表
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "HotelCity", type = SerializeType.List)
    public ArrayList<HotelCityModel> cityList = new ArrayList<HotelCityModel>();
    
    
    public HotelSearchCityModel() {
        // HotelCityModel, the element type of cityList, sets the same realServiceCode.
        super.realServiceCode = "30301201";
    }
    
    @Override
    public HotelSearchCityModel clone() {
        HotelSearchCityModel varCopy = null;
        try {
            varCopy = (HotelSearchCityModel) super.clone();
            // The list is reassigned to the result of BusinessListUtil.cloneList with no null
            // check. A null cityList is passed to the helper as it is.
            varCopy.cityList = BusinessListUtil.cloneList(cityList);
        } catch (Exception e) {
            // The trace is printed. varCopy is null if super.clone() threw, or the outer copy if
            // the list step threw.
            e.printStackTrace();
        }
        return varCopy;
    }
}
