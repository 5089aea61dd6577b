package ctrip.android.schedule.fragment;

/**
 * A trip map screen told when its card layout (widget.MapCardLayout) opens, closes or slides. The
 * cards ask it through ScheduleMapCardFragment.CardCallback whether they may open: not while the
 * layout would intercept the open.
 */
public interface OnMapCardChangeListener extends ScheduleMapCardFragment.CardCallback {
    void onOpened();

    void onClosed();

    void onSlide(float slideOffset);

    boolean tryInterceptOpen();

    @Override
    default boolean canShow() {
        return !tryInterceptOpen();
    }
}
