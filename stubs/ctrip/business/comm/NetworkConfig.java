package ctrip.business.comm;

/**
 * Stand-in for the host app's NetworkConfig; the same setting as CommConfig.
 */
public class NetworkConfig {

    /** The connect timeout, in milliseconds. */
    public static int getConnectTimeOut() {
        return CommConfig.getConnectTimeOut();
    }
}
