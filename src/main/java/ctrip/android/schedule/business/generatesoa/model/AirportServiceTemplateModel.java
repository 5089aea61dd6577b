/*
 * Airport service card content: a title, subtitle, the departure and arrival airport names with a
 * link for each, an icon and an image, all strings that start empty. clone() only calls
 * super.clone() and returns null if it throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class AirportServiceTemplateModel extends CtsBeanModel implements Cloneable{

	public String title = ""; //	标题
	public String subtitle = ""; //	副标题
	public String departAirportName = ""; //	出发机场
	public String arriveAirportName = ""; //	到达机场
	public String departAirportUrl = ""; //	出发机场链接
	public String arriveAirportUrl = ""; //	到达机场链接
	public String icon = ""; //	icon
	public String image = ""; //	图片


	public AirportServiceTemplateModel() {

	}

	@Override
	public AirportServiceTemplateModel clone() {
		AirportServiceTemplateModel object = null;
		try {
			object = (AirportServiceTemplateModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
