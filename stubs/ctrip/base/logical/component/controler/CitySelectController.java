package ctrip.base.logical.component.controler;

import java.util.ArrayList;

/**
 * Stand-in for the host app's city-data controller. The host downloads city-list increments and
 * tells the screens waiting for one; here no increment ever arrives, so the waiting screens are
 * only kept.
 */
public class CitySelectController {
    private static CitySelectController instance;
    private final ArrayList<CityIncrementalUpdateListener> listeners = new ArrayList<CityIncrementalUpdateListener>();

    public interface CityIncrementalUpdateListener {
        int getCityIncrementalUpdateType();

        void doShow(boolean result);
    }

    public static synchronized CitySelectController getInstance() {
        if (instance == null) {
            instance = new CitySelectController();
        }
        return instance;
    }

    public void addCityIncrementalUpdateListener(CityIncrementalUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeCityIncrementalUpdateListener(CityIncrementalUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Applies a downloaded increment of the given city-list type to the host's city cache; there
     * is none to apply.
     */
    public void updateCityIncremental(int type) {
    }
}
