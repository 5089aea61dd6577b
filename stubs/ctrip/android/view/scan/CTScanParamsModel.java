package ctrip.android.view.scan;

/**
 * Stand-in for the host's card scanner: what a scan looks for and which scanner screen it shows.
 */
public class CTScanParamsModel {

    public enum CTScanCardType {
        PASSPORT
    }

    public enum CTScannerUI {
        PASSPORT_ONLY
    }

    private String bizCode;
    private CTScanCardType defaultCardType;
    private CTScannerUI scannerUI;

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setDefaultCardType(CTScanCardType defaultCardType) {
        this.defaultCardType = defaultCardType;
    }

    public void setScannerUI(CTScannerUI scannerUI) {
        this.scannerUI = scannerUI;
    }
}
