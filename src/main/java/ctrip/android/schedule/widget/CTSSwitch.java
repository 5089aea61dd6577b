/*
 * An image-based on/off toggle whose state lives in the on field. A click first asks the listener
 * whether to flip. If the listener agrees, the switch flips the state, swaps the drawable and
 * reports the new state through onChangeClickAfter. changeStatus sets the state without a
 * callback, and changeStatusWithCallback also fires onChangeClickAfter.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Schedule 开关
 */

public class CTSSwitch extends FrameLayout implements View.OnClickListener {
	/**
	 * Current state. It starts off, so the first updateImage shows the off drawable.
	 */
	boolean on = false;
	ImageView switchImage;

	OnSwitchListener listener;

	public CTSSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		View root = LayoutInflater.from(getContext()).inflate(R.layout.cts_switch_layout, null);
		switchImage = (ImageView) root.findViewById(R.id.cts_switch);
		updateImage();
		switchImage.setOnClickListener(this);
		addView(root);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks do nothing. The listener sees the state before the flip and
		// can cancel the click by returning false.
		if (listener != null && listener.onChangeClickBefore(on)) {
			on = !on;
			updateImage();
			listener.onChangeClickAfter(on);
		}
	}

	public boolean isOnCurrent() {
		return on;
	}

	private void updateImage() {
		if (switchImage != null) {
			switchImage.setImageResource(on ? R.drawable.cts_icon_switch_on : R.drawable.cts_icon_switch_off);
		}
	}

	public void changeStatusWithCallback(boolean open) {
		on = open;
		updateImage();
		// Calls the listener directly, so setOnSwitchListener must have been called first.
		listener.onChangeClickAfter(on);
	}

	public void changeStatus(boolean open) {
		on = open;
		updateImage();
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	/**
	 * onChangeClickBefore receives the state before the click and returns whether to flip.
	 * onChangeClickAfter receives the state after the flip.
	 */
	public interface OnSwitchListener {
		/**
		 * 切换之前的回调 
		 */
		boolean onChangeClickBefore(boolean onCurrent);
		
		void onChangeClickAfter(boolean current);
	}
}
