package com.ctrip.android.asyncimageloader.core.assist;

/**
 * Stand-in for the host's async image loader: how a decoded image is scaled. Images are decoded
 * at full size here.
 */
public enum ImageScaleType {
    IN_SAMPLE_INT
}
