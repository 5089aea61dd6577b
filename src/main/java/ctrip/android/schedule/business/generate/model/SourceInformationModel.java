/*
 * Describes one recommendation source with a category code, a sub-category code, an optional
 * title, image URL and target URL, and an optional promotion. It is a serializable business bean
 * with its own service code. Clone copies the promotion bean separately when it is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SourceInformationModel extends CtripBusinessBean implements  Cloneable{

		public SourceInformationModel()
		{
				super.realServiceCode = "30300501";
		}

		/**
		 * The format text lists four categories: 1 for recommended car, 2 for hotel, 3 for TTD and
		 * 4 for local guide.
		 */
		@SerializeField(
				format = "1：推荐用车;2：酒店;3 : TTD;4 : 当地向导",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int type = 0;

		/**
		 * The tens digit matches type. For example, 11, 12 and 13 (drop-off, pickup, taxi) go with
		 * type 1, 21 goes with type 2, 30 with type 3 and 40 with type 4.
		 */
		@SerializeField(
				format = "11：送机;12 : 接机;13 : Taxi;21：酒店;30 : TTD;40 : 当地向导",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int subType = 0;

		/**
		 * The format text shows that the title content depends on the category: a hotel name or
		 * city-based hotel heading for hotels, and a title for TTD and local guide.
		 */
		@SerializeField(
				format = "6.3以前酒店推荐：[城市名称]精选酒店;6.3酒店推荐：酒店名;TTD推荐： 标题;当地向导推荐：标题",
				index = 2,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String title = "";

		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String imgUrl = "";

		@SerializeField(
				format = "",
				index = 4,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String targetUrl = "";

		/**
		 * NullableClass field, initialised to an empty instance so it is non-null by default.
		 */
		@SerializeField(
				format = "",
				index = 5,
				length = 0,
				require = false,
				serverType = "PromotionInformation",
				type = SerializeType.NullableClass)
		public PromotionInformationModel promotionModel = new PromotionInformationModel();

		/**
		 * The null check keeps clone from throwing when promotionModel has been set to null. On
		 * any exception the stack trace is printed, and the return value is null only if
		 * super.clone failed.
		 */
		@Override
		public SourceInformationModel clone()
		{
				SourceInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (SourceInformationModel)super.clone();
						if (this.promotionModel != null) {
								youmeCloned.promotionModel = promotionModel.clone();
						}
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
