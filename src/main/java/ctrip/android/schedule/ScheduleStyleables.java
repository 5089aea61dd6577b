package ctrip.android.schedule;

/**
 * Styleable arrays read by classes that use them outside R.
 */
public final class ScheduleStyleables {

	/** radiusX, radiusY (dimensions), then the four corner switches. */
	public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;
}
