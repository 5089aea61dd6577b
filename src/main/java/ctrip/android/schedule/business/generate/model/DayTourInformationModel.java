/*
 * Summarizes a day tour for list display: id, title, subtitle and an optional list of cover
 * images. It is a serializable business bean with a service code set in its constructor. Clone
 * swaps in the result of BusinessListUtil.cloneList for the image list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DayTourInformationModel extends CtripBusinessBean implements  Cloneable{

		public DayTourInformationModel()
		{
				// This service code differs from the one DayTourDetailInformationModel uses for
				// the detailed form.
				super.realServiceCode = "30300801";
		}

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
		public String subtitle = "";

		/**
		 * The list is optional and defaults to empty, so readers can iterate it without a null
		 * check unless it has been reassigned.
		 */
		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = false,
				serverType = "CoverImageInformation",
				type = SerializeType.List)
		public ArrayList<CoverImageInformationModel> coverImageUrlList = new ArrayList<CoverImageInformationModel>();

		/**
		 * Any exception is printed and swallowed. The caller gets null only when super.clone
		 * itself throws.
		 */
		@Override
		public DayTourInformationModel clone()
		{
				DayTourInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (DayTourInformationModel)super.clone();
                        youmeCloned.coverImageUrlList = BusinessListUtil.cloneList(coverImageUrlList);
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
