package ctrip.android.schedule.business.soa;

/**
 * The callback a manager's caller hands in; the manager passes the answer of its request on to it.
 */
public interface ResponseCallback2<T> extends ResponseCallback<T> {
}
