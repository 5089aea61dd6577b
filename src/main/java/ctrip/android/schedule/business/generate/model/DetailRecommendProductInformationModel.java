/*
 * Describes one recommended product under a navigation entry: a product type code, name, optional
 * summary and image, an optional promotion label, a coupon flag with optional coupon arguments,
 * and a required jump URL. Two nested beans are declared NullableClass. Clone copies each nested
 * bean separately when it is non-null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DetailRecommendProductInformationModel extends CtripBusinessBean implements  Cloneable{

		public DetailRecommendProductInformationModel()
		{
				super.realServiceCode = "30300503";
		}

		/**
		 * In the format text, the hundreds digit groups the codes. 101 to 109 are domestic and
		 * overseas airport or train-station drop-off and pickup, 201 and 202 are domestic and
		 * overseas hotel entries, 301 is a TTD entry and 401 is a local guide entry.
		 */
		@SerializeField(
				format = "101:国内送机;102:国内接机;103:送火车;104:接火车;108:海外送机;109:海外接机;201:国内酒店入口;202:海外酒店入口;301:TTD推荐入口;401:当地向导推荐入口",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int type = 0;

		@SerializeField(
				format = "",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String productName = "";

		@SerializeField(
				format = "",
				index = 2,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String summary = "";

		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String image = "";

		/**
		 * NullableClass means the field may legitimately be null on the wire. It is initialised to
		 * an empty instance so that it is non-null by default.
		 */
		@SerializeField(
				format = "",
				index = 4,
				length = 0,
				require = false,
				serverType = "PromotionLabel",
				type = SerializeType.NullableClass)
		public PromotionLabelModel promotionLabelModel = new PromotionLabelModel();

		/**
		 * This is required, unlike couponArgumentsModel below, which is optional.
		 */
		@SerializeField(
				format = "",
				index = 5,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Boolean)
		public boolean shouldGiveCoupon = false;

		@SerializeField(
				format = "",
				index = 6,
				length = 0,
				require = false,
				serverType = "CouponArguments",
				type = SerializeType.NullableClass)
		public CouponArgumentsModel couponArgumentsModel = new CouponArgumentsModel();

		@SerializeField(
				format = "",
				index = 7,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String jumpUrl = "";

		/**
		 * The null checks matter because these public NullableClass fields can hold null. Without
		 * the checks, the nested clone call would throw, and the catch would then return a copy
		 * that shares the original nested objects.
		 */
		@Override
		public DetailRecommendProductInformationModel clone()
		{
				DetailRecommendProductInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (DetailRecommendProductInformationModel)super.clone();
						if (this.promotionLabelModel != null) {
								youmeCloned.promotionLabelModel = promotionLabelModel.clone();
						}
						if (this.couponArgumentsModel != null) {
								youmeCloned.couponArgumentsModel = couponArgumentsModel.clone();
						}
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
