/*
 * Bus order card data: a map image, a ticket-pickup model, a coordinate model, the order link, a
 * display amount and a rebooking link, indexed 0 to 5. clone() copies through super.clone() and
 * then replaces each of the two nested models with its own clone when that model is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 巴士信息模型
 */
public class CtsBusInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Sets the same service code string as CruiseInformationModel, not the one used by the cruise
	 * and hotel card models.
	 */
	public CtsBusInformationModel() {

		super.realServiceCode = "30301501";

	}

	/**
	 * 地图图片 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String mapImage = "";

	/**
	 * 取票信息模型
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "FetchTicketInformation", type = SerializeType.NullableClass)
	public FetchTicketInformationModel fetchTicketInfoModel = new FetchTicketInformationModel();

	/**
	 * 定位信息模型
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

	/**
	 * 巴士订单详情页面链接 
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String orderUrl = "";

	/**
	 * 显示返现或返积分的金额信息
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String displayAmount = "";

	/**
	 * 再预订链接
	 */
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String rebookingUrl = "";

	@Override
	public CtsBusInformationModel clone() {
		CtsBusInformationModel obj = null;
		try {
			obj = (CtsBusInformationModel) super.clone();
			// Each nested model is cloned only when non-null; a null one keeps what super.clone()
			// left. Both are tagged NullableClass, although locationInfoModel also has require =
			// true.
			if (fetchTicketInfoModel != null) obj.fetchTicketInfoModel = fetchTicketInfoModel.clone();
			if (locationInfoModel != null) obj.locationInfoModel = locationInfoModel.clone();
		} catch (Exception e) {
			// If fetchTicketInfoModel.clone() throws, locationInfoModel on the returned copy stays
			// as super.clone() set it; if super.clone() itself throws, null is returned.
			e.printStackTrace();
		}
		return obj;
	}

}
