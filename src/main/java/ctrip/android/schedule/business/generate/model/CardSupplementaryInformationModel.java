/*
 * Adds extra card data: an optional share URL at index 0 and optional flight, hotel and ticket
 * supplementary models at indices 1 to 3, none of them required. The constructor sets the same
 * service code as CardResourceInformationModel. Clone copies the bean and then replaces each
 * non-null nested model with its own clone result.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 补充字段
 */
public class CardSupplementaryInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
	 * This is the only scalar field. Because a String is immutable, clone needs no separate copy
	 * of it.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  	
	public String shareUrl = "";

	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "FlightCardSupplementaryInformation", 
		type = SerializeType.NullableClass)  	
	public FlightCardSupplementaryInformationModel flightCardModel = new FlightCardSupplementaryInformationModel();
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "HotelCardSupplementaryInformation",
        type = SerializeType.NullableClass)
	public HotelCardSupplementaryInformationModel hotelCardModel = new HotelCardSupplementaryInformationModel();
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "TicketCardSupplementaryInformation",
		type = SerializeType.NullableClass)
	public TicketCardSupplementaryInformationModel ticketCardModel = new TicketCardSupplementaryInformationModel();

	public CardSupplementaryInformationModel() {
		super();
		super.realServiceCode = "30300104";
	}
	@Override
    public CardSupplementaryInformationModel clone()
	{
		CardSupplementaryInformationModel ret = null;	
		try {
			// If this call throws, ret stays null. If one of the nested clones fails after this
			// line, ret is still returned, with the later nested fields as super.clone left them.
			ret = (CardSupplementaryInformationModel)super.clone();
			if(flightCardModel != null){
				ret.flightCardModel = flightCardModel.clone();
			}
            // Hotel and ticket follow the flight pattern. Unlike CardResourceInformationModel,
            // this model has no train, self-driving or bus entries.
            if(hotelCardModel != null){
                ret.hotelCardModel = hotelCardModel.clone();
            }
            if(ticketCardModel != null){
                ret.ticketCardModel = ticketCardModel.clone();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
	
	
	
	
}
