package ctrip.android.schedule.history;

import android.support.v4.app.FragmentActivity;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;

/**
 * What the rows of the history list ask of their page: retry a failed load, act on an order.
 */
public interface HistoryCallback {
    void onRetry();

    void onOrderAction(TravelOrderInformationModel model);

    FragmentActivity getActivity();
}
