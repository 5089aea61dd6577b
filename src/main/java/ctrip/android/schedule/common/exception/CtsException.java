/*
 * Unchecked exception for this module, thrown with or without a detail message.
 */
package ctrip.android.schedule.common.exception;

public class CtsException extends RuntimeException {


    public CtsException(String detailMessage) {
        super(detailMessage);
    }

    public CtsException() {
        super();
    }
}
