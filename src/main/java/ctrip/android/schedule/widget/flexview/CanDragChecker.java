package ctrip.android.schedule.widget.flexview;

/**
 * Whether the page may be dragged back now; DragBackLayout asks it as isForceDrag.
 */
public interface CanDragChecker extends DragBackLayout.CanDrag {
    boolean isCanDrag();

    @Override
    default boolean isForceDrag() {
        return isCanDrag();
    }
}
