package ctrip.android.schedule.business.soa;

/**
 * The answer to an SOA request sent by {@link CtsSoaRequestSender}, on the main thread.
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onError(ApiError error);
}
