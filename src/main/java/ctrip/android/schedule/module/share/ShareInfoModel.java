package ctrip.android.schedule.module.share;

import android.graphics.Bitmap;

/**
 * What one share shows: the text, the picture (url or bitmap), the web link and the mini program
 * it opens, and the card summary a mini program share carries.
 */
public class ShareInfoModel {
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public Bitmap imageBitmap;
    public String webUrl = "";
    public String shareId = "";
    public String shareContent = "";
    public String source = "";
    public String miniProgramId = "";
    public String miniProgramType = "";
    public String miniProgramPath = "";
    public CardInfo cardInfo = new CardInfo();

    public static class CardInfo {
        public int cardType;
        public String playDate = "";
        public String dateText = "";
        public String titlePart = "";
        public String elementCount = "";
    }
}
