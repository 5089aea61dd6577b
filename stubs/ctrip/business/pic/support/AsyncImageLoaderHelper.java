package ctrip.business.pic.support;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;

/**
 * Stand-in for the host's image helper: the host's usual options for a view image, cached in
 * memory.
 */
public class AsyncImageLoaderHelper {

    public static DisplayImageOptions getCtripDispalyImageOption() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
