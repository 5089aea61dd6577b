/*
 * Holds one topic entry: a type name, title, subtitle, image and detail-page link. All five String
 * fields are flagged as required in their serialization annotations. The constructor sets the
 * inherited service code and clone() returns a copy typed to this class.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 专题玩法详情
 */
public class TicketTopicInformationModel extends CtripBusinessBean implements
		Cloneable {
	//专题类型名称
	@SerializeField(index = 0, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String topicTypeName = "";
	//标题
	@SerializeField(index = 1, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String title = "";
	//副标题
	@SerializeField(index = 2, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String subtitle = "";
	//图片URL
	@SerializeField(index = 3, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String image = "";
	//详情页URL
	@SerializeField(index = 4, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String jumpUrl = "";

	public TicketTopicInformationModel() {
		// No other model here uses this realServiceCode value.
		super.realServiceCode = "30301104";
	}

	@Override
	public TicketTopicInformationModel clone() {
		TicketTopicInformationModel cloneModel = null;
		try {
			// All fields are Strings, so nothing needs copying after super.clone(). A failure
			// leaves cloneModel null, which is what callers receive, and the exception is only
			// printed.
			cloneModel = (TicketTopicInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
}
