/*
 * Describes a smart lock: a required name, an optional disabled reason and an optional list of
 * unlock parameters. It is a serializable business bean sharing its service code with the lounge
 * passenger and fuller day tour stop models. Clone replaces the parameter list with
 * BusinessListUtil.cloneList's result.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SmartLockInformationModel extends CtripBusinessBean implements  Cloneable{

		public SmartLockInformationModel()
		{
				// AirportLoungePassengerInformationModel and PoiDayTourInfoModel set this same
				// value.
				super.realServiceCode = "30301501";
		}

		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String name = "";

		/**
		 * Optional and defaults to an empty String.
		 */
		@SerializeField(
				format = "",
				index = 1,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String disabledReason = "";

		/**
		 * The serverType drops the Model suffix of UnlockedParameterInformationModel. The list
		 * defaults to empty rather than null.
		 */
		@SerializeField(
				format = "",
				index = 2,
				length = 0,
				require = false,
				serverType = "UnlockedParameterInformation",
				type = SerializeType.List)
		public ArrayList<UnlockedParameterInformationModel> unlockedParameterList = new ArrayList<UnlockedParameterInformationModel>();

		/**
		 * The inherited clone copies the Strings, then the parameter list is replaced. Any
		 * exception is printed, and null is returned only if super.clone failed.
		 */
		@Override
		public SmartLockInformationModel clone()
		{
				SmartLockInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (SmartLockInformationModel)super.clone();
                        youmeCloned.unlockedParameterList = BusinessListUtil.cloneList(unlockedParameterList);
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
