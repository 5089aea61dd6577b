package ctrip.android.personinfo.passenger;

import java.util.ArrayList;

import ctrip.android.personinfo.passenger.model.CtripPassengerModel;

/**
 * Stand-in for the host app's CtripPassengerManager, the passengers the user saved in the host.
 * There are none unless the host (the launcher) sets them.
 */
public class CtripPassengerManager {
    private static final CtripPassengerManager INSTANCE = new CtripPassengerManager();

    private ArrayList<CtripPassengerModel> passengerList = new ArrayList<CtripPassengerModel>();

    public static CtripPassengerManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<CtripPassengerModel> getPassengerList() {
        return passengerList;
    }

    /**
     * Sets the saved passengers; null means none.
     */
    public void setPassengerList(ArrayList<CtripPassengerModel> passengers) {
        passengerList = passengers == null ? new ArrayList<CtripPassengerModel>() : passengers;
    }
}
