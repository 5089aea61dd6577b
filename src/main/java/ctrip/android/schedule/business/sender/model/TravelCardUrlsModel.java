/*
 * Holder for a travel card's three share URLs, each starting as an empty string.
 */
package ctrip.android.schedule.business.sender.model;

import android.text.TextUtils;

public class TravelCardUrlsModel {

    private String shareURL = "";
    private String shareURLForImport = "";
    private String shareH5URL = "";

    public String getShareURL() {
        return shareURL;
    }
    public void setShareURL(String value) {
        this.shareURL = value;
    }
    public String getShareURLForImport() {
        return shareURLForImport;
    }
    public void setShareURLForImport(String value) {
        this.shareURLForImport = value;
    }
    public String getShareH5URL() {
        return shareH5URL;
    }
    public void setShareH5URL(String shareH5URL) {
        this.shareH5URL = shareH5URL;
    }
    
    /**
     * Only the import URL and the H5 URL count here. A model with just shareURL set still reports
     * empty. TextUtils.isEmpty treats null and "" alike, so a field set to null also counts as
     * empty.
     */
    public boolean isEmpty() {
        if(TextUtils.isEmpty(shareURLForImport) && TextUtils.isEmpty(shareH5URL)) {
            return true;
        }else{
            return false;
        }
    }
}
