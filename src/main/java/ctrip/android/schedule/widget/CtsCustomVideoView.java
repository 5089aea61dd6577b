/*
 * A VideoView that takes the full size its parent allows and reports each start and pause call to
 * one optional listener, notified after the base class handles the call.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CtsCustomVideoView extends VideoView {
    /**
     * Only one listener is held; setting another replaces it, and null stops notifications.
     */
    private PlayPauseListener listener;

    public CtsCustomVideoView(Context context) {
        super(context, null);
    }

    public CtsCustomVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public CtsCustomVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Stretch to the size given by the parent, ignoring the video's aspect ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a zero minimum, getDefaultSize returns the spec size for EXACTLY or AT_MOST, so an
        // AT_MOST width of 1080 measures 1080, but UNSPECIFIED gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        this.listener = playPauseListener;
    }

    public interface PlayPauseListener {
        void onPause();

        void onStart();
    }

    @Override
    public void pause() {
        super.pause();
        // Notified on every call, whatever state the player is in.
        PlayPauseListener playPauseListener = this.listener;
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }

    @Override
    public void start() {
        super.start();
        PlayPauseListener playPauseListener = this.listener;
        if (playPauseListener != null) {
            playPauseListener.onStart();
        }
    }
}
