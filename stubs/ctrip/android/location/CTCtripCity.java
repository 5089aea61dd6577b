package ctrip.android.location;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the host app's location SDK: the host's own city (or cities) for a fix.
 */
public class CTCtripCity implements Serializable {
    public ArrayList<CityEntity> CityEntities = new ArrayList<CityEntity>();

    public static class CityEntity implements Serializable {
        public String CityID;
    }
}
