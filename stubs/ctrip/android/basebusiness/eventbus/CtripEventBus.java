package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the host app's event bus: delegates to greenrobot's default EventBus, so the
 * subscribers' @Subscribe methods receive what is posted.
 */
public class CtripEventBus {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
