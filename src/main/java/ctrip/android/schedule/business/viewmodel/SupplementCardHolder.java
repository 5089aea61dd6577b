/*
 * Holds a supplement card response, created up front so it is never null by default.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.SupplementCardGetResponse;

public class SupplementCardHolder {
	public SupplementCardGetResponse response = new SupplementCardGetResponse();
}
