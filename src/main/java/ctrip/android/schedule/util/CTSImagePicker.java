/*
 * Wraps an ImagePicker bound to one Activity for picking and uploading images, and uploads files
 * directly through CtripFileUploader. Every openImagePicker and openImageUpload overload forwards
 * its arguments unchanged and does nothing when the picker is null. The short openImageUpload
 * supplies the schedule channel, a private bucket and the 255500-byte size cap.
 */
package ctrip.android.schedule.util;

import android.app.Activity;

import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.pic.picupload.ImagePicker;
import ctrip.business.pic.picupload.ImagePickerCallback;

import java.util.ArrayList;
import java.util.List;

public class CTSImagePicker {

    /**
     * Null only after the private no-argument constructor, which is why every call checks it.
     */
    ImagePicker mImagePicker;

    private static final String CHANNEL = "schedule";//bizChannel

    private static final boolean IS_PUBLIC = false;// usePublicBucket

    /**
     * Target size in bytes for compression before upload; the short openImageUpload and
     * uploadImageFileList both use it.
     */
    public static final int MAX_SIZE = 255500;//255.5KB

    // 新建场景，传入所在页面的activity
    public static CTSImagePicker instance(Activity activity) {
        return new CTSImagePicker(activity);
    }

    private CTSImagePicker() {
    }

    private CTSImagePicker(Activity activity) {
        mImagePicker = new ImagePicker(activity);
    }

    // 可拍照和相册获取图片
    /**
     * @param maxNumber 最大显示数量
     * @param callback  获取结果
     */
    public void openImagePicker(int maxNumber, ImagePickerCallback callback) {
        if (mImagePicker != null) {
            mImagePicker.openImagePicker(maxNumber, callback);
        }
    }

    public void openImagePicker(int maxNumber, int maxSize, boolean isNormal, ImagePickerCallback callback) {
        if (mImagePicker != null) {
            mImagePicker.openImagePicker(maxNumber, maxSize, isNormal, callback);
        }
    }

    /**
     * @param maxNumber    显示最大数量
     * @param maxSize      压缩后最大值，单位byte，上传前会尽量压缩到该大小
     * @param isNormal     是否带有exif信息
     * @param needCrop     是否需要裁剪
     * @param outPutDir    拍照存放路径
     * @param backListener 获取结果
     */
    public void openImagePicker(int maxNumber, int maxSize, boolean isNormal, boolean needCrop, String outPutDir,
                          ImagePickerCallback backListener) {
        if (mImagePicker != null) {
            mImagePicker.openImagePicker(maxNumber, maxSize, isNormal, needCrop, outPutDir, backListener);
        }
    }

    public void openImageUpload(int maxNumber, ImagePickerCallback callback) {
        // The defaults passed are no EXIF (isNormal false), cropping on, an empty output
        // directory, biz type 1, a private bucket and album selection allowed.
        openImageUpload(maxNumber, MAX_SIZE, false, true, "", 1, CHANNEL, false, true, callback);
    }

    public void openImageUpload(int maxNumber,
                                int maxSize, boolean isNormal,
                                boolean needCrop,
                                String outPutDir, int bizType,
                                String bizChannel,
                                boolean isPublic, boolean canAlbumSelect,
                                ImagePickerCallback callback) {
        if (mImagePicker != null) {
            mImagePicker.openImageUpload(maxNumber, maxSize, isNormal, needCrop, outPutDir, bizType, bizChannel, isPublic, canAlbumSelect, callback);
        }
    }

    /**
     * @param fileUrlList 文件路径
     * @param callback    上传回掉
     */
    public void uploadImageFileList(String fileUrlList, CtripFileUploader.UploadFileListCallBack callback) {
        // Builds a single upload option whose filePath is the whole fileUrlList string, so each
        // call sends one option. Unlike the short openImageUpload it keeps EXIF, and the upload
        // runs non-concurrently.
        CtripFileUploader ctripFileUploader = new CtripFileUploader();
        //准备多图请求参数
        List<CtripFileUploader.ImageUploadOption> imageUploadOptions = new ArrayList<>();
        CtripFileUploader.ImageUploadOption imageUploadOption = new CtripFileUploader.ImageUploadOption();

        imageUploadOption.channel = CHANNEL;//bizChannel
        imageUploadOption.isPublic = IS_PUBLIC;//usePublicBucket
        imageUploadOption.maxSize = MAX_SIZE;
        imageUploadOption.needExif = true;//isNormal
        imageUploadOption.filePath = fileUrlList;

        imageUploadOptions.add(imageUploadOption);
        CtripFileUploader.ExtraConfig ext = new CtripFileUploader.ExtraConfig();
        ext.isConcurrent = false;
        ctripFileUploader.uploadImageFileList(imageUploadOptions, ext, callback);
    }
}
