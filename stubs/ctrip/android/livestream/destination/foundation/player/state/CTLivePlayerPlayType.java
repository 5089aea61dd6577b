package ctrip.android.livestream.destination.foundation.player.state;

/**
 * Stand-in for the host live-player SDK's play type.
 */
public enum CTLivePlayerPlayType {
    AutoPlay_Wifi
}
