/*
 * Builds the share payload for a card, picking for each share channel which of title, short
 * content, full content, web URL and bitmap go into a CTShareModel. Every getter reads from the
 * ShareSource given at construction, or from the public fields when there is none. While the
 * source is missing or not prepared, getShareModel returns null, counts the failure and shows a
 * toast from the second failure on.
 */
package ctrip.android.schedule.card;

import android.graphics.Bitmap;

import ctrip.android.schedule.model.ScheduleShareModel;
import ctrip.base.core.util.CommonUtil;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;

public class CardShareModel extends ScheduleShareModel {
    /**
     * Counts calls to getShareModel made while the source was not ready; it is never reset, so
     * every failed call after the first shows the toast.
     */
    private int failCount = 0;
    public String url;
    public String title;
    public String content;
    public Bitmap bitmap;
    public String shareContent;
    /**
     * Null when built with the no-arg constructor; isSourceReady is then false, so getShareModel
     * returns null even if the public fields are set.
     */
    final ShareSource source;
    public CardShareModel(){
        this.source = null;
    }
    public CardShareModel(ShareSource source){
        this.source = source;
    }

    @Override
    public CTShareModel getShareModel(CTShare.CTShareType shareType) {
        if (!isSourceReady()) {
            CTShareModel model = null;
            failCount++;
            // the toast is only shown from the second failed attempt on
            if(failCount >= 2)
                CommonUtil.showToast("分享未成功");
            return model;
        } else {
            // WeChat friend, QQ zone and QQ get the short content together with the web URL and
            // the bitmap.
            if (shareType == CTShare.CTShareType.CTShareTypeWeixinFriend
                    || shareType == CTShare.CTShareType.CTShareTypeQQZone
                    || shareType == CTShare.CTShareType.CTShareTypeQQ) {
                return new CTShareModel(getTitle(), getShortContent(), getWebpageUrl(), getBitMap());
            } else if (shareType == CTShare.CTShareType.CTShareTypeWeixinCircle
                    || shareType == CTShare.CTShareType.CTShareTypeSMS
                    || shareType == CTShare.CTShareType.CTShareTypeSinaWeibo
                    || shareType == CTShare.CTShareType.CTShareTypeCopy
                    || shareType == CTShare.CTShareType.CTShareTypeEmail) {
                // These text-style channels get the full content with a null URL and an empty
                // string in place of the bitmap argument.
                return new CTShareModel(getTitle(), getContent(), null, "");
            } else if (shareType == CTShare.CTShareType.CTShareTypeIM) {
                return new CTShareModel(getTitle(), getContent(), getWebpageUrl(), getBitMap());
            } else {
                // IM and any type not listed above get the full content with URL and bitmap.
                return new CTShareModel(getTitle(), getContent(), getWebpageUrl(), getBitMap());
            }
        }
    }
    private boolean isSourceReady(){
        return source != null && source.isPrepared();
    }
    public void onShareResultBlock(CTShare.CTShareResult ctShareResult, CTShare.CTShareType ctShareType, String failMsg) {
        if (ctShareResult == CTShare.CTShareResult.CTShareResultSuccess) {

        }
    }

    @Override
    public String getContent() {
        // Falls back to shareContent, while getShortContent falls back to the content field.
        return (source != null ? source.getContent() : shareContent);
    }
    @Override
    public String getWebpageUrl() {
        return (source != null ? source.getWebpageUrl() : url);
    }
    @Override
    public String getTitle() {
        return (source != null ? source.getTitle() : title);
    }
    @Override
    public String getShortContent() {
        return (source != null ? source.getShortContent() : content);
    }
    @Override
    public Bitmap getBitMap() {
        return (source != null ? source.getBitMap() : bitmap);
    }
}
