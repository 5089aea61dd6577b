package ctrip.business.login;

import java.io.Serializable;

/**
 * Stand-in for the host app's GetCountryCode, the phone country codes of its login module.
 */
public class GetCountryCode {

    /**
     * One country code entry, and the request to the host's selector.
     */
    public static class CountryCodeInfoModel implements Serializable {
        public int open;
        public String cn = "";
        public String country = "";
    }
}
