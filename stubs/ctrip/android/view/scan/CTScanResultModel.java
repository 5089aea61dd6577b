package ctrip.android.view.scan;

/**
 * Stand-in for the host's card scanner: a scanned card of some type.
 */
public class CTScanResultModel {
    protected CTScanParamsModel.CTScanCardType cardType;

    public CTScanParamsModel.CTScanCardType getCardType() {
        return cardType;
    }
}
