package ctrip.base.core.eventbus;

/**
 * Stand-in for the host app's old-framework event bus: the same bus as
 * {@link ctrip.android.basebusiness.eventbus.CtripEventBus} (its static calls are inherited).
 */
public class CtripEventBus extends ctrip.android.basebusiness.eventbus.CtripEventBus {
}
