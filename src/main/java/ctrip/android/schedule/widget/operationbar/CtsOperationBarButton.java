/*
 * Fills one inflated action button from an OperationItem. An empty title hides the inner button
 * layout, the coupon label toggles the promotion tag, and showRedPoint toggles the red dot.
 */
package ctrip.android.schedule.widget.operationbar;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.viewmodel.OperationItem;

public class CtsOperationBarButton extends RelativeLayout {
	private final TextView promotionView;
	private final View btnLayout;
	private final TextView btnText;
	private final ImageView redPointView;

	public CtsOperationBarButton(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.cts_operation_button_view, this, true);
		promotionView = (TextView) view.findViewById(R.id.ctsOperationPromotion);
		btnLayout = view.findViewById(R.id.ctsBtnLayout);
		btnText = (TextView) view.findViewById(R.id.ctsOperationBtn);
		redPointView = (ImageView) view
				.findViewById(R.id.ctsOperationRedPointIv);
	}

	/**
	 * The title check runs first because an empty title hides only btnLayout and returns, leaving
	 * the promotion tag and red dot as a previous call set them. The red dot is hidden with
	 * INVISIBLE, not GONE, so it keeps its layout space.
	 */
	public void configButton(OperationItem item) {
		if (!TextUtils.isEmpty(item.title)) { // 当btnText为空时，不显示这个view
			btnLayout.setVisibility(VISIBLE);
			if (TextUtils.isEmpty(item.couponLabel)) {
				promotionView.setVisibility(GONE);
			} else {
				promotionView.setVisibility(VISIBLE);
				promotionView.setText(item.couponLabel);
			}
			btnText.setText(item.title);
			if (item.showRedPoint) {
				redPointView.setVisibility(VISIBLE);
			} else {
				redPointView.setVisibility(INVISIBLE);
			}
		} else {
			btnLayout.setVisibility(GONE);
		}
	}
}
