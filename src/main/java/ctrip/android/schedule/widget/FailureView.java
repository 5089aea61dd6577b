/*
 * An error state view that inflates a layout with a retry view and a no-result view directly into
 * itself. Attaching a retry touch listener switches the display to the retry state.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.schedule.R;

public class FailureView extends LinearLayout {
    View retryView;
    View noResultView;

    public FailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FailureView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated content directly, and the returned view is
        // this container, so the lookups search its children.
        View layout = inflater.inflate(R.layout.cts_schedule_addcard_searchresult_listview_error_item, this);
        retryView = layout.findViewById(R.id.search_loading_retry);
        noResultView = layout.findViewById(R.id.search_no_result);
    }

    public void setOnRetryOnTouchListener(OnTouchListener listener) {
        // If either child is missing, nothing happens and the listener is not attached. Otherwise
        // no-result is hidden with INVISIBLE, keeping its space, and retry is shown. A touch
        // listener receives raw touch events rather than clicks.
        if (retryView != null && noResultView != null) {
            noResultView.setVisibility(INVISIBLE);
            retryView.setVisibility(VISIBLE);
            retryView.setOnTouchListener(listener);
        }
    }
}
