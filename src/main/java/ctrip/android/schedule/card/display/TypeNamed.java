/*
 * Supplies each card's display label for its product category.
 */
package ctrip.android.schedule.card.display;

public interface TypeNamed {
    /**
     * 类型的名称，比如火车，酒店，机票...
     */
    String getTypeName();
}
