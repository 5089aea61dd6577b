package ctrip.android.schedule.card;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.fragment.ScheduleMapCardFragment;

/**
 * The page that hosts an older card (card detail, map card) as the card's helpers see it. The
 * hosts name some calls differently (isOffLine / isOfflineData, showModifyDialog /
 * showModifyOrderDialog, getManager / getFragmentManager); each overrides the names it uses and
 * the others lead to them.
 */
public interface CardActionCallback {

    Fragment getFragment();

    default FragmentManager getManager() {
        return getFragmentManager();
    }

    default FragmentManager getFragmentManager() {
        return getFragment().getFragmentManager();
    }

    default void showModifyDialog(String title, String[] items, TravelCardInformationModel model) {
        showModifyOrderDialog(title, items, model);
    }

    default void showModifyOrderDialog(String title, String[] items, TravelCardInformationModel model) {
    }

    /** Whether the card shows offline (cached) data. */
    default boolean isOffLineData() {
        return isOffLine();
    }

    default boolean isOffLine() {
        return isOfflineData();
    }

    default boolean isOfflineData() {
        return false;
    }

    default void onCardUpdated(TravelCardInformationModel newModel) {
    }

    /** The view the card's dialogs and calendar attach to: the host's footer, else its container. */
    default int getContainerId() {
        return getFooterId();
    }

    default int getFooterId() {
        return getFragment().getId();
    }

    default boolean isMapCard() {
        return false;
    }

    default ScheduleMapCardFragment.CardCallback getCardCallback() {
        return null;
    }
}
