package ctrip.business.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's share service. The share sheet and the social apps it hands content to
 * are the host's and are not here: a share asks the source for the content of one channel (copy)
 * and then answers, on the main looper, that the user cancelled. What the source handed for that
 * channel (title, text, link) is recorded in {@link #shared}.
 */
public class CTShare {

    public enum CTShareType {
        CTShareTypeWeixinFriend,
        CTShareTypeWeixinCircle,
        CTShareTypeQQ,
        CTShareTypeQQZone,
        CTShareTypeSinaWeibo,
        CTShareTypeSMS,
        CTShareTypeEmail,
        CTShareTypeCopy,
        CTShareTypeIM,
        CTShareTypeIMFriend
    }

    public enum CTShareResult {
        CTShareResultSuccess,
        CTShareResultCancel
    }

    public interface CTShareDataSourceListener {

        CTShareModel getShareModel(CTShareType shareType);

        String getTitle();

        String getContent();

        String getShortContent();

        String getWebpageUrl();

        Bitmap getBitMap();
    }

    public interface CTShareResultListener {

        void onShareResultBlock(CTShareResult shareResult, CTShareType shareType, String message);
    }

    public static final List<CTShareModel> shared = new ArrayList<CTShareModel>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CTShare(Activity activity, String businessCode) {
    }

    public void doCustomShare(final CTShareDataSourceListener dataSource, final CTShareResultListener resultListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CTShareModel model = dataSource.getShareModel(CTShareType.CTShareTypeCopy);
                if (model != null) {
                    shared.add(model);
                }
                if (resultListener != null) {
                    resultListener.onShareResultBlock(CTShareResult.CTShareResultCancel, CTShareType.CTShareTypeCopy, null);
                }
            }
        });
    }
}
