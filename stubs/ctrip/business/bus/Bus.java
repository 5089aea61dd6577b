package ctrip.business.bus;

/**
 * Stand-in for the host app's old-framework Bus: the same bus as {@link ctrip.android.bus.Bus}
 * (its static calls are inherited), kept under the old package name.
 */
public class Bus extends ctrip.android.bus.Bus {
}
