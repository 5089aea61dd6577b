package ctrip.base.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the host app's simple list: a vertical LinearLayout whose rows are its children; a
 * click on a row calls the item click listener with that row.
 */
public class CtripBaseListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public CtripBaseListView(Context context) {
        this(context, null);
    }

    public CtripBaseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtripBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            listenTo(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (onItemClickListener != null) {
            listenTo(child);
        }
    }

    private void listenTo(View row) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                onItemClickListener.onItemClick(clicked);
            }
        });
    }

    public abstract static class OnItemClickListener {
        public abstract void onItemClick(View view);
    }
}
