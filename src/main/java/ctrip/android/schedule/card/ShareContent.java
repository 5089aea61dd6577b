/*
 * Data a share action reads: readiness, title, full and short text, link and image.
 */
package ctrip.android.schedule.card;

import android.graphics.Bitmap;

public interface ShareContent {
    boolean isPrepared();
    String getTitle();
    String getContent();
    String getShortContent();
    String getWebpageUrl();
    Bitmap getBitMap();
}
