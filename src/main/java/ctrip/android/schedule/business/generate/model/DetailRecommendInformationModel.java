/*
 * Describes one recommendation navigation entry: its id, a category code, a tag, an image and an
 * optional list of products under it. The products are DetailRecommendProductInformationModel
 * beans, which carry the same service code. Clone copies the bean and replaces the product list
 * with BusinessListUtil.cloneList's result.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DetailRecommendInformationModel extends CtripBusinessBean implements  Cloneable{

		public DetailRecommendInformationModel()
		{
				// DetailRecommendProductInformationModel sets this same service code value.
				super.realServiceCode = "30300503";
		}

		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int10)
		public int navigationId = 0;

		/**
		 * The format text lists four codes: 1 for airport transfer, 2 for hotel, 3 for TTD and 4
		 * for local guide. These match the leading digit of the product type codes. For example,
		 * navigationType 2 goes with product types 201 and 202.
		 */
		@SerializeField(
				format = "1:接送机;2:酒店;3:TTD;4:当地向导",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int navigationType = 0;

		@SerializeField(
				format = "",
				index = 2,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String tag = "";

		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String image = "";

		/**
		 * Optional, defaulting to an empty list. The serverType omits the Model suffix of the
		 * element class.
		 */
		@SerializeField(
				format = "",
				index = 4,
				length = 0,
				require = false,
				serverType = "DetailRecommendProductInformation",
				type = SerializeType.List)
		public ArrayList<DetailRecommendProductInformationModel> recommendProductList = new ArrayList<DetailRecommendProductInformationModel>();

		@Override
		public DetailRecommendInformationModel clone()
		{
				DetailRecommendInformationModel youmeCloned = null;
				try
				{
						// The inherited clone copies the scalar and String fields. The product
						// list reference is then replaced so that the clone's list is the one
						// cloneList returns.
						youmeCloned = (DetailRecommendInformationModel)super.clone();
                        youmeCloned.recommendProductList = BusinessListUtil.cloneList(recommendProductList);
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
