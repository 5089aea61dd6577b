package ctrip.android.personinfo.idcard;

import java.io.Serializable;

/**
 * Stand-in for the host app's IDCardChildModel, one identity document of a saved passenger.
 */
public class IDCardChildModel implements Serializable {
    /** 1: ID card, 2: passport. */
    public int iDCardType;
    public String iDCardNo = "";
    public String iDCardTimelimit = "";
}
