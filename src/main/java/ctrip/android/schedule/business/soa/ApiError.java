package ctrip.android.schedule.business.soa;

/**
 * The failure of an SOA request, handed to {@link ResponseCallback#onError}.
 */
public class ApiError extends Exception {

    public ApiError(Throwable cause) {
        super(cause);
    }
}
