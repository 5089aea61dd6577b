package ctrip.business.comm;

/**
 * Stand-in for the host app's CommConfig: the network settings of the host's transport.
 */
public class CommConfig {
    private static final int CONNECT_TIME_OUT = 15 * 1000;

    /** The connect timeout, in milliseconds. */
    public static int getConnectTimeOut() {
        return CONNECT_TIME_OUT;
    }
}
