/*
 * Expandable list that keeps a header view bound to the group at the top and pushes it up as the
 * next group's row arrives. The list registers itself as its own scroll listener and keeps any
 * caller's listener separately, forwarding both callbacks to it. The header view and its group
 * binding come from OnHeaderUpdateListener. updataPinnedHeader fetches and binds the header, and
 * each scroll over a non-empty list calls refreshHeader to rebind, remeasure and position it.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import ctrip.foundation.util.DeviceUtil;

public class PinnedHeaderExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	private View headerView;
	/**
	 * Caller's scroll listener. The list's own listener slot always holds this view.
	 */
	private OnScrollListener mOnScrollListener;
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		this.initAttributes(context);
		this.initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initAttributes(context);
		this.initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initAttributes(context);
		this.initView();
	}

	private void initAttributes(Context context) {

	}

	private void initView() {
		setFadingEdgeLength(0);
		// Goes through the override below, which stores nothing for this and registers the list
		// itself.
		setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The list always stays registered with the base class, so header tracking keeps running.
		// Passing null clears forwarding.
		if (listener != this) {
			mOnScrollListener = listener;
		}
		super.setOnScrollListener(this);
	}

	/**
	 * ExpandableListView header update listener interface
	 */
	public interface OnHeaderUpdateListener {

		public View getHeaderView();

		/**
		 * update header view when header view's position changed
		 * 
		 * @param header
		 *            header view
		 * @param groupPosition
		 *            first visible group number
		 */
		public void configureHeader(View header, int groupPosition);

	}

	private OnHeaderUpdateListener mOnHeaderUpdateListener;

	/**
	 * Set onHeaderUpdateListener, you can set null.
	 * 
	 * @param listener
	 *            header update listener
	 */
	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		mOnHeaderUpdateListener = listener;
	}

	/**
	 * Update pinned header view.
	 */
	public void updataPinnedHeader() {
		// Without a listener, all header state is cleared, so refreshHeader returns at once.
		if (null == mOnHeaderUpdateListener) {
			this.headerView = null;
			this.headerHeight = 0;
			this.headerWidth = 0;
			return;
		}

		headerView = mOnHeaderUpdateListener.getHeaderView();
		// The measured sizes may be 0 if the header hasn't been measured yet; refreshHeader
		// measures it again.
		if (null != headerView) {

			this.headerWidth = this.headerView.getMeasuredWidth();
			this.headerHeight = this.headerView.getMeasuredHeight();

			int firstVisPos = getFirstVisiblePosition();
			// Converts the flat position of the first visible row into the index of the group it
			// belongs to.
			int group = getPackedPositionGroup(getExpandableListPosition(firstVisPos));
			mOnHeaderUpdateListener.configureHeader(headerView, group);
		}
	}

	/**
	 * Refresh header view.
	 */
	public void refreshHeader() {
		if (headerView == null) {
			return;
		}

		int firstVisPos = getFirstVisiblePosition();
		int firstGroup = getPackedPositionGroup(getExpandableListPosition(firstVisPos));
		// Group of the second visible row. When it equals firstGroup + 1, that row is the next
		// group's header row.
		int nextGroup = getPackedPositionGroup(getExpandableListPosition(firstVisPos + 1));

		if (mOnHeaderUpdateListener != null) {
			mOnHeaderUpdateListener.configureHeader(headerView, firstGroup);
		}
		// Width is exactly the window width. Height is unspecified, with the previous measured
		// height passed as the size.
		headerView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getWindowWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(headerView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED));
		headerWidth = headerView.getMeasuredWidth();
		headerHeight = headerView.getMeasuredHeight();
		View firstView = getChildAt(0);
		// A first row that matches the header's height and is partly scrolled off is taken to be
		// the group row under the pinned header, so it is hidden.
		if (firstView != null && firstView.getMeasuredHeight() == headerHeight) {
			if (firstView.getTop() < 0
					&& firstView.getVisibility() == View.VISIBLE) {
				firstView.setVisibility(View.INVISIBLE);
			}
		}

		if (nextGroup == firstGroup + 1) {
			View nextView = getChildAt(1);// next header
			if (nextView != null) {
				// Shows again a row that may have been hidden earlier while it was the first row.
				if (nextView.getVisibility() != View.VISIBLE) {
					nextView.setVisibility(View.VISIBLE);
				}
				// Push-up case: with a 100 px header and the next header row at top 60, dy is 40,
				// so the header spans -40 to 60 and its bottom meets the next row's top.
				if (nextView.getTop() <= headerHeight) {
					int dy = headerHeight - nextView.getTop();
					headerView.layout(0, -dy, headerWidth, headerHeight - dy);
				} else {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
			}
		} else {
			headerView.layout(0, 0, headerWidth, headerHeight);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// At rest on the first position, the header is put back at its unshifted place at the top.
		if ((null != headerView) &&
                (scrollState == SCROLL_STATE_IDLE) && (getFirstVisiblePosition() == 0)
                ) {
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Skips header work for an empty list.
		if (totalItemCount > 0) {
			refreshHeader();
		}

		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

	}
}
