/*
 * A hook run when a card is deleted; the card classes use it to log action codes.
 */
package ctrip.android.schedule.card.base2;

public interface Deletable {
    void onDelete();
}
