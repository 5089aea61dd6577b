package ctrip.business.share;

import android.graphics.Bitmap;

/**
 * Stand-in for the host's share content: title, text, link and an image (a bitmap or an image
 * URL).
 */
public class CTShareModel {
    private final String title;
    private final String content;
    private final String webpageUrl;
    private final Bitmap bitmap;
    private final String imageUrl;

    public CTShareModel(String title, String content, String webpageUrl, Bitmap bitmap) {
        this.title = title;
        this.content = content;
        this.webpageUrl = webpageUrl;
        this.bitmap = bitmap;
        this.imageUrl = null;
    }

    public CTShareModel(String title, String content, String webpageUrl, String imageUrl) {
        this.title = title;
        this.content = content;
        this.webpageUrl = webpageUrl;
        this.bitmap = null;
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "{title=" + title + ", text=" + content + ", link=" + webpageUrl + "}";
    }
}
