/*
 * Carries one lounge passenger's record (name, card number, optional two-dimension code and usage
 * status) as a serializable business bean. Each field's SerializeField annotation gives its index,
 * wire type and required flag. The constructor sets the inherited service code, and clone copies
 * the object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class AirportLoungePassengerInformationModel extends CtripBusinessBean implements  Cloneable{

		public AirportLoungePassengerInformationModel()
		{
				// The same service code value is also set by PoiDayTourInfoModel and
				// SmartLockInformationModel.
				super.realServiceCode = "30301501";
		}

		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String passengerName = "";

		@SerializeField(
				format = "",
				index = 1,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String cardNo = "";

		/**
		 * This is the only optional field here; the other three are marked require = true.
		 */
		@SerializeField(
				format = "",
				index = 2,
				length = 0,
				require = false,
				serverType = "",
				type = SerializeType.Dynamic)
		public String twoDimensionCode = "";

		@SerializeField(
				format = "",
				index = 3,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String usageStatus = "";

		/**
		 * Every field is an immutable String, so the inherited clone alone gives an independent
		 * copy. Any exception is printed and null is returned.
		 */
		@Override
		public AirportLoungePassengerInformationModel clone()
		{
				AirportLoungePassengerInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (AirportLoungePassengerInformationModel)super.clone();
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
