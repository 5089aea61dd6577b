/*
 * Turns an order-status-bar click into one analytics event. The first key is the order type and
 * the second is the business type. Several order types share one mapping: 1, 2, 101 and 201 map
 * the same way, and so do 3, 4, 301 and 401, then 5, 501 and 502, and finally 9 to 12 and 902 to
 * 905. Any pair that no branch matches logs nothing.
 */
package ctrip.android.schedule.module.operationbar;

import ctrip.android.schedule.util.CtsActionLogUtil;

/**
 * A one-constant enum acts as the singleton, reached through INSTANCE.
 */
public enum CtsOperationLogMgr {

    INSTANCE;

    /**
     * Picks the event name by orderType first and then by businessType. For example, (3, 3) logs
     * the hotel order event, while (3, 4) matches no inner branch and logs nothing.
     */
    public void logOrderDetailClick(int orderType, int businessType) {
        switch (orderType) {
            // Flight orders: business type 1 logs the flight-plus-hotel package event and 2 logs
            // the plain flight event. Any other business type logs nothing.
            case 1:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_fh_package_flight_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_flight_order_statusbar_click");
                }
                break;
            // Same mapping as case 1.
            case 2:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_fh_package_flight_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_flight_order_statusbar_click");
                }
                break;
            // Hotel orders have three business types. For example, 1 logs the ph package event, 2
            // the fh package event and 3 the plain hotel event.
            case 3:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_hotel_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_fh_package_hotel_order_statusbar_click");
                } else if (businessType == 3) {
                    CtsActionLogUtil.logCode("c_hotel_order_statusbar_click");
                }
                break;
            // Same mapping as case 3.
            case 4:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_hotel_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_fh_package_hotel_order_statusbar_click");
                } else if (businessType == 3) {
                    CtsActionLogUtil.logCode("c_hotel_order_statusbar_click");
                }
                break;
            // Train orders: 1 logs the package train event and 2 the plain train event.
            case 5:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ft_package_train_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_train_order_statusbar_click");
                }
                break;
            // Cases 6 to 8 ignore businessType and always log their single event.
            case 6:
                CtsActionLogUtil.logCode("c_car_pickup_order_statusbar_click");
                break;
            case 7:
                CtsActionLogUtil.logCode("c_car_send_plane_order_statusbar_click");
                break;
            case 8:
                CtsActionLogUtil.logCode("c_daydriving_order_statusbar_click");
                break;
            // Cases 9 to 12 fall through to one shared branch. For example, (11, 2) logs the
            // ticket event.
            case 9:
            case 10:
            case 11:
            case 12:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_poi_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_ticket_order_statusbar_click");
                }
                break;
            // Cases 19 and 20 each log one event whatever the business type.
            case 19:
                CtsActionLogUtil.logCode("c_package_order_statusbar_click");

                break;
            case 20:
                CtsActionLogUtil.logCode("c_ttd_order_statusbar_click");
                break;
            // Cases 101 and 201 repeat the flight mapping of cases 1 and 2.
            case 101:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_fh_package_flight_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_flight_order_statusbar_click");
                }
                break;
            case 201:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_fh_package_flight_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_flight_order_statusbar_click");
                }
                break;
            // Cases 301 and 401 repeat the three-way hotel mapping.
            case 301:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_hotel_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_fh_package_hotel_order_statusbar_click");
                } else if (businessType == 3) {
                    CtsActionLogUtil.logCode("c_hotel_order_statusbar_click");
                }
                break;
            case 401:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_hotel_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_fh_package_hotel_order_statusbar_click");
                } else if (businessType == 3) {
                    CtsActionLogUtil.logCode("c_hotel_order_statusbar_click");
                }
                break;
            // Cases 501 and 502 repeat the train mapping of case 5.
            case 501:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ft_package_train_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_train_order_statusbar_click");
                }
                break;
            case 502:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ft_package_train_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_train_order_statusbar_click");
                }
                break;
            // Cases 902 to 905 repeat the mapping of cases 9 to 12, one label each instead of a
            // fall-through.
            case 902:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_poi_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_ticket_order_statusbar_click");
                }
                break;
            case 903:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_poi_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_ticket_order_statusbar_click");
                }
                break;
            case 904:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_poi_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_ticket_order_statusbar_click");
                }
                break;
            case 905:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_ph_package_poi_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_ticket_order_statusbar_click");
                }
                break;
            // Cases 701 and 702: business type 1 logs the self-driving event and 2 the overseas
            // self-driving event.
            case 701:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_selfdriving_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_oversea_selfdriving_order_statusbar_click");
                }
                break;
            case 702:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_selfdriving_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_oversea_selfdriving_order_statusbar_click");
                }
                break;
            // Cases 703 to 706 ignore businessType.
            case 703:
                CtsActionLogUtil.logCode("c_oversea_car_pickup_plane_order_statusbar_click");
                break;
            case 704:
                CtsActionLogUtil.logCode("c_oversea_car_send_plane_order_statusbar_click");
                break;
            case 705:
                CtsActionLogUtil.logCode("c_oversea_daydriving_order_statusbar_click");
                break;
            case 706:
                CtsActionLogUtil.logCode("c_car_fastcall_order_statusbar_click");
                break;
            // Business type 1 logs the wifi pickup event and 2 the wifi return event.
            case 2001:
                if (businessType == 1) {
                    CtsActionLogUtil.logCode("c_pickup_wifi_order_statusbar_click");
                } else if (businessType == 2) {
                    CtsActionLogUtil.logCode("c_send_wifi_order_statusbar_click");
                }
                break;
            // The remaining cases each log one fixed event. Case labels need not be in numeric
            // order in a switch.
            case 2501:
                CtsActionLogUtil.logCode("c_ship_ticket_order_statusbar_click");
                break;
            case 2201:
                CtsActionLogUtil.logCode("c_bus_order_statusbar_click");
                break;
            case 3201:
                CtsActionLogUtil.logCode("c_bnb_order_statusbar_click");
                break;
            // Logs the same event as case 3201.
            case 3202:
                CtsActionLogUtil.logCode("c_bnb_order_statusbar_click");
                break;
            case 2401:
                CtsActionLogUtil.logCode("c_cruise_ship_order_statusbar_click");
                break;
            case 2301:
                CtsActionLogUtil.logCode("c_airport_lounge_order_statusbar_click");
                // There is no default branch, so an unlisted order type returns without logging.
                break;

        }
    }
}
