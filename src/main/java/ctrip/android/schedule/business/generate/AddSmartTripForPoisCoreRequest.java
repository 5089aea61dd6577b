/*
 * Request to add smart trips in bulk from a list of POIs, with a required source code whose format
 * allows 5 or 9 and a required POI list. clone copies the bean and then replaces poiList with the
 * result of cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.SchPoiAddInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *Smart上层 从poi批量添加智能行程入参V2
 */
 public class AddSmartTripForPoisCoreRequest extends CtripBusinessBean implements Cloneable  {
    /**
     *来源：5=多日游POI批量添加;9=邮轮线路POI批量添加
     */
    @SerializeField(format = "5=\u591A\u65E5\u6E38POI\u6279\u91CF\u6DFB\u52A0;9=\u90AE\u8F6E\u7EBF\u8DEFPOI\u6279\u91CF\u6DFB\u52A0", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int source = 0;
    /**
     *POI列表
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "SchPoiAddInformation",
    type = SerializeType.List)
    public ArrayList<SchPoiAddInformationModel> poiList = new ArrayList<SchPoiAddInformationModel>();

    public AddSmartTripForPoisCoreRequest() {
        // Service code for this batch call, distinct from the single-trip and calendar codes used
        // by the other requests.
        super.realServiceCode = "30300212";
    }

    @Override
    public AddSmartTripForPoisCoreRequest clone() {

        AddSmartTripForPoisCoreRequest newObj = null;

        try {
            newObj = (AddSmartTripForPoisCoreRequest) super.clone();

            // Assigned without a null check, so a null poiList reference reaches cloneList as it
            // stands.
            newObj.poiList = BusinessListUtil.cloneList(poiList);

        } catch (Exception e) {
            // If cloneList throws, the copy is returned with poiList as super.clone left it; only
            // a failed super.clone returns null.
            e.printStackTrace();
        }


        return newObj;
    }
}
