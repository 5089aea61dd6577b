/*
 * Tests two ScheduleUtilV2 helpers. drawBitmap2Square must pad a bitmap with white onto a square
 * of its longer side, centred. compareCardLocParWithTrveOdrInfoModel must match a train location
 * to the card with the same order id and departure time.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.CardLocationParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric really draw pixels, so getPixel reads the colours
 * drawBitmap2Square painted.
 */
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
        // A 100-wide image centred on a 200-wide square covers x 50 to 149, so x=20 falls in the
        // white margin and x=100 on the red image.
        assertEquals(Color.WHITE, square.getPixel(20, 100));
        assertEquals(Color.RED, square.getPixel(100, 100));
    }

    @Test
    public void aTrainLocationFindsTheTrainCardOfItsOrderAndDeparture() {
        ScheduleCardInformationModel train = new ScheduleCardInformationModel();
        train.cardType = 5;
        train.trainCardModel.orderId = 5005;
        train.trainCardModel.departureTime = "20270301083000";
        // The location carries the card's order id 5005 as its ID and its departure time as its
        // keyword, the two values the comparison is expected to match on.
        CardLocationParameter location = new CardLocationParameter();
        location.setCardType(CardLocationParameter.CardType.TRAIN);
        location.setID("5005");
        location.setKeyword("20270301083000");

        assertTrue(ScheduleUtilV2.compareCardLocParWithTrveOdrInfoModel(location, train));
    }
}
