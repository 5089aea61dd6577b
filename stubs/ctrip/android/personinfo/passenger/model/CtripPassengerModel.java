package ctrip.android.personinfo.passenger.model;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.personinfo.idcard.IDCardChildModel;

/**
 * Stand-in for the host app's CtripPassengerModel, a passenger the user saved in the host.
 */
public class CtripPassengerModel implements Serializable {
    public String nameCN = "";
    public String nameEN = "";
    public String firstName = "";
    public String lastName = "";
    public boolean isSelf;
    public String mobilephone = "";
    public ArrayList<IDCardChildModel> iDCardOperateItemList = new ArrayList<IDCardChildModel>();
}
