package ctrip.android.reactnative;

/**
 * Stand-in for the host app's CRN page address.
 */
public class CRNURL {
    private final String url;

    public CRNURL(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
