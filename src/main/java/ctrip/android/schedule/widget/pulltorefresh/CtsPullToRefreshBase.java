/*
 * Pull-to-refresh with a loading header above the content. onInterceptTouchEvent decides when a
 * downward drag at the content's top belongs to this container. onTouchEvent turns that drag into
 * a negative scroll of half the finger distance, picks PULL_TO_REFRESH or RELEASE_TO_REFRESH, and
 * on release either starts a refresh or resets. Every state change goes through setState, which
 * updates the header and, for both refreshing states, scrolls the header fully in and calls the
 * listener. All scrolling ends in setHeaderScroll, so clamping and header visibility work the same
 * for drags and animations.
 */
package ctrip.android.schedule.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.schedule.widget.pulltorefresh.internal.CtsLoadingLayout;

/**
 * Pull-to-refresh container: a loading header above the refreshable view. Pulling down while the
 * view is at its top scrolls the header in; releasing past the header's height starts a refresh.
 * Scroll values are negative while the header shows.
 */
public abstract class CtsPullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * setState does work only for RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING and
     * MANUAL_REFRESHING; OVERSCROLLING is only stored.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    /**
     * Called from setState each time the view enters REFRESHING or MANUAL_REFRESHING, after the
     * header has switched to its refreshing look.
     */
    public interface RefreshListener<V extends View> {
        void onRefresh(CtsPullToRefreshBase<V> refreshView);
    }

    // handleStyledAttributes reads index 14 (the list-header switch); no layout sets these attrs.
    private static final int STYLED_ATTR_COUNT = 15;

    /**
     * Subclass content, created once by createRefreshableView in the constructor and placed inside
     * refreshableViewWrapper.
     */
    protected T mRefreshableView;
    /**
     * Optional second loading view that subclasses may set; when present, getListHeaderLayout
     * returns it and setLoadType updates it as well.
     */
    protected CtsLoadingLayout mListHeaderLoadingView;
    protected View pinnedHeaderView;
    private FrameLayout refreshableViewWrapper;
    private CtsLoadingLayout headerLayout;
    private State state = State.RESET;
    private RefreshListener<T> refreshListener;
    private boolean layoutVisibilityChangesEnabled = true;
    /**
     * True from the move that passes the touch slop at the content's top until release, cancel or
     * reset; while it is true, intercepting keeps the gesture here.
     */
    private boolean beingDragged;
    /**
     * Y of the latest ACTION_DOWN; the pull is measured from here, so the touch slop crossed
     * before the drag starts counts as part of the pull.
     */
    private float initialY;
    /**
     * Kept so that a new smoothScrollTo can cancel the one still running.
     */
    private ValueAnimator scrollAnimator;

    public CtsPullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * The header is added before the wrapper, so in this vertical layout it sits above the
     * content. handleStyledAttributes runs only after the refreshable view exists, so subclasses
     * can apply attributes to it; the array is recycled last.
     */
    public CtsPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[STYLED_ATTR_COUNT]);
        headerLayout = createLoadingLayout(context, a);
        addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the wrapper the space left after the header, until
        // onSizeChanged sets its height outright.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        handleStyledAttributes(a);
        a.recycle();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Must return true only when the content is at its top; both touch methods require it before a
     * pull may start.
     */
    protected abstract boolean isReadyForPullStart();

    protected void handleStyledAttributes(TypedArray a) {
    }

    protected CtsLoadingLayout createLoadingLayout(Context context, TypedArray a) {
        return new CtsLoadingLayout(context, a);
    }

    protected View createTripTimeTopView() {
        return null;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    protected final CtsLoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Falls back to the built-in header when no subclass has set a list header.
     */
    public CtsLoadingLayout getListHeaderLayout() {
        return mListHeaderLoadingView != null ? mListHeaderLoadingView : headerLayout;
    }

    /**
     * Uses the laid-out height, so it is 0 before the first layout; until then any downward pull
     * counts as past the release threshold.
     */
    protected final int getHeaderSize() {
        return headerLayout.getHeight();
    }

    public void setOnRefreshListener(RefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final State getState() {
        return state;
    }

    /**
     * MANUAL_REFRESHING, entered through setRefreshing, counts the same as a user pull, so both
     * block touches and both end with onRefreshComplete.
     */
    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /**
     * Does nothing while a refresh runs, so the listener is not called twice; with doScroll false
     * the header stays where it is.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /**
     * Ignored unless a refresh is running, so an early or repeated call does not scroll back a
     * header the user is dragging.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final void setState(State newState) {
        setState(newState, true);
    }

    /**
     * The state is stored before the hooks run, so the hooks and the listener already see the new
     * value through getState.
     */
    private void setState(State newState, boolean doScroll) {
        state = newState;
        switch (newState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
                break;
            default:
                break;
        }
    }

    protected void onPullToRefresh() {
        headerLayout.pullToRefresh();
    }

    protected void onReleaseToRefresh() {
        headerLayout.releaseToRefresh();
    }

    /**
     * Scrolling to minus the header height shows the whole header and nothing more.
     */
    protected void onRefreshing(boolean doScroll) {
        headerLayout.refreshing();
        if (doScroll) {
            smoothScrollTo(-getHeaderSize());
        }
    }

    /**
     * Clears the drag flag and turns header visibility changes back on before scrolling home, so
     * the next gesture starts clean.
     */
    protected void onReset() {
        beingDragged = false;
        layoutVisibilityChangesEnabled = true;
        headerLayout.reset();
        smoothScrollTo(0);
    }

    protected final void disableLoadingLayoutVisibilityChanges() {
        layoutVisibilityChangesEnabled = false;
    }

    /**
     * Clamps to plus or minus the larger of the header height and the container height; for
     * example, a 120 px header in a 1600 px container allows -1600 to 1600. Negative values move
     * the content down and reveal the header.
     */
    protected final void setHeaderScroll(int value) {
        int max = Math.max(getHeaderSize(), getHeight());
        value = Math.max(-max, Math.min(max, value));
        // After disableLoadingLayoutVisibilityChanges the header keeps whatever visibility it has;
        // otherwise it shows only for negative scrolls and is invisible at 0.
        if (layoutVisibilityChangesEnabled) {
            headerLayout.setVisibility(value < 0 ? View.VISIBLE : View.INVISIBLE);
        }
        scrollTo(0, value);
    }

    /**
     * Animates from the current scroll position over 200 ms and passes each frame to
     * setHeaderScroll; cancelling the earlier animator keeps two animations from fighting over the
     * scroll.
     */
    protected final void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header sits above the visible area until pulled in.
        setPadding(0, -headerLayout.getMeasuredHeight(), 0, 0);
        // Sets the wrapper to the container's full height, so the content fills the visible area
        // once the negative top padding hides the header.
        refreshableViewWrapper.getLayoutParams().height = h;
        refreshableViewWrapper.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a refresh runs, no gesture is taken from the children, so the content can still
        // scroll; onTouchEvent meanwhile swallows anything that reaches it.
        if (isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // Only a downward move larger than the touch slop, with the content at its top,
                // starts a drag; upward moves never do. Returning true then routes the rest of the
                // gesture to onTouchEvent.
                if (dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && isReadyForPullStart()) {
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Claims the gesture only when the content is at its top, so later moves reach
                // this method only in that case.
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged || isReadyForPullStart()) {
                    beingDragged = true;
                    // Half the downward finger distance, as a negative number; upward motion gives
                    // 0. For example, a 300 px move down gives -150, and with a 120 px header 150
                    // >= 120 selects RELEASE_TO_REFRESH; a 200 px move gives -100 and selects
                    // PULL_TO_REFRESH.
                    int pull = Math.round(Math.min(0f, initialY - event.getY()) / 2f);
                    setHeaderScroll(pull);
                    State pullState = -pull >= getHeaderSize() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    // Changes state only when the target state differs and the pull is not 0, so
                    // the header hooks do not run again on every move.
                    if (pull != 0 && state != pullState) {
                        setState(pullState);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Cancel is handled like lifting the finger: past the threshold a refresh
                    // starts and scrolls the header fully in; otherwise RESET scrolls back to 0.
                    setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Keeps both loading views on the same loading type.
     */
    public void setLoadType(CtsLoadingLayout.LoadingType loadingType) {
        headerLayout.setLoadType(loadingType);
        if (mListHeaderLoadingView != null) {
            mListHeaderLoadingView.setLoadType(loadingType);
        }
    }
}
