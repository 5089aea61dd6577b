package ctrip.business.pic.picupload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the host's picture picker (camera and album screens). There is no camera or album
 * here: the picture is a file the start (or a test) supplies with {@link #setPickedImage}. Every
 * open answers on the main looper with that file, or with onPickCancel() while none is set or it
 * is no file. The upload variant uploads an album picture with {@link CtripFileUploader} (its
 * address is servicePath); a camera picture is left to the caller to upload.
 */
public class ImagePicker {
    private static String pickedPath;
    private static boolean pickedFromCamera;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class ImageInfo {
        public String originImagePath;
        public String nativePath;
        public String servicePath;
        public boolean isFromCamera;
    }

    public ImagePicker(Activity activity) {
    }

    /**
     * The picture the user will pick, or null to have every pick cancelled.
     */
    public static synchronized void setPickedImage(String path, boolean fromCamera) {
        pickedPath = path;
        pickedFromCamera = fromCamera;
    }

    public void openImagePicker(int maxNumber, ImagePickerCallback callback) {
        answer(maxNumber, false, callback);
    }

    public void openImagePicker(int maxNumber, int maxSize, boolean isNormal, ImagePickerCallback callback) {
        answer(maxNumber, false, callback);
    }

    public void openImagePicker(int maxNumber, int maxSize, boolean isNormal, boolean needCrop, String outPutDir,
                                ImagePickerCallback callback) {
        answer(maxNumber, false, callback);
    }

    public void openImageUpload(int maxNumber, int maxSize, boolean isNormal, boolean needCrop, String outPutDir,
                                int bizType, String bizChannel, boolean isPublic, boolean canAlbumSelect,
                                ImagePickerCallback callback) {
        answer(maxNumber, true, callback);
    }

    private void answer(int maxNumber, final boolean upload, final ImagePickerCallback callback) {
        final ImageInfo image;
        synchronized (ImagePicker.class) {
            if (pickedPath == null || !new java.io.File(pickedPath).isFile() || maxNumber < 1) {
                image = null;
            } else {
                image = new ImageInfo();
                image.originImagePath = pickedPath;
                image.nativePath = pickedPath;
                image.isFromCamera = pickedFromCamera;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (image == null) {
                    callback.onPickCancel();
                } else {
                    if (upload && !image.isFromCamera) {
                        image.servicePath = CtripFileUploader.keep(image.nativePath);
                    }
                    ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
                    images.add(image);
                    callback.onPickSuccess(images);
                }
            }
        });
    }
}
