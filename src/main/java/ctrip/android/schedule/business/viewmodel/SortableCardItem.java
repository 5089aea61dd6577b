/*
 * A card entry with an index, label, weight and priority, wrapping a CardDetail that starts
 * non-null; entries sort by priority alone.
 */
package ctrip.android.schedule.business.viewmodel;

import android.support.annotation.NonNull;

public class SortableCardItem implements Comparable {
    private int index;

    private String label = "";

    private int weight = 0;

    private int priority;

    private CardDetail detail = new CardDetail();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public CardDetail getDetail() {
        return detail;
    }

    public void setDetail(CardDetail detail) {
        this.detail = detail;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The cast means comparing against any other type throws ClassCastException; the order
        // comes only from priority.
        SortableCardItem other = (SortableCardItem)o;
        return comparePriority(other);
    }

    public int comparePriority(@NonNull SortableCardItem other){
        // Sorts ascending by priority: priorities 3 and 5 give 3 - 5 = -2, so the priority-3 item
        // sorts first, and equal priorities give 0.
        return getPriority() - other.getPriority();
    }

}
