package ctrip.business;

/**
 * Stand-in for the host app's ThreadStateEnum: the state a caller sets on a request's token.
 */
public enum ThreadStateEnum {
    cancel
}
