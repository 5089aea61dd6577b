package ctrip.android.schedule.businessTransfer.core;

public interface Validator {
    /**
     * Takes an argument array and builds its result into a StringBuilder.
     */
    StringBuilder doValidated(Object[] args);
}
