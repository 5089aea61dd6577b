package ctrip.business.pic.picupload;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's file uploader. The upload server is the host's and is not here: every
 * file fails. Each is reported to process() with no remote path, then all of them to complete(),
 * on the main looper.
 */
public class CtripFileUploader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class ImageUploadOption {
        public String filePath;
        public String channel;
        public boolean isPublic;
        public int maxSize;
        public boolean needExif;
    }

    public static class ExtraConfig {
        public boolean isConcurrent;
    }

    public static class UploadResultInfo {
        public String localFilePath;
        /** The uploaded file's URL; null when the upload failed. */
        public String remoteFilePath;
    }

    public abstract static class UploadFileListCallBack {

        public abstract void process(UploadResultInfo resultInfo);

        public abstract void complete(ArrayList<UploadResultInfo> resultInfos);
    }

    public void uploadImageFileList(final List<ImageUploadOption> options, ExtraConfig extraConfig,
                                    final UploadFileListCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<UploadResultInfo> results = new ArrayList<UploadResultInfo>();
                for (ImageUploadOption option : options) {
                    UploadResultInfo result = new UploadResultInfo();
                    result.localFilePath = option.filePath;
                    results.add(result);
                    callBack.process(result);
                }
                callBack.complete(results);
            }
        });
    }
}
