/*
 * Holds just a passenger name as a serializable business bean with its own service code. Clone
 * returns a copy via the inherited clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class LoungePassengerInformationModel extends CtripBusinessBean implements  Cloneable{

		public LoungePassengerInformationModel()
		{
				// Differs from the service code used by AirportLoungePassengerInformationModel,
				// which also carries passengerName.
				super.realServiceCode = "30300102";
		}

		@SerializeField(
				format = "",
				index = 0,
				length = 0,
				require = true,
				serverType = "",
				type = SerializeType.Dynamic)
		public String passengerName = "";

		/**
		 * Only a String field, so the inherited clone is enough; on exception null is returned.
		 */
		@Override
		public LoungePassengerInformationModel clone()
		{
				LoungePassengerInformationModel youmeCloned = null;
				try
				{
						youmeCloned = (LoungePassengerInformationModel)super.clone();
				}
				catch (Exception e)
				{
						e.printStackTrace();
				}
				return youmeCloned;
		}
}
