package ctrip.android.schedule;

/**
 * The module's resource holders that are read outside R: the styleable arrays by name.
 */
public final class ScheduleResource {

	public static final class Styleable {
		/** icon (reference), text (string reference) of map/PoiMarkPopUpItemView. */
		public static final int[] PoiMarkPopUpItemView = R.styleable.PoiMarkPopUpItemView;
	}
}
