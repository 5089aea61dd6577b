/*
 * Round-trips an object with boxed Integer, Boolean and Double fields through JsonConvertUtils.
 * ObjectToHash turns it into a map, the map's text is parsed as JSON, and MapToObject rebuilds an
 * Order that must hold equal boxed values.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonConvertUtilsTest {
    public static class Order {
        public Integer count;
        public Boolean paid;
        public Double price;
    }

    @Test
    public void anOrderWithBoxedFieldsReadsBackItsValues() throws Exception {
        Order order = new Order();
        order.count = 2;
        order.paid = true;
        order.price = 300.0;
        // The hash's toString is passed straight to new JSONObject, so it has to be valid JSON
        // text.
        String json = JsonConvertUtils.ObjectToHash(order).toString();
        Order back = (Order) JsonConvertUtils.MapToObject(new JSONObject(json), Order.class);
        assertEquals(Integer.valueOf(2), back.count);
        assertEquals(Boolean.TRUE, back.paid);
        assertEquals(Double.valueOf(300.0), back.price);
    }
}
