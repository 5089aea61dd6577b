/*
 * Supplies the short display label a card shows for its type.
 */
package ctrip.android.schedule.card.base2;

public interface CardLabel {
    String getLabel();
}
