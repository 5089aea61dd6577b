/*
 * Describes a car-service booking card. The format string of its type field enumerates twelve
 * kinds numbered 1 to 12: domestic and overseas airport and station drop-offs and pickups,
 * charters, immediate ride requests and a bus option. One model carries all of them. It also holds
 * the city, pickup and drop-off addresses, a pickup coordinate, a time with its zone, a
 * preformatted display string, vendor and vehicle logos, driver and car details, charter duration,
 * a detail URL, a status style and a list of card operations.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 用车卡数据结构
 */
public class ScheduleCarCardInformationModel extends CtripBusinessBean implements Cloneable{

	/**订单ID*/
	@SerializeField(format="", index = 0, length = 0, require=false, serverType="", type = SerializeType.Int20)
	public long orderId = 0;
	
	/**订单状态*/
	@SerializeField(format="", index = 1, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	/**卡片类型*/
	@SerializeField(format="1=国内送机;2=国内接机;3=国内送站;4=国内接站;5=国内包车;6=海外送机;7=海外接机;8=海外送站;9=海外接站;10=海外包车;11=马上叫车;12=超级巴士", index = 2, length = 0, require=true, serverType="", type = SerializeType.Int4)
	public int type = 0;
	
	/**城市id*/
	@SerializeField(format="", index = 3, length = 0, require=true, serverType="", type = SerializeType.Int10)
	public int usingCityId = 0;

	/**城市名称*/
	@SerializeField(format="", index = 4, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String usingCityName = "";

	/**用车地点*/
	@SerializeField(format="", index = 5, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String pickupAddress = "";
	
	/**下车地点*/
	@SerializeField(format="", index = 6, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String takeOffAddress = "";
	
	/**上车点坐标*/
	@SerializeField(format="", index = 7, length = 0, require=false, serverType="SchBasicCoordinate", type = SerializeType.NullableClass)
	public SchBasicCoordinateModel pickupLocationModel = new SchBasicCoordinateModel();

	/**用车时间*/
	@SerializeField(format="", index = 8, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String usingTime = "";

	/**用车时间时区*/
	@SerializeField(format="", index = 9, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String usingTimeZone = "";
	
	/**显示日期时间*/
	@SerializeField(format="", index = 10, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String displayedDateTime = "";

	/**供应商logo*/
	@SerializeField(format="", index = 11, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String vendorLogo = "";
	
	/**车型logo*/
	@SerializeField(format="", index = 12, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String vehicleTypeLogo = "";

	/**司机姓名*/
	@SerializeField(format="", index = 13, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String driverName = "";
	
	/**车牌号*/
	@SerializeField(format="", index = 14, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String carNumber = "";
	
	/**车品牌*/
	@SerializeField(format="", index = 15, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String carBrand = "";

	/**车颜色*/
	@SerializeField(format="", index = 16, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String carColor = "";
	
	/**包车时长*/
	@SerializeField(format="", index = 17, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String duration = "";
	
	/**订单详情H5超链*/
	@SerializeField(format="", index = 18, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**状态卡片类型
	 * 0 = 完成态; 1 = 警示态; 2 = 中间态*/
	@SerializeField(format="0 = 完成态;1 = 警示态;2 = 中间态", index = 19, length = 0, require=true, serverType="", type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	
	/**
	 * Optional list of CardOperateInformationModel entries, starting empty. clone gives the copy
	 * the result of BusinessListUtil.cloneList instead of the shared list.
	 */
	@SerializeField(format="", index = 20, length = 0, require=false, serverType="CardOperateInformation", type = SerializeType.List)
	public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();
	
	public ScheduleCarCardInformationModel() {
		super();
		// Sets the fixed code shared with the other card models in this package.
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleCarCardInformationModel clone() {
		ScheduleCarCardInformationModel result = null;
		try {
			// Until the next lines run, the copy shares pickupLocationModel and operationList with
			// this object.
			result = (ScheduleCarCardInformationModel) super.clone();
			// pickupLocationModel is declared NullableClass and can be null. In that case no clone
			// call is made, and the copy keeps null.
			if (null != pickupLocationModel)
				result.pickupLocationModel = pickupLocationModel.clone();
			// Runs even when pickupLocationModel was null, so the list copy does not depend on the
			// coordinate step.
			result.operationList = BusinessListUtil.cloneList(operationList);
		} catch (Exception e) {
			// If the coordinate or list copy throws, result already holds the shallow copy and is
			// returned with shared references. null is returned only when super.clone() itself
			// fails.
			e.printStackTrace();
		}
		return result;
	}
}
