package ctrip.android.schedule.module.mainlist.smartspace;

/**
 * Told when a card's pop menu closes, so the card can hide its mask.
 */
public interface MaskDismissListener {
    void onDismiss();
}
