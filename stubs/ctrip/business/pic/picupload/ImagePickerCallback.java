package ctrip.business.pic.picupload;

import java.util.ArrayList;

/**
 * Stand-in for the host's picture picker: the answer of a pick.
 */
public interface ImagePickerCallback {

    void onPickSuccess(ArrayList<ImagePicker.ImageInfo> images);

    void onPickCancel();
}
