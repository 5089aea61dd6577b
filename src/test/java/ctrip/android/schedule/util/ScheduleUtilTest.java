/*
 * Checks that ScheduleUtil.getBitmapFromCache finds an image that exists only as a file in the
 * ImageLoader disc cache folder.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;

import com.ctrip.android.asyncimageloader.cache.disc.DiskCache;
import com.ctrip.android.asyncimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScheduleUtilTest {
    @Test
    public void anImageOnlyInTheDiskCacheIsReadFromDisk() throws Exception {
        String url = "https://images.example/logo-only-on-disk.png";
        // The folder comes from DiskCache's private directory field by reflection, so the file is
        // written where the loader looks.
        Field directory = DiskCache.class.getDeclaredField("directory");
        directory.setAccessible(true);
        File folder = (File) directory.get(ImageLoader.getInstance().getDiscCache());
        folder.mkdirs();
        // The file is named by Md5FileNameGenerator from the URL, the name the cache lookup is
        // expected to use. A blank 30×20 PNG is enough because only the width is checked.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB), "png",
                new File(folder, new Md5FileNameGenerator().generate(url)));

        assertEquals(30, ScheduleUtil.getBitmapFromCache(url).getWidth());
    }
}
