/*
 * A horizontal scroll view that forwards each scroll-position change to one optional listener,
 * after the platform's own handling has run.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听横向滚动的 ScrollView
 */
public class DetectableHorizontalScrollView extends HorizontalScrollView {

	/**
	 * Holds at most one listener. Setting a new one replaces the old one, and setting null turns
	 * forwarding off.
	 */
	private OnScrollChangedListener scrollChangedListener;

	public DetectableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// Super runs first, so the view's scroll state is already updated when the listener
		// receives the new and old offsets.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollChangedListener != null) {
			scrollChangedListener.onScrolled(x, y, oldx, oldy);
		}
	}

	public void setOnScrollChangeListener(OnScrollChangedListener listener) {
		this.scrollChangedListener = listener;
	}

	public interface OnScrollChangedListener {
		public void onScrolled(int scrollX, int scrollY, int oldScrollX,
				int oldScrollY);
	}

}
