/*
 * Describes one featured item on the timeline: an item ID, a business-type code whose meanings are
 * listed in the buType annotation's format, title and subtitle text, an image, a jump link and an
 * action code. Every field is marked required. buType is a plain int, so a value outside the
 * listed 1 to 8 is stored and copied like any other, and nothing here checks it. The constructor
 * sets the inherited service code and clone() returns a copy typed to this class.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 时间轴--特色玩法
 */
public class TimeLineRecBuItemInformationModel extends CtripBusinessBean
		implements Cloneable {
	//产品ID
	@SerializeField(index = 0, type = SerializeType.Int20, require = true, serverType = "", format = "", length = 0)
	public long recBuItemId = 0;
	//1=景点玩乐,2=酒店,3=美食,4=购物,5=机票,6=用车,7=签证,8=外币
	@SerializeField(index = 1, type = SerializeType.Int4, require = true, serverType = "", format = "1=景点玩乐;2=酒店;3=美食;4=购物;5=机票;6=用车;7=签证;8=外币", length = 0)
	public int buType = 0;
	//标题
	@SerializeField(index = 2, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String tag = "";
	//子标题
	@SerializeField(index = 3, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String subTag = "";
	//图片Url
	@SerializeField(index = 4, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String image = "";
	//URL
	@SerializeField(index = 5, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String jumpUrl = "";
	//活动Code
	@SerializeField(index = 6, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String actionCode = "";

	public TimeLineRecBuItemInformationModel() {
		// This realServiceCode value is not shared with any other class shown, unlike the two
		// recommend-group models, which share one value between them.
		super.realServiceCode = "30302203";
	}

	@Override
	public TimeLineRecBuItemInformationModel clone() {
		TimeLineRecBuItemInformationModel cloneModel = null;
		try {
			// The fields are only primitives and Strings, so the result of super.clone() is
			// returned as it is. On an exception the stack trace is printed and null comes back.
			cloneModel = (TimeLineRecBuItemInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
}
