/*
 * Mutable holder bundling display text, a URL string and a travel card model; each field is set
 * and read alone with no checks, so any may stay null.
 */
package ctrip.android.schedule.widget;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class NewsItem {
    /**
     * Typed as CharSequence, so styled text fits here as well as a plain String.
     */
    private CharSequence text;
    private String url;
    private TravelCardInformationModel model;


    public CharSequence getText() {
        return text;
    }


    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TravelCardInformationModel getModel() {
        return model;
    }

    public void setModel(TravelCardInformationModel model) {
        this.model = model;
    }
}
