/*
 * Renders a flight summary into an off-screen bitmap. getPic inflates a layout and fills five text
 * views from the flight model. It then forces the layout to a fixed width through layoutView and
 * paints it onto a white bitmap in loadBitmapFromView. The view references live in the single enum
 * instance's fields only for the duration of one call. They are shared by every caller, so each
 * call relies on no other getPic running between the assignments and the finally block.
 */
package ctrip.android.schedule.util.share2WeChatApp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import ctrip.android.schedule.R;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.util.CtsDateUtil;

/**
 * 航班传递到微信时的背景图
 */
public enum CtsFlightShareBgPic {
	/**
	 * Single enum instance; the TextView fields are set on each getPic call and cleared once the
	 * bitmap has been drawn.
	 */
	INSTANCE;
	/**
	 * Each field is non-null only between its assignment in getPic and that method's finally
	 * block.
	 */
	private TextView mCtsShareFlightNoTv;
	private TextView mCtsShareFlihgtDeparAirportTv;
	private TextView mCtsShareFlihgtArrivalAirportTv;
	private TextView mCtsShareFlihgtDeparTimeTv;
	private TextView mCtsShareFlihgtArrivalTimeTv;

	public Bitmap getPic(Activity activity, ScheduleFlightCardInformationModel flightCardInformationModel) {

		DisplayMetrics dms = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dms);

		// Inflated with no parent, so the view is detached and unsized until layoutView measures
		// it by hand.
		View view = LayoutInflater.from(activity).inflate(R.layout.cts_flight_share_bg, null, false);

        // 航班号
        mCtsShareFlightNoTv = (TextView) view.findViewById(R.id.ctsShareFlightNoTv);
        // 出发机场
        mCtsShareFlihgtDeparAirportTv = (TextView) view.findViewById(R.id.ctsShareFlihgtDeparAirportTv);
        // 到达机场
        mCtsShareFlihgtArrivalAirportTv = (TextView) view.findViewById(R.id.ctsShareFlihgtArrivalAirportTv);
        // 出发时间
        mCtsShareFlihgtDeparTimeTv = (TextView) view.findViewById(R.id.ctsShareFlihgtDeparTimeTv);
        // 到达时间
        mCtsShareFlihgtArrivalTimeTv = (TextView) view.findViewById(R.id.ctsShareFlihgtArrivalTimeTv);

        // A null model still produces a bitmap, with the layout's default texts.
        if (flightCardInformationModel != null) {
			mCtsShareFlightNoTv.setText(flightCardInformationModel.airlineName);
			mCtsShareFlihgtDeparAirportTv.setText(flightCardInformationModel.departureAirportName);
			mCtsShareFlihgtArrivalAirportTv.setText(flightCardInformationModel.arrivalAirportName);
			mCtsShareFlihgtDeparTimeTv.setText(CtsDateUtil.getTimeFromData("", flightCardInformationModel.mainDepartureTime, "--"));
			mCtsShareFlihgtArrivalTimeTv.setText(CtsDateUtil.getTimeFromData("", flightCardInformationModel.mainArrivalTime, "--"));
        }

        // 固定宽高
		int imgw = 820;
		// Only the width is final. imgh is used just for the preliminary layout, and the bitmap's
		// height comes from measurement.
		int imgh = 656;

		try {
			// 设置布局
			layoutView(view, imgw, imgh);
			// 加载view
			return loadBitmapFromView(view);
		} finally {
			// Runs on both return and exception, so the singleton never holds on to the inflated
			// views.
			mCtsShareFlightNoTv = null;
			mCtsShareFlihgtDeparAirportTv = null;
			mCtsShareFlihgtArrivalAirportTv = null;
			mCtsShareFlihgtDeparTimeTv = null;
			mCtsShareFlihgtArrivalTimeTv = null;
		}

	}

	/**
	 * 调整大小
	 */
	private void layoutView(View v, int imgw, int imgh) {
		// 整个View的大小 参数是左上角 和右下角的坐标
		v.layout(0, 0, imgw, imgh);
		// EXACTLY fixes the width at 820. AT_MOST lets the height be whatever the content needs,
		// up to 10000, so content 600 tall yields an 820 by 600 bitmap.
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(imgw, View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
		// 下面开始测量
		v.measure(measuredWidth, measuredHeight);
		// 调用layout方法布局后，可以得到View的尺寸大小
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

	}

	/**
	 * 加载View
	 */
	private Bitmap loadBitmapFromView(View v) {
		// These are the measured size from layoutView's final layout call. A zero measured height
		// makes createBitmap throw IllegalArgumentException.
		int w = v.getWidth();
		int h = v.getHeight();
		// ARGB_8888 uses four bytes per pixel, so an 820 by 656 result takes 2,151,680 bytes.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawColor(Color.WHITE); /** 如果不设置canvas画布为白色，则生成透明 */
		v.layout(0, 0, w, h);
		v.draw(c);
		return bmp;
	}

}
