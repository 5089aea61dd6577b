package ctrip.android.schedule.business.network;

/**
 * The name some managers use for {@link ctrip.android.schedule.business.soa.ResponseCallback}.
 */
public interface ResponseCallback<T> extends ctrip.android.schedule.business.soa.ResponseCallback<T> {
}
