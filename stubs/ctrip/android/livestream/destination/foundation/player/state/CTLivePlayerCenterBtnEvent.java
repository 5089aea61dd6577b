package ctrip.android.livestream.destination.foundation.player.state;

/**
 * Stand-in for the host live-player SDK's centre-button behaviour.
 */
public enum CTLivePlayerCenterBtnEvent {
    Hidden
}
