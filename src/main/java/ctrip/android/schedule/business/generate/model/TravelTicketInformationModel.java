/*
 * Holds one ticket line: product id and name, quantity and charge unit, all required, plus an
 * optional QR code url. The constructor sets realServiceCode, and clone returns a shallow copy
 * that shares no mutable state since every field is a primitive or a String;
 * TravelTicketCardInformationModel keeps a list of these.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 门票信息
 */
public class TravelTicketInformationModel extends CtripBusinessBean implements Cloneable {
	/**productID*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int productID = 0;

	/**productName*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String productName = "";

	/**quantity*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Int4)
	public int quantity = 0;

	/**chargeUnit*/
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String chargeUnit = "";

	/**二维码URL*/
	@SerializeField(format="",index=4,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String twoDimensionCodeURL = "";

	/**
	 * default instance
	 */
	public TravelTicketInformationModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelTicketInformationModel clone()
	{
		TravelTicketInformationModel result = null;
		try
		{
			// If this throws, the trace is printed and null comes back.
			result = (TravelTicketInformationModel)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
