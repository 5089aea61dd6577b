/*
 * Pairs a card id, a long tagged Int20, with one way-point model; both are marked required. The
 * constructor sets a fixed service code. Clone copies the bean and, when wayModel is not null,
 * gives the copy its own clone of it.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CardWayInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 卡片id
     */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)  	
	public long smartTripId = 0;
	/**
     * 途径点信息
     */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "WayInformation", 
		type = SerializeType.NullableClass)  	
	public WayInformationModel wayModel = new WayInformationModel();

	public CardWayInformationModel() {
		super();
		super.realServiceCode = "30302003";
	}
	@Override
    public CardWayInformationModel clone()
	{
		CardWayInformationModel ret = null;	
		try {
			ret = (CardWayInformationModel)super.clone();
			// wayModel is marked required, yet it is public and can still be null at runtime, so
			// this guard keeps clone from throwing a NullPointerException.
			if(wayModel != null){
				ret.wayModel = wayModel.clone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
    
}
