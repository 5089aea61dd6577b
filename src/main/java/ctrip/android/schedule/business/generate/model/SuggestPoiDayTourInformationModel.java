/*
 * Carries a suggested day tour: a required title, optional subtitle and image, and a list of
 * day-tour POI items, at serialized positions 0 to 3. clone copies the bean field by field and
 * then replaces the list reference with what BusinessListUtil.cloneList returns for the original
 * list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SuggestPoiDayTourInformationModel extends CtripBusinessBean implements Cloneable {
    public SuggestPoiDayTourInformationModel(){
        super.realServiceCode = "30301301";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subTitle = "";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    /**
     * Starts as an empty list on a fresh instance; serverType names the element type for the List
     * serialize type.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "SuggestDayTourPoiItem", type = SerializeType.List)
    public ArrayList<SuggestDayTourPoiItemModel> poiList = new ArrayList<SuggestDayTourPoiItemModel>();

    @Override
    public SuggestPoiDayTourInformationModel clone(){
        // If super.clone throws, item is still null and is returned after the stack trace prints.
        SuggestPoiDayTourInformationModel item = null;
        try {
            item = (SuggestPoiDayTourInformationModel) super.clone();
            item.poiList = BusinessListUtil.cloneList(this.poiList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
