package ctrip.android.view.scan;

/**
 * Stand-in for the host's card scanner: the fields read off a scanned passport.
 */
public class CTScanPassportResultModel extends CTScanResultModel {
    protected String surname;
    protected String givenname;
    protected String passportNO;

    public CTScanPassportResultModel() {
        cardType = CTScanParamsModel.CTScanCardType.PASSPORT;
    }

    public String getSurname() {
        return surname;
    }

    public String getGivenname() {
        return givenname;
    }

    public String getPassportNO() {
        return passportNO;
    }
}
