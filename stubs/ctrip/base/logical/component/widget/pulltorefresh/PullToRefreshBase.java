package ctrip.base.logical.component.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the host app's pull-to-refresh container: a vertical LinearLayout holding a header
 * (spinner and two texts, hidden) above the refreshable view. When the refreshable view is at its
 * top and is pulled down further than the header's height, the header shows and, on release, the
 * OnRefreshListener's onRefresh is called; onRefreshComplete hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final LinearLayout headerLayout;
    private final T refreshableView;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(idNamed("pull_to_refresh_progress"));
        headerLayout.addView(progress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setId(idNamed("pull_to_refresh_text"));
        texts.addView(text);
        TextView subText = new TextView(context);
        subText.setId(idNamed("pull_to_refresh_sub_text"));
        texts.addView(subText);
        headerLayout.addView(texts);
        headerLayout.setVisibility(GONE);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            pulling = event.getY() - downY > touchSlop && !refreshableView.canScrollVertically(-1);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return false;
        }
        int headerHeight = Math.max(headerLayout.getHeight(), touchSlop * 4);
        boolean farEnough = event.getY() - downY > headerHeight;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            headerLayout.setVisibility(farEnough ? VISIBLE : GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            if (farEnough && event.getAction() == MotionEvent.ACTION_UP) {
                refreshing = true;
                headerLayout.setVisibility(VISIBLE);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                }
            } else {
                headerLayout.setVisibility(GONE);
            }
        }
        return true;
    }

    /** The header's ids are the resource ids the app names for them. */
    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
