/*
 * Wraps one schedule leg, either a train or a flight segment, for display in a list. Its departure
 * and arrival times are formatted once, at construction, in the device's default time zone.
 * itemType records which source filled the item, the other model field stays null, and getModel
 * returns the model that matches a requested type.
 */
package ctrip.android.schedule.model;

import ctrip.android.schedule.business.generate.model.SchTrainItemInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.util.ScheduleDateUtil;

import java.io.Serializable;
import java.util.TimeZone;

public class TravelListItem implements Serializable
{
	public final SchTrainItemInformationModel trainModel;
	public final TravelFlightSegmentInformationModel flightModel;
	public final Type itemType;
	public final String departureTime;
	public final String arriveTime;
	
	/**
	 * The train must be non-null, since its departureTime and arrivalTime are read at once;
	 * flightModel stays null for this item.
	 */
	public TravelListItem(SchTrainItemInformationModel train)
	{
		trainModel = train;
		flightModel = null;
		itemType = Type.TRAIN;
		
		departureTime = ScheduleDateUtil.getTimeFromData(TimeZone.getDefault(), 
															trainModel.departureTime );
		arriveTime = ScheduleDateUtil.getTimeFromData(TimeZone.getDefault(),
														trainModel.arrivalTime );
	}
	
	/**
	 * Flight items format departDate and arriveDate instead; a null flight fails on those reads.
	 */
	public TravelListItem(TravelFlightSegmentInformationModel flight)
	{
		trainModel = null;
		flightModel = flight;
		itemType = Type.FLIGHT;
		
		departureTime = ScheduleDateUtil.getTimeFromData(TimeZone.getDefault(), 
				flight.departDate );
		arriveTime = ScheduleDateUtil.getTimeFromData(TimeZone.getDefault(),
				flight.arriveDate );
	}
	
	/**
	 * Returns the field for the requested type whether or not it matches itemType, so a train item
	 * asked for FLIGHT returns null, and a null type also returns null.
	 */
	public Object getModel( Type type )
	{
		if( type == Type.TRAIN )
		{
			return trainModel;
		}
		else if( type == Type.FLIGHT )
		{
			return flightModel;
		}
		else
		{
			return null;
		}
	}
	
	public enum Type
	{
		TRAIN,
		FLIGHT
	}
}
