/*
 * Carries the data for one car-service order card. The type code runs from 1 to 12 per the format
 * string, covering domestic and overseas airport and station transfers, chartered cars, immediate
 * hailing and super bus. Beside the city, pickup and drop-off addresses and a nullable pickup
 * coordinate, it keeps start and end times typed DateTime and a separate display string. It also
 * holds vendor, vehicle and driver details, detail and payment URLs, a status style and a list of
 * operation-button models, with fields indexed 0 to 29. clone() copies the bean, then replaces the
 * pickup coordinate and the operation list with their clone results.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**返回数据模型实体类*/
public class CarCardInformationModel extends CtripBusinessBean implements Cloneable
{
	/**订单id*/
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;

	/**订单状态名*/
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderStatusName = "";

	/**类型枚举值*/
	@SerializeField(format = "1=国内送机;2=国内接机;3=国内送站;4=国内接站;5=国内包车;6=海外送机;7=海外接机;8=海外送站;9=海外接站;10=海外包车;11=马上叫车;12=超级巴士", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int type = 0;

	/**卡片标题*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String title = "";

	/**用车城市id*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int usingCityId = 0;

	/**用车城市名称*/
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String usingCityName = "";

	/**上车地址*/
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String pickupAddress = "";

	/**上车机场地址*/
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String pickupAirportAddress = "";

	/**下车地址*/
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String takeOffAddress = "";

	/**上车位置坐标*/
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
	public BasicCoordinateModel pickupLocationModel = new BasicCoordinateModel();

	/**上车位置是否在海外*/
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isOverseasPickupLocationOfGS = false;

	/**用车开始时间*/
	@SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String usingTime = "";

	/**用车结束时间*/
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String usingEndTime = "";

	/**用车时区*/
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String usingTimeZone = "";

	/**显示的用车时间*/
	@SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String displayedDateTime = "";

	/**厂商名称*/
	@SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String vendorName = "";

	/**厂商Logo*/
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String vendorLogo = "";

	/**厂商电话*/
	@SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String vendorTel = "";

	/**车型*/
	@SerializeField(format = "", index = 18, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String vehicleType = "";

	/**车型Logo*/
	@SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String vehicleTypeLogo = "";

	/**司机名称*/
	@SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String driverName = "";

	/**司机电话*/
	@SerializeField(format = "", index = 21, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String driverPhoneNumber = "";

	/**车牌号*/
	@SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String carNumber = "";

	/**车辆品牌*/
	@SerializeField(format = "", index = 23, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String carBrand = "";

	/**车辆颜色*/
	@SerializeField(format = "", index = 24, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String carColor = "";

	/**用车时长文案*/
	@SerializeField(format = "", index = 25, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String duration = "";

	/**订单详细url*/
	@SerializeField(format = "", index = 26, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**支付url*/
	@SerializeField(format = "", index = 27, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String payUrl = "";

	/**0 = 完成态;1 = 警示态;2 = 中间态*/
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 28, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int orderStatusStyle = 0;

	/**操作按钮列表*/
	@SerializeField(format = "", index = 29, length = 0, require = false, serverType = "CardOperateInformation", type = SerializeType.List)
	public ArrayList<CardOperateInformationModel> operationList = new ArrayList<CardOperateInformationModel>();


	/**
	 * Initializers give a non-null pickup coordinate and an empty operation list before this body
	 * runs, so a fresh card can be filled without null checks on those two.
	 */
	public CarCardInformationModel()
	{
		// Shares this service code literal with BusCardInformationModel and
		// CalendarMemoCardInformationModel.
		super.realServiceCode = "30300102";
	}

	/**
	 * Of the 30 fields, only pickupLocationModel and operationList are references other than
	 * Strings; the rest are primitives or Strings and are already correct after super.clone().
	 */
	public CarCardInformationModel clone()
	{
		CarCardInformationModel mResult = null;
		try
		{
			mResult = (CarCardInformationModel) super.clone();
			// For example, a card built with no pickup coordinate holds null here, and the copy
			// skips this step rather than throwing.
			if(this.pickupLocationModel != null)
			{
				mResult.pickupLocationModel = this.pickupLocationModel.clone();
			}
			// Reassigns the copy's button list from cloneList instead of keeping the list
			// reference super.clone() left in place.
			mResult.operationList = BusinessListUtil.cloneList(this.operationList);
		}
		catch (Exception e)
		{
			// A failure after super.clone() returns the partly copied card; only a failure in
			// super.clone() itself yields null.
			e.printStackTrace();
		}

		return mResult;
	}

}
