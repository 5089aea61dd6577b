package ctrip.business.pic.picupload;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ctrip.foundation.FoundationContextHolder;

/**
 * Stand-in for the host's file uploader. The upload server is the host's and is not here: an
 * uploaded file is kept in the app's files (uploads/) and its address is that copy's URI; a file
 * that can't be read fails (no remote path). Each is reported to process(), then all of them to
 * complete(), on the main looper.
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
                    result.remoteFilePath = keep(option.filePath);
                    results.add(result);
                    callBack.process(result);
                }
                callBack.complete(results);
            }
        });
    }

    /**
     * Keeps a copy of the file (named by its path's hash and its name) and answers the copy's
     * address; null when the file can't be read.
     */
    static String keep(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) return null;
        File dir = new File(FoundationContextHolder.context.getFilesDir(), "uploads");
        File kept = new File(dir, Integer.toHexString(file.getAbsolutePath().hashCode()) + "-" + file.getName());
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(kept)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(kept).toString();
    }
}
