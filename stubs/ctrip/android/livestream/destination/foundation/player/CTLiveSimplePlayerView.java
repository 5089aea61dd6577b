package ctrip.android.livestream.destination.foundation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ctrip.android.livestream.destination.foundation.player.state.CTLivePlayerCenterBtnEvent;
import ctrip.android.livestream.destination.foundation.player.state.CTLivePlayerControllerMode;
import ctrip.android.livestream.destination.foundation.player.state.CTLivePlayerPlayType;

/**
 * Stand-in for the host live-player SDK's simple video view. Video playback is not rebuilt: the
 * view only notes that setVideoInfo made a request; no video ever loads or plays.
 */
public class CTLiveSimplePlayerView extends FrameLayout {
    private boolean request;

    public CTLiveSimplePlayerView(Context context) {
        super(context);
    }

    public CTLiveSimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTLiveSimplePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoInfo(CTLivePlayerPlayType playType, long videoId, int source, CTLivePlayerControllerMode controllerMode, boolean loop) {
        request = true;
    }

    public void setMute(boolean mute) {
    }

    public void setCoverUrl(String coverUrl, int scaleType, CTLivePlayerCenterBtnEvent centerBtnEvent) {
    }

    public boolean isRequest() {
        return request;
    }

    public boolean isLoaded() {
        return false;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void release() {
        request = false;
    }
}
