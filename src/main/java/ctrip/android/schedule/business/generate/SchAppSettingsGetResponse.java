/*
 * Holds the reply to the app-settings fetch: a result code and an optional list of
 * KeyValueInformationModel entries. clone() gives the copy the list returned by
 * BusinessListUtil.cloneList. On an exception it prints the stack trace and returns whatever
 * cloneObj holds.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.KeyValueInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SchAppSettingsGetResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 0 as success and 1 as failure; the default 0 matches success.
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	/**
	 * Starts as an empty list, so reading settings from a bean that was never filled yields no
	 * entries rather than a null reference.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "KeyValueInformation", type = SerializeType.List)
    public ArrayList<KeyValueInformationModel> appSettingsList = new ArrayList<KeyValueInformationModel>();

	public SchAppSettingsGetResponse() {
		super.realServiceCode = "30302901";
	}

    @Override
    public SchAppSettingsGetResponse clone() {
        SchAppSettingsGetResponse cloneObj = null;
        try {
            cloneObj = (SchAppSettingsGetResponse) super.clone();
			// The copy's list is whatever cloneList returns; no null check is made first.
			cloneObj.appSettingsList = BusinessListUtil.cloneList(this.appSettingsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
