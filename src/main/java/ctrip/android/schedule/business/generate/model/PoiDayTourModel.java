/*
 * Describes one stop in a day tour: sort position, id, category, name, optional subtitles, a cover
 * image, a description, and optional distance, traffic mode and URL. DayTourDetailInformationModel
 * holds these as its poiList. Clone copies the bean and replaces the subtitle list with
 * BusinessListUtil.cloneList's result.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PoiDayTourModel extends CtripBusinessBean implements  Cloneable{

		public PoiDayTourModel()
		{
				// Matches the service code of DayTourDetailInformationModel, which lists these
				// stops.
				super.realServiceCode = "30301001";
		}

		/**
		 * Holds the stop's position among its tour's stops, serialized as Int4.
		 */
		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int sortNum = 0;

		@SerializeField(
				format = "",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int20)
		public long id = 0;

		/**
		 * 1 is attraction, 2 entertainment, 3 dining and 4 shopping; the default 0 is not among
		 * them.
		 */
		@SerializeField(
				format = "景点=1, 娱乐=2, 餐饮=3, 购物=4",
				index = 2,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Int4)
		public int type = 0;

		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String name = "";

		/**
		 * Optional and defaults to an empty list; the serverType omits the Model suffix.
		 */
		@SerializeField(
				format = "",
				index = 4,
				length = 0,
				require = false,
				serverType = "SubTitleInformation",
				type = SerializeType.List)
		public ArrayList<SubTitleInformationModel> subtitleList = new ArrayList<SubTitleInformationModel>();

		@SerializeField(
				format = "",
				index = 5,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String coverImage = "";

		@SerializeField(
				format = "",
				index = 6,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String description = "";

		@SerializeField(
				format = "",
				index = 7,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String distance = "";

		/**
		 * 0 for none, 1 for transport, 2 for walking, 3 for public transit. A stop with no traffic
		 * info keeps the default 0.
		 */
		@SerializeField(
				format = "None=0, 交通 = 1, 步行 = 2, 公交 = 3",
				index = 8,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Int4)
		public int trafficType = 0;

		@SerializeField(
				format = "",
				index = 9,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String url = "";

		/**
		 * If super.clone throws, null is returned after the stack trace is printed. If cloneList
		 * throws, the copy is returned still sharing the original subtitle list.
		 */
		@Override
		public PoiDayTourModel clone()
		{
				PoiDayTourModel youmeCloned = null;
				try
				{
						youmeCloned = (PoiDayTourModel)super.clone();
                        youmeCloned.subtitleList = BusinessListUtil.cloneList(subtitleList);
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
