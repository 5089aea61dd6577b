/*
 * Holds the reply to the point-of-interest list search: a result code, the next index and an
 * optional list of DiscoveryPoiModel entries. clone() gives the copy the list returned by
 * BusinessListUtil.cloneList. On failure it prints the stack trace and returns whatever cloneObj
 * holds.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PoiListSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 0 as success and 1 as failure, so the default 0 reads as success until the
	 * field is set.
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	/**
	 * Required and of the same type as the request's nextPoiIndex, so a value read here can be
	 * assigned there directly.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int nextPoiIndex = 0;

	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "DiscoveryPoi", type = SerializeType.List)
    public ArrayList<DiscoveryPoiModel> poiList = new ArrayList<DiscoveryPoiModel>();

	public PoiListSearchResponse() {
		super.realServiceCode = "30302101";
	}

    @Override
    public PoiListSearchResponse clone() {
        PoiListSearchResponse cloneObj = null;
        try {
            cloneObj = (PoiListSearchResponse) super.clone();
			// Passed to cloneList with no null check, although the list itself is optional on the
			// wire.
			cloneObj.poiList = BusinessListUtil.cloneList(this.poiList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
