/*
 * Mutable recommendation entry with operation items. Type and position start at -1, the other
 * numbers at zero.
 */
package ctrip.android.schedule.business.viewmodel;

import java.util.ArrayList;

public class RecommendItemBean {
	public String name = "";
	public long id = 0;
	public int type = -1;
	public int count = 0;
	public long time = 0;
	public int position = -1;
	
	public ArrayList<OperationItem> items = new ArrayList<OperationItem>();
	
	
}
