/*
 * Describes a recommended point of interest: id, category, name, district details, a coordinate,
 * distance, rating, cover image, up to five gallery images, an introduction, a business id, an
 * address and an optional detail URL. Clone copies the bean separately from its coordinate object
 * and its image list, so both references in the copy point to new objects.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class RecommendPoiModel extends CtripBusinessBean implements  Cloneable{

		public RecommendPoiModel()
		{
				// This service code appears only on this class.
				super.realServiceCode = "30300403";
		}

		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int20)
		public long poiId = 0;

		/**
		 * The format text maps 1 to attraction, 2 to entertainment, 3 to dining and 4 to shopping.
		 */
		@SerializeField(
				format = "1: 景点  2: 娱乐;3: 餐饮 4: 购物",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int poiType = 0;

		@SerializeField(
				format = "",
				index = 2,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String name = "";

		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int10)
		public int districtId = 0;

		@SerializeField(
				format = "",
				index = 4,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String districtName = "";

		@SerializeField(
				format = "",
				index = 5,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String districtEName = "";

		@SerializeField(
				format = "",
				index = 6,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String districtType = "";

		/**
		 * Marked required, yet typed NullableClass and guarded against null in clone. It starts as
		 * an empty BasicCoordinateModel.
		 */
		@SerializeField(
				format = "",
				index = 7,
				length = 0,
				require = true,
				serverType = "BasicCoordinate",
				type = SerializeType.NullableClass)
		public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

		/**
		 * The value is held as a String while its wire type is Decimal6, so callers parse it
		 * themselves before doing any arithmetic. rating below works the same way.
		 */
		@SerializeField(
				format = "",
				index = 8,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Decimal6)
		public String distance = "";

		@SerializeField(
				format = "",
				index = 9,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Decimal6)
		public String rating = "";

		/**
		 * The format text gives the image size as 120*120.
		 */
		@SerializeField(
				format = "120*120",
				index = 10,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String coverImageUrl = "";

		/**
		 * The format text says at most five images are sent. Nothing here enforces that limit, so
		 * the list length is whatever arrives.
		 */
		@SerializeField(
				format = "最多下发5张图",
				index = 11,
				length = 0,
				require = true,
				serverType = "ImageInfo",
				type = SerializeType.List)
		public ArrayList<ImageInfoModel> imageList = new ArrayList<ImageInfoModel>();

		@SerializeField(
				format = "",
				index = 12,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String introduce = "";

		/**
		 * The format text says this holds the attraction, entertainment, dining or shopping id,
		 * whichever poiType selects.
		 */
		@SerializeField(
				format = "景点ID 或 娱乐ID;或 餐饮ID 或 购物ID",
				index = 13,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int10)
		public int businessId = 0;

		@SerializeField(
				format = "",
				index = 14,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String address = "";

		@SerializeField(
				format = "",
				index = 15,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String detailUrl = "";

		/**
		 * The coordinate is cloned only when non-null, since the field is public and
		 * NullableClass. The image list is then replaced with cloneList's result. An exception in
		 * super.clone yields null.
		 */
		@Override
		public RecommendPoiModel clone()
		{
				RecommendPoiModel youmeCloned = null;
				try
				{
						youmeCloned = (RecommendPoiModel)super.clone();
						if (this.locationInfoModel != null) {
								youmeCloned.locationInfoModel = locationInfoModel.clone();
						}
                        youmeCloned.imageList = BusinessListUtil.cloneList(imageList);
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
