package ctrip.android.livestream.destination.foundation.player.state;

/**
 * Stand-in for the host live-player SDK's controller mode.
 */
public enum CTLivePlayerControllerMode {
    Controller
}
