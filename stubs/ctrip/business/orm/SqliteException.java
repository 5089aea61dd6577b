package ctrip.business.orm;

/**
 * Stand-in for the host app's SqliteException: a named statement failed or does not exist.
 */
public class SqliteException extends Exception {

    public SqliteException(String message, Throwable cause) {
        super(message, cause);
    }
}
