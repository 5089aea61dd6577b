/*
 * Order details a card exposes: its id, status name and passenger names.
 */
package ctrip.android.schedule.card.base2;

import java.util.ArrayList;

public interface CardOrderInfo {

    long getOrderId();

    String getOrderStatus();

    ArrayList<String> getPassengerNames();

}
