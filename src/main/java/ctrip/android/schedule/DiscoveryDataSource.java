package ctrip.android.schedule;

import android.view.View;

import ctrip.android.schedule.adapter.RecommendListAdapter;

import java.util.List;

/**
 * The rows of the old card-detail page: the card's detail view, then the recommendations (A) and
 * the nearby POIs (B) of its discovery block, or a retry row when loading them failed.
 */
public interface DiscoveryDataSource<A, B> {
    void setCallback(RecommendListAdapter.RecommendItemListener callback);

    void setDetailView(View detailView);

    void setData(List<A> recommends, List<B> pois);

    void showDiscoveryFailed();

    /** The recommendation or POI shown at this list position, or null for the other rows. */
    Object getItemAt(int position);
}
