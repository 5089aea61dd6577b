/*
 * Describes a day tour in detail: id, title, summary, optional thumbnail and share page URL, plus
 * an ordered list of stops. The list type, PoiDayTourModel, sets the same service code as this
 * class. Clone copies the bean and then gives the copy its own list reference, so that list-level
 * edits can be kept apart.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DayTourDetailInformationModel extends CtripBusinessBean implements  Cloneable{

		public DayTourDetailInformationModel()
		{
				// PoiDayTourModel sets the same service code value.
				super.realServiceCode = "30301001";
		}

		/**
		 * This is a long field sent with the Int20 wire type. PoiDayTourModel uses the same
		 * pairing for its own id.
		 */
		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int20)
		public long id = 0;

		@SerializeField(
				format = "",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String title = "";

		@SerializeField(
				format = "",
				index = 2,
				length = 0,
				require = true,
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
		public String thumbnailImage = "";

		@SerializeField(
				format = "",
				index = 4,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String dayTourShareH5Url = "";

		/**
		 * The serverType names the element type without its Model suffix, and the list holds
		 * PoiDayTourModel entries. The field is required, but it starts empty rather than null.
		 */
		@SerializeField(
				format = "",
				index = 5,
				length = 0,
				require = true,
				serverType = "PoiDayTour",
				type = SerializeType.List)
		public ArrayList<PoiDayTourModel> poiList = new ArrayList<PoiDayTourModel>();

		/**
		 * The inherited clone runs first; the list is then swapped for
		 * BusinessListUtil.cloneList's result. If either step throws, the exception is printed. If
		 * super.clone failed, null is returned.
		 */
		@Override
		public DayTourDetailInformationModel clone()
		{
				DayTourDetailInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (DayTourDetailInformationModel)super.clone();
                        youmeCloned.poiList = BusinessListUtil.cloneList(poiList);
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
