/*
 * Holds one browsing-history entry as a serializable bean. It carries a business-type code, visit
 * time, card title, optional route and time text, image, jump target, price label, a search flag
 * and a list of key-value extension models. Each field's SerializeField annotation gives its index
 * (0 to 11 in declaration order), whether it is required, and its wire type; the extension list is
 * tied to the KeyValueInformation server type. The constructor sets the inherited realServiceCode,
 * and clone() copies the bean, then swaps in a separately cloned extension list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**返回数据模型实体类*/
public class BrowseHistoryInformationModel extends CtripBusinessBean implements Cloneable
{
	/**1 = HotelDomestic = 国内酒店;2 = HotelInternational = 海外酒店;3 = FlightDomestic = 国内机票;4 = FlightInternational = 国际机票;5 = Tour =跟团游;6 = Train = 火车票;7 = Piao = 门票;8 = Activity = 活动;9 = QiChe = 汽车票;10 = DIY = 自由行;11 = Cruise = 邮轮;12 = Visa = 签证;13 = WeekendSHX = 周末游（景酒）;14 = WeekendHotel = 周末游（酒店）;15 = Destination = 攻略;16 = Tuan = 团购;17 = SceneryHotel = 景酒*/
	@SerializeField(format = "1 = HotelDomestic = 国内酒店;2 = HotelInternational = 海外酒店;3 = FlightDomestic = 国内机票;4 = FlightInternational = 国际机票;5 = Tour =跟团游;6 = Train = 火车票;7 = Piao = 门票;8 = Activity = 活动;9 = QiChe = 汽车票;10 = DIY = 自由行;11 = Cruise = 邮轮;12 = Visa = 签证;13 = WeekendSHX = 周末游（景酒）;14 = WeekendHotel = 周末游（酒店）;15 = Destination = 攻略;16 = Tuan = 团购;17 = SceneryHotel = 景酒", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int bizType = 0;

	/**访问时间*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String visitTime = "";

	/**卡片标题*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String title = "";

	/**出发地名称*/
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureCityName = "";

	/**目的地名称*/
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalCityName = "";

	/**开始时间*/
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String startTime = "";

	/**结束时间*/
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String endTime = "";

	/**卡片图片*/
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String imageUrl = "";

	/**卡片跳转地址*/
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String jumpUrl = "";

	/**价格标签*/
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String priceLabel = "";

	/**是否从搜索跳转*/
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isSearch = false;

	/**扩展字段*/
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "KeyValueInformation", type = SerializeType.List)
	public ArrayList<KeyValueInformationModel> extensionsList = new ArrayList<KeyValueInformationModel>();


	/**
	 * Field initializers run before this body, so a fresh instance starts with empty strings,
	 * false, 0 and an empty, non-null extension list before any data is filled in.
	 */
	public BrowseHistoryInformationModel()
	{
		// Tags the instance through the inherited realServiceCode field with a fixed literal, so
		// every instance of this class carries the same code.
		super.realServiceCode = "30302502";
	}

	/**
	 * The String, int and boolean fields need no extra step after super.clone(), since Strings are
	 * immutable and primitives are values; only the extension list is handled separately.
	 */
	public BrowseHistoryInformationModel clone()
	{
		BrowseHistoryInformationModel mResult = null;
		try
		{
			mResult = (BrowseHistoryInformationModel) super.clone();
			// If super.clone() copies references field by field, as Object.clone does, then
			// without this line the copy would keep this object's own list, and adding to or
			// removing from one would change the other.
			mResult.extensionsList = BusinessListUtil.cloneList(this.extensionsList);
		}
		catch (Exception e)
		{
			// If super.clone() throws, mResult stays null and null is returned; if cloneList fails
			// instead, the already assigned partial copy is returned.
			e.printStackTrace();
		}

		return mResult;
	}

}
