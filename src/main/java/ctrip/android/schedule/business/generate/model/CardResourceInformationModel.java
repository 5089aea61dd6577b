/*
 * Groups optional resource details for a card, with one nested model for each kind: flight, train,
 * self-driving, bus, hotel and ticket. They sit at SerializeField indices 0 to 5, and all are
 * nullable and not required. Each nested field starts as a fresh empty model. Clone copies the
 * outer bean, then replaces each non-null nested model with that model's own clone result. The
 * constructor sets a fixed service code that CardSupplementaryInformationModel also uses.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CardResourceInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
	 * Each nested field is NullableClass, with a serverType equal to its model type name minus the
	 * Model suffix, and each is initialised rather than left null.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "FlightCardResourceInformation", 
		type = SerializeType.NullableClass)  	
	public FlightCardResourceInformationModel flightCardModel = new FlightCardResourceInformationModel();
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "TrainCardResourceInformation", 
		type = SerializeType.NullableClass)  	
	public TrainCardResourceInformationModel trainCardModel = new TrainCardResourceInformationModel();
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "SelfDrivingCardResourceInformation", 
		type = SerializeType.NullableClass)  	
	public SelfDrivingCardResourceInformationModel selfDrivingCardModel = new SelfDrivingCardResourceInformationModel();
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "BusCardResourceInformation", 
		type = SerializeType.NullableClass)  	
	public BusCardResourceInformationModel busCardModel = new BusCardResourceInformationModel();
	/**
	 * Hotel and ticket entries follow the same pattern at indices 4 and 5. A new card kind needs a
	 * field here and a matching branch in clone.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "HotelCardResourceInformation",
        type = SerializeType.NullableClass)
	public HotelCardResourceInformationModel hotelCardModel = new HotelCardResourceInformationModel();
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "TicketCardResourceInformation",
		type = SerializeType.NullableClass)
	public TicketCardResourceInformationModel ticketCardModel = new TicketCardResourceInformationModel();

	public CardResourceInformationModel() {
		super();
		super.realServiceCode = "30300104";
	}
	@Override
    public CardResourceInformationModel clone()
	{
		CardResourceInformationModel ret = null;	
		try {
			ret = (CardResourceInformationModel)super.clone();
			// The fields are public and may be set to null, so each nested clone is guarded. A
			// null field is left as super.clone produced it.
			if(flightCardModel != null){
				ret.flightCardModel = flightCardModel.clone();
			}
			if(trainCardModel != null){
				ret.trainCardModel = trainCardModel.clone();
			}
			if(selfDrivingCardModel != null){
				ret.selfDrivingCardModel = selfDrivingCardModel.clone();
			}
			if(busCardModel != null){
				ret.busCardModel = busCardModel.clone();
			}
            if(hotelCardModel != null){
                ret.hotelCardModel = hotelCardModel.clone();
            }
            if(ticketCardModel != null){
                ret.ticketCardModel = ticketCardModel.clone();
            }
		} catch (Exception e) {
			// If super.clone fails, ret stays null. If a nested clone fails later, ret is still
			// returned, and the nested fields after the failing one are left as super.clone
			// produced them.
			e.printStackTrace();
		}
		return ret;
	}   
	
	
	
	
}
