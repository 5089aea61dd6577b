package com.ctrip.android.asyncimageloader.core.assist;

/**
 * Stand-in for the host's async image loader: why a load failed.
 */
public class FailReason {
    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return String.valueOf(cause);
    }
}
