/*
 * A pull-to-refresh wrapper around an ExpandableListView that draws a pinned time-tip header,
 * tripTimeTopView, over the list. Scroll and layout callbacks turn the first visible flat position
 * into a group/child pair and pass it to configureHeaderView. That method picks gone, visible or
 * pushed-up, lets the PinnedHeaderUpdateListener rebind the header, and lays the header out. The
 * inner list then draws it after its own rows. When headerEnabled is set, a second loading layout
 * sits inside the list as its first header row: onRefreshing swaps to it and onReset swaps back.
 * Header size comes from the inner list's onMeasure, so positioning relies on measuring having
 * run.
 */
package ctrip.android.schedule.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.pulltorefresh.internal.CtsLoadingLayout;
import ctrip.android.schedule.widget.pulltorefresh.internal.EmptyViewAccessor;

public class CtsPullToRefreshExpandableListView extends CtsPullToRefreshAdapterViewBase< ExpandableListView > {

    public static final String CTS_REFRESH = "cts_refresh";

	/**
	 * The three results of computeHeaderState, which configureHeaderView switches on.
	 */
	public static final int PINNED_HEADER_GONE = 0;
	public static final int PINNED_HEADER_VISIBLE = 1;
	public static final int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * Read in handleStyledAttributes, default true. It decides whether refresh uses the in-list
	 * loading row.
	 */
	private boolean headerEnabled;
	/**
	 * Measured size of tripTimeTopView, set in the inner list's onMeasure and used whenever the
	 * header is laid out.
	 */
	private int headerHeight;
	private int headerWidth;
	/**
	 * Set by configureHeaderView; dispatchDraw draws the header only while it is true.
	 */
	private boolean headerVisible;
	/**
	 * State seen on the previous onLayout. Starting at -1 makes the first layout always reposition
	 * the header.
	 */
	private int lastPinnedState = -1;

	/**
	 * Called on every configure pass, whichever state is chosen. firstVisibleChild is -1 when the
	 * first visible row is a group row.
	 */
	public interface PinnedHeaderUpdateListener {
		void updatePinnedHeader(View headerView, int firstVisibleGroup, int firstVisibleChild);
	}

	private PinnedHeaderUpdateListener headerUpdateListener;

	public CtsPullToRefreshExpandableListView(Context context) {
		super(context);
		init();
	}

	public CtsPullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * GONE when the row is in no group (group below 0), or when it is a group row and the view at
	 * index 0 has non-zero height. Otherwise the choice depends on the offset: with headerHeight
	 * 60, a candidate row top of 40 gives -20, so PUSHED_UP; a top of 60 or more gives VISIBLE.
	 */
	private int computeHeaderState(int firstVisiblePosition, int firstVisibleGroup, int firstVisibleChild) {
		if (firstVisibleGroup < 0 || (firstVisibleChild < 0 && refreshableView.getChildAt(0).getHeight() > 0)) {
			return PINNED_HEADER_GONE;
		} else {
			int headerOffset = computeHeaderOffsetAt(firstVisiblePosition, firstVisibleGroup);
			return headerOffset < 0 ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
		}
	}

	private int computeHeaderOffsetAt(int pos, int group) {
		View child = findHeaderChild(pos, group);
		if (child != null) {
			return computeHeaderOffset(child);
		}

		return 0;
	}

	/**
	 * Scans the visible rows from index 1, skipping index 0, for the first row with non-zero
	 * height whose time_tip_lv view is missing or visible; returns null if none qualifies. For
	 * example, first position 5 and last 9 give 5 rows, and i runs from 1 to 4.
	 */
	private View findHeaderChild(int pos, int group) {
		// 遍历获取当前的TimeTipView
		View drawChild = null;
		int totalChildren = refreshableView.getLastVisiblePosition() - pos + 1;
		for (int i = 1; i < totalChildren; i++) {
			// 找到第一个可见的view,就是当前position
			View child = refreshableView.getChildAt(i);
			if (child != null && child.getHeight() != 0
					&& (child.findViewById(R.id.time_tip_lv) == null || child.findViewById(R.id.time_tip_lv).getVisibility() == View.VISIBLE)) { // 找到第一个不为空的child
				drawChild = child;
                break;
			}
		}
		return drawChild;
	}

	/**
	 * Returns how far the header must move up so it does not overlap the row. With header 60 and
	 * top 40 that is -20; a top of 60 or more gives 0.
	 */
	private int computeHeaderOffset(View child) {
		final int headerHeight = this.headerHeight;
		// calculate where the header should be
		int offset = 0;
		if (child != null) {
			final int childTop = child.getTop();
			if (headerHeight > childTop) {
				offset = childTop - headerHeight;
			}
		}
		return offset;
	}

	/**
	 * update for refresh time tipView
	 * 
	 * @param firstVisiblePosition
	 * @param firstVisibleGroup
	 * @param firstVisibleChild
	 */
	public void configureHeaderView(int firstVisiblePosition, int firstVisibleGroup, int firstVisibleChild) {
		// Until a header exists, there is nothing to position or draw.
		if (tripTimeTopView == null) {
			return;
		}

		int state = computeHeaderState(firstVisiblePosition, firstVisibleGroup, firstVisibleChild);
		switch (state) {
		// The listener is still told in the GONE state; only drawing is switched off.
		case PINNED_HEADER_GONE: {
			if (headerUpdateListener != null) {
				this.headerUpdateListener.updatePinnedHeader(tripTimeTopView, firstVisibleGroup, firstVisibleChild);
			}
			headerVisible = false;
			break;
		}

		case PINNED_HEADER_VISIBLE: {
			if (headerUpdateListener != null) {
				this.headerUpdateListener.updatePinnedHeader(tripTimeTopView, firstVisibleGroup, firstVisibleChild);
			}
			// Re-lays the header only when it has moved, avoiding a layout call on every scroll.
			if (tripTimeTopView.getTop() != 0) {
				tripTimeTopView.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
			break;
		}

		case PINNED_HEADER_PUSHED_UP: {
			// The offset is recomputed for this row. With top -20 and height 60, the header spans
			// -20 to 40, so its bottom edge meets the row below.
			View firstChild = findHeaderChild(firstVisiblePosition, firstVisibleGroup);
			int top = 0;
			if (firstChild != null) {
				top = computeHeaderOffset(firstChild);
			}
			if (headerUpdateListener != null) {
				this.headerUpdateListener.updatePinnedHeader(tripTimeTopView, firstVisibleGroup, firstVisibleChild);
			}
			if (tripTimeTopView.getTop() != top) {
				tripTimeTopView.layout(0, top, headerWidth, headerHeight + top);
			}
			headerVisible = true;
			break;
		}
		}
	}

	/**
	 * Falls back to the base behavior when the in-list row is off or there is no adapter.
	 * Otherwise it hides the normal header's views, shows the in-list loading row, and, with
	 * doScroll, selects row 0 and smooth-scrolls to it.
	 */
	@Override
	protected void onRefreshing(boolean doScroll) {

		/**
		 * If we're not showing the Refreshing view, or the list is empty, the
		 * the header/footer views won't show so we use the normal method.
		 */
		ListAdapter adapter = refreshableView.getAdapter();
		if (!headerEnabled || adapter == null) {
			super.onRefreshing(doScroll);
			return;
		}
		// Passes false so the base class does not scroll; the scrolling for doScroll is done
		// further down.
		super.onRefreshing(false);

		final CtsLoadingLayout originalLoadingLayout;
		final CtsLoadingLayout listViewLoadingLayout;

		originalLoadingLayout = getHeaderLayout();
		listViewLoadingLayout = mListHeaderLoadingView;

		final int selection, scrollToY;

		// Captured before the header layouts are reset and hidden.
		scrollToY = getScrollY() + getHeaderSize();
        originalLoadingLayout.reset();
        CtsLog.d("headLayout", "onRefreshing mHeaderLayout hideAllViews");
						originalLoadingLayout.hideAllViews();

						CtsLog.d("headLayout", "onRefreshing mListHeaderLoadingView setVisibility(View.VISIBLE)");

						// Measures only when the row first turns visible.
						if (listViewLoadingLayout.getVisibility() == View.GONE) {
							listViewLoadingLayout.setVisibility(View.VISIBLE);
							listViewLoadingLayout.measure(getMeasuredWidth(), getMeasuredHeight());
						}

						listViewLoadingLayout.refreshing();
						CtsLog.d("timeTips", "onRefreshing ");

						if (doScroll) {
							// We need to disable the automatic visibility
							// changes for now
							disableLoadingLayoutVisibilityChanges();

							// We scroll slightly so that the ListView's header/footer is at the
							// same Y position as our normal header/footer
							setHeaderScroll(scrollToY);

							selection = 0;
							// Make sure the ListView is scrolled to show the
							// loading
							// header/footer
							refreshableView.setSelection(selection);
							// Smooth scroll as normal
							smoothScrollTo(0);
						}
	}

	/**
	 * Undoes onRefreshing's swap and then calls super. When the list is within one row of the top
	 * and not manually refreshing, it selects row 0 and sets the header scroll to minus the header
	 * size. For example, a first visible position of 1 gives |1-0| = 1, so it scrolls; a position
	 * of 2 does not.
	 */
	@Override
	protected void onReset() {
		/**
		 * If the extras are not enabled, just call up to super and return.
		 */
		if (!headerEnabled) {
			super.onReset();
			return;
		}

		final CtsLoadingLayout originalLoadingLayout;
		final CtsLoadingLayout listViewLoadingLayout;
		final int scrollToHeight;
		final int selection;
		final boolean scrollLvToEdge;

		originalLoadingLayout = getHeaderLayout();
		listViewLoadingLayout = mListHeaderLoadingView;
		scrollToHeight = -getHeaderSize();
		selection = 0;
		scrollLvToEdge = Math.abs(refreshableView.getFirstVisiblePosition() - selection) <= 1;

        {
			// Only does this when the in-list loading row is showing, which is after onRefreshing
			// swapped it in.
			if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {


                CtsLog.d("HeadLaout", "onReset mHeaderLayout showInvisibleViews");
						originalLoadingLayout.showInvisibleViews();

						CtsLog.d("headLayout", "onReset mListHeaderLoadingView setVisibility(View.GONE)");
						listViewLoadingLayout.setVisibility(View.GONE);

						if (mListHeaderLoadingView.getVisibility() == View.GONE) {
							mListHeaderLoadingView.measure(getMeasuredWidth(), getMeasuredHeight());
						}
						CtsLog.d("timeTips", "onReset ");

						/**
						 * Scroll the ListView to the top if the ListView is
						 * within one item of the top
						 */
						if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
							refreshableView.setSelection(selection);
							setHeaderScroll(scrollToHeight);
						}
					}
		}

		// Finally call up to super
		super.onReset();
	}

	/**
	 * When enabled, wraps a new loading layout in a FrameLayout and adds it as a non-selectable
	 * list header that starts GONE. This row is the flat position 0 that onRefreshing and onReset
	 * select.
	 */
	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);
        headerEnabled = a.getBoolean(14, true);
        if(headerEnabled) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            FrameLayout frame = new FrameLayout(getContext());
            mListHeaderLoadingView = createLoadingLayout(getContext(), a);
            CtsLog.d("headLayout", "handleStyledAttributes mListHeaderLoadingView setVisibility(View.GONE)");
			mListHeaderLoadingView.setVisibility(View.GONE);
            frame.addView(mListHeaderLoadingView, lp);
            refreshableView.addHeaderView(frame, null, false);
        }
	}

	/**
	 * Uses the over-scroll subclass on Gingerbread and later, so over-scroll also reaches
	 * OverscrollHelper. Both classes draw the pinned header.
	 */
	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView lv ;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new OverScrollTimeTipListView(context, attrs);
		} else {
			lv = new TimeTipExpandableListView(context, attrs);
		}

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		lv.setGroupIndicator(null);
		lv.setScrollingCacheEnabled(false);
		// 设置expandableListView自带的上下divider不显示
		lv.setDivider(null);
		// 设置分组一级 不能gone掉
		lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			// Returning true marks the click as handled, so tapping a group never expands or
			// collapses it.
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

		return lv;
	}

	/**
	 * @return tripTime TopView
	 */
	@Override
	protected View createTripTimeTopView() {
		// Inflated with no parent; attachTimeTipView gives it layout params afterwards.
		return LayoutInflater.from(getContext()).inflate(R.layout.cts_trip_time_header_view, null);
	}

	private void init() {

		/**
		 * Set Fading Edge length to 0
		 */
		setFadingEdgeLength(0);
	}

	public void setOnHeaderUpdateListener(PinnedHeaderUpdateListener listener) {
		headerUpdateListener = listener;
	}

	/**
	 * Recomputes the header from the current first visible row, for use when the content changed
	 * but no scroll event fired.
	 */
	public void refreshHeader() {
		if (tripTimeTopView != null) {
			int firstVisiblePosition = refreshableView.getFirstVisiblePosition();
			int firstVisibleGroupPosition = ExpandableListView.getPackedPositionGroup(refreshableView
					.getExpandableListPosition(firstVisiblePosition));
			int firstVisibleChildPosition = ExpandableListView.getPackedPositionChild(refreshableView
					.getExpandableListPosition(firstVisiblePosition));
			configureHeaderView(firstVisiblePosition, firstVisibleGroupPosition, firstVisibleChildPosition);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		CtsLog.d("timeTips", "onScrollStateChanged ");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// With no items there is no row to map to a group, so the header is left as it is.
		if (totalItemCount > 0) {
			long pos = refreshableView.getExpandableListPosition(firstVisibleItem);
			int group = ExpandableListView.getPackedPositionGroup(pos);
			int child = ExpandableListView.getPackedPositionChild(pos);
			configureHeaderView(firstVisibleItem, group, child);
		}
	}

	public void expandGroup(int groupPos) {
		refreshableView.expandGroup(groupPos);
	}

	public void setSelectedGroup(int groupPos) {
		refreshableView.setSelectedGroup(groupPos);
	}

	/**
	 * Packs group and child into one position, then converts it to the flat index the list scrolls
	 * by.
	 */
	public int getFlatListPosition(int groupPos, int childPos) {
		long packedPos = ExpandableListView.getPackedPositionForChild(groupPos, childPos);
		return refreshableView.getFlatListPosition(packedPos);

	}

	public void setSelectionFromTop(int groupPostion, int selectionFromTop) {
		refreshableView.setSelectionFromTop(groupPostion, selectionFromTop);
	}

	public void setTimeTipView() {
		// OverScrollTimeTipListView extends TimeTipExpandableListView, so this check also covers
		// it.
		if (refreshableView != null && refreshableView instanceof TimeTipExpandableListView) {
			((TimeTipExpandableListView) refreshableView).attachTimeTipView();
		}
	}

	/**
	 * An inner class that reads and writes the outer view's header fields.
	 */
	class TimeTipExpandableListView extends ExpandableListView implements EmptyViewAccessor {

		public TimeTipExpandableListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * After the rows are placed, the header is reset to top 0 when the pinned state changes.
		 * configureHeaderView then applies any push-up offset.
		 */
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			int firstVisiblePoistion = refreshableView.getFirstVisiblePosition();
			final long pos = refreshableView.getExpandableListPosition(refreshableView.getFirstVisiblePosition());
			final int group = ExpandableListView.getPackedPositionGroup(pos);
			final int child = ExpandableListView.getPackedPositionChild(pos);

			int state = computeHeaderState(firstVisiblePoistion, group, child);
			if (CtsPullToRefreshExpandableListView.this.tripTimeTopView != null && state != lastPinnedState) {
				lastPinnedState = state;
				CtsPullToRefreshExpandableListView.this.tripTimeTopView.layout(0, 0, headerWidth, headerHeight);
			}
			configureHeaderView(firstVisiblePoistion, group, child);
		}

		/**
		 * Measures the header with the list's own specs so that headerWidth and headerHeight are
		 * ready before layout.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			if (CtsPullToRefreshExpandableListView.this.tripTimeTopView != null) {
				measureChild(CtsPullToRefreshExpandableListView.this.tripTimeTopView, widthMeasureSpec, heightMeasureSpec);
				headerWidth = CtsPullToRefreshExpandableListView.this.tripTimeTopView.getMeasuredWidth();
				headerHeight = CtsPullToRefreshExpandableListView.this.tripTimeTopView.getMeasuredHeight();
			}
		}

		/**
		 * Draws the header after the rows so it sits on top of them. An IndexOutOfBoundsException
		 * while drawing is caught and handed to CtsTestDebugMgr.testForceCrash.
		 */
		@Override
		protected void dispatchDraw(Canvas canvas) {
			try {
				super.dispatchDraw(canvas);
				// 遍历获取当前的TimeTipView
				if (headerVisible) {
					drawChild(canvas, CtsPullToRefreshExpandableListView.this.tripTimeTopView, getDrawingTime());
				}
            } catch (IndexOutOfBoundsException e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

		/**
		 * Creates the header and sets MATCH_PARENT × WRAP_CONTENT params, which measureChild uses.
		 * Here it is not added with addView; dispatchDraw draws it. requestLayout starts the
		 * measure and layout passes that size and place it.
		 */
		public void attachTimeTipView() {
			CtsPullToRefreshExpandableListView.this.tripTimeTopView = createTripTimeTopView();
			if (CtsPullToRefreshExpandableListView.this.tripTimeTopView != null) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				CtsPullToRefreshExpandableListView.this.tripTimeTopView.setLayoutParams(layoutParams);
				if (CtsPullToRefreshExpandableListView.this.tripTimeTopView != null) {
					setFadingEdgeLength(0);
				}
				requestLayout();
			}
		}

		/**
		 * A normal setEmptyView goes to the outer view. setTimeTipEmptyView reaches the list's own
		 * implementation.
		 */
		@Override
		public void setEmptyView(View emptyView) {
			CtsPullToRefreshExpandableListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setTimeTipEmptyView(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	final class OverScrollTimeTipListView extends TimeTipExpandableListView {

		public OverScrollTimeTipListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			// Keeps the list's own result and also passes the same deltas to OverscrollHelper.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(CtsPullToRefreshExpandableListView.this, deltaX, scrollX, deltaY, scrollY,
					isTouchEvent);

			return returnValue;
		}

	}

}
