package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleUtilV2Test {
    @Test
    public void aPortraitBitmapIsCentredOnASquareOfItsLongerSide() {
        Bitmap portrait = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.RED);

        Bitmap square = ScheduleUtilV2.drawBitmap2Square(portrait);

        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(Color.WHITE, square.getPixel(20, 100));
        assertEquals(Color.RED, square.getPixel(100, 100));
    }
}
