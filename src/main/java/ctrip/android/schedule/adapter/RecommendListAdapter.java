/*
 * Maps list positions onto two fixed header rows followed by the data rows. Position 0 is the
 * detail view, position 1 is the discover view, and getItemAt subtracts 2 to index rows, where
 * recommendations come before POIs. The flags failed and loaded choose the third row. After
 * showDiscoveryFailed the count is 3 and row 2 is the retry row. Before any setData, with no rows
 * and a callback asking for loading, the count is 3 and row 2 is a loading row. setData clears
 * failed and sets loaded, so a successful retry goes back to the data rows.
 */
package ctrip.android.schedule.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.DiscoveryDataSource;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.DetailRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The old card-detail list: row 0 is the card's detail view, row 1 the "discover" title (findView,
 * made when the list first draws it), then the recommendations and the nearby POIs; while they
 * load (when the page loads them, until a page has come back) a loading row, and one retry row
 * when loading them failed.
 */
public class RecommendListAdapter<A, B> extends BaseAdapter implements DiscoveryDataSource<A, B> {

    public interface RecommendItemListener {
        void onRetry();

        boolean needLoadingDiscovery();

        TravelCardInformationModel getModel();
    }

    public View detailView;
    public View findView;

    private RecommendItemListener callback;
    /**
     * Holds recommendations first and then POIs, in the order setData received them.
     */
    private final List<Object> rows = new ArrayList<Object>();
    private boolean failed;
    private boolean loaded;

    public RecommendListAdapter(RecommendItemListener callback) {
        this.callback = callback;
    }

    @Override
    public void setCallback(RecommendItemListener callback) {
        this.callback = callback;
    }

    @Override
    public void setDetailView(View detailView) {
        this.detailView = detailView;
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<A> recommends, List<B> pois) {
        // loaded is never set back to false, so an empty result later gives only the two header
        // rows and no loading row.
        failed = false;
        loaded = true;
        rows.clear();
        if (recommends != null) {
            rows.addAll(recommends);
        }
        if (pois != null) {
            rows.addAll(pois);
        }
        notifyDataSetChanged();
    }

    @Override
    public void showDiscoveryFailed() {
        // loaded is left unchanged. The failed flag alone forces the retry row until the next
        // setData.
        failed = true;
        rows.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItemAt(int position) {
        // Position 2 maps to index 0. Positions 0 and 1, and any position past the end, give null,
        // which getView draws as the loading row.
        int index = position - 2;
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    /**
     * The entrance animation has shown the detail and discover rows: from now on they are drawn
     * as they are.
     */
    public void onEntranceAnimationEnd() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // needLoadingDiscovery is only asked while nothing has loaded and rows is empty, and a
        // null callback means no loading row. For example, failed gives 3 whatever rows holds, and
        // four loaded rows give 2 + 4 = 6.
        if (failed || (rows.isEmpty() && !loaded && callback != null && callback.needLoadingDiscovery())) {
            return 3;
        }
        return 2 + rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // With no detail view, an empty placeholder fills slot 0 so every later position keeps
            // its meaning.
            return detailView != null ? detailView : new View(parent.getContext());
        }
        if (position == 1) {
            // The discover view is made once and the same object is returned on every later draw.
            if (findView == null) {
                TextView title = new TextView(parent.getContext());
                title.setText(R.string.cts_detail_discover);
                findView = title;
            }
            return findView;
        }
        TextView view = new TextView(parent.getContext());
        if (failed) {
            view.setText(R.string.travel_schedule_load_failed_please_retry);
            // A tap asks the callback to retry. The row stays in place until the page calls
            // setData.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onRetry();
                    }
                }
            });
            return view;
        }
        Object row = getItemAt(position);
        // Once the failed case has returned above, null can only mean the loading row at position
        // 2.
        if (row == null) {
            view.setText(R.string.cts_notrip_loading);
        } else if (row instanceof DetailRecommendInformationModel) {
            view.setText(((DetailRecommendInformationModel) row).tag);
        } else if (row instanceof DiscoveryPoiModel) {
            view.setText(((DiscoveryPoiModel) row).poiName);
        }
        return view;
    }
}
