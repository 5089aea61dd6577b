/*
 * Location lookup inputs for a card. The strings start empty and orderType starts at zero.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.business.ViewModel;

public class TravelCardLocationViewModel extends ViewModel {
	public int orderType = 0;
	public String orderID = "";
	public String keyword = "";
	public String extra = "";
	public String sourceCode = "";
	public String smartTripId = "";
	
}
