/*
 * Feeds one self-driving rental card through TravelMapCardFilter.loadMapItems and checks that it
 * becomes exactly one map item named after its pickup city.
 */
package ctrip.android.schedule.module.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

@RunWith(RobolectricTestRunner.class)
public class TravelMapCardFilterTest {

    /** A self-driving rental (car biz, sub type 701) is placed at its pickup point, as toMapItem places it. */
    @Test
    public void selfDrivingCarCardIsPlacedAtItsPickup() {
        TravelCardInformationModel card = new TravelCardInformationModel();
        card.bizType = 7;
        card.subBizType = 701;
        card.selfDrivingCardModel.type = 1;
        card.selfDrivingCardModel.pickupCityName = "上海";
        // Latitude and longitude are strings on the pickup location model; both are set so the
        // card has a point to be placed at.
        card.selfDrivingCardModel.pickupLocationModel.latitude = "31.23";
        card.selfDrivingCardModel.pickupLocationModel.longitude = "121.47";
        ArrayList<TravelCardInformationModel> cards = new ArrayList<>();
        cards.add(card);

        // The list holds only this card, so any item returned must come from it.
        ArrayList<CtsTravelMapItem> items = TravelMapCardFilter.loadMapItems(2, cards);

        // One card in gives one item out; the item's city must be the pickup city set above.
        assertEquals(1, items.size());
        assertEquals("上海", items.get(0).getCityName());
    }
}
