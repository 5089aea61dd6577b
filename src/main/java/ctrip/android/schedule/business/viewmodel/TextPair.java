/*
 * Two strings, first and second, both starting empty.
 */
package ctrip.android.schedule.business.viewmodel;

public class TextPair {
	public String first = "";
	public String second = "";
	
}
