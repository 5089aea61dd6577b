package ctrip.android.schedule.card.cardimpl;

/**
 * Where an older card is shown: on the card detail page (isDetailCard) or in the trip list.
 */
public class CardDisplayFlags {

    public static boolean isDetailCard = false;
}
