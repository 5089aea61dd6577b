/*
 * Pairs a trip id with its list of supplement card identities, starting at zero and empty.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.model.SupplementCardIdentityModel;

import java.util.ArrayList;

public class SupplementCardInfo {
	
	
	// 行程Id
	public long tripId = 0;

	// 行程卡数组
	public ArrayList<SupplementCardIdentityModel> cards = new ArrayList<SupplementCardIdentityModel>();
	
}
