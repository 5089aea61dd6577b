/*
 * Recommendation category with a name, selection and visibility flags, priority, code, rank and an
 * item list. compareTo orders categories by rank, so a sorted list puts them in ascending rank
 * order.
 */
package ctrip.android.schedule.business.viewmodel;

import java.util.ArrayList;

public class ScheduleRecommendItem implements Comparable {
	private String name;
	private boolean selected;
	private int priority;
	private boolean visible;
	private String code;
	private int rank;
	private ArrayList<RecomItemModel> items = new ArrayList<RecomItemModel>();

	/**
	 * Raw Comparable: comparing against anything other than a ScheduleRecommendItem throws
	 * ClassCastException at the cast.
	 */
	@Override
    public int compareTo(Object another) {
        return compareByRank((ScheduleRecommendItem) another);
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * rank has no getter; only compareByRank reads it.
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	public ArrayList<RecomItemModel> getItems() {
		return items;
	}

	public void setItems(ArrayList<RecomItemModel> items) {
		this.items = items;
	}
	
	/**
	 * Subtraction gives the sign. For example, rank 2 against rank 5 gives -3, so the lower rank
	 * sorts first, and equal ranks give 0.
	 */
	public int compareByRank(ScheduleRecommendItem another) {
		return rank - another.rank;
	}
}
