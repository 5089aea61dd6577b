/*
 * Single instance that logs clicks on a card's operation bar and works out the click code for a
 * status bar. logState and logBtn send the status text, or the button's title and log code, with
 * the card model to CtsActionLogUtil under the key card_opr. getLogOrder turns a status into a
 * code string. A code stored on the status wins. Otherwise a table keyed by subBusinessType, and
 * for many types also by subBusinessStatus, picks the string, and anything unmatched gives an
 * empty string.
 */
package ctrip.android.schedule.widget.operationbar;

import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;

public enum CtsOperationLogMgr {
    /**
     * The only instance; callers reach every method through INSTANCE.
     */
    INSTANCE;

    public void logState(OperationStatusItem status, ScheduleCardInformationModel cardModel) {
        // A null status is skipped without logging. logBtn has no such check, and its item must be
        // non-null.
        if (status == null) {
            return;
        }
        // The status text itself is sent as the code, so two statuses with the same text log the
        // same way.
        String code = status.statusText;
        CtsActionLogUtil.logCodeV2_cardList("card_opr", code, false, cardModel);
    }

    public void logBtn(ScheduleCardInformationModel cardModel, OperationButtonItem item) {
        // Sends both the visible title and item.logCode; item is read directly, so it must not be
        // null.
        CtsActionLogUtil.logCodeV2_cardList("card_opr", item.title, item.logCode, 0, false, cardModel);
    }

    /**
     * status must not be null, because its fields are read before any check.
     */
    public String getLogOrder(OperationStatusItem status) {
        String result = "";
        int subBussinessType = status.subBusinessType;
        int subBussinessStatus = status.subBusinessStatus;
        boolean hasLogCode = status.hasLogCode;
        String logCode = status.logCode;

        // The hasLogCode flag decides here, not whether logCode is empty: with the flag set, the
        // stored code is returned even if it is null or empty.
        if (hasLogCode) {
            return logCode;
        }

        // Example: subBusinessType 3 with subBusinessStatus 2 lands in the 3/4 group and gives
        // c_fh_package_hotel_order_statusbar_click. Type 3 with status 4 matches no branch inside
        // the group and returns the empty string.
        switch (subBussinessType) {
            // Types 1 and 2 map exactly as 101 and 201 do below.
            case 1:
            case 2:
                if (subBussinessStatus == 1) {
                    result = "c_fh_package_flight_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_flight_order_statusbar_click";
                }
                break;
            case 101:
            case 201:
                if (subBussinessStatus == 1) {
                    result = "c_fh_package_flight_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_flight_order_statusbar_click";
                }
                break;
            // The hotel groups check three status values, 1 to 3; any other value leaves the
            // result empty.
            case 3:
            case 4:
                if (subBussinessStatus == 1) {
                    result = "c_ph_package_hotel_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_fh_package_hotel_order_statusbar_click";
                } else if (subBussinessStatus == 3) {
                    result = "c_hotel_order_statusbar_click";
                }
                break;
            case 301:
            case 401:
                if (subBussinessStatus == 1) {
                    result = "c_ph_package_hotel_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_fh_package_hotel_order_statusbar_click";
                } else if (subBussinessStatus == 3) {
                    result = "c_hotel_order_statusbar_click";
                }
                break;
            case 5:
                if (subBussinessStatus == 1) {
                    result = "c_ft_package_train_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_train_order_statusbar_click";
                }
                break;
            case 501:
            case 502:
                if (subBussinessStatus == 1) {
                    result = "c_ft_package_train_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_train_order_statusbar_click";
                }
                break;
            // The single-code types from here on ignore subBusinessStatus, so every status maps to
            // the same string.
            case 2201:
                result = "c_bus_order_statusbar_click";
                break;
            case 2202:
                result = "c_bus_line_statusbar_click";
                break;

            case 2001:
                if (subBussinessStatus == 1) {
                    result = "c_pickup_wifi_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_send_wifi_order_statusbar_click";
                }
                break;
            // Types 9 to 12 map exactly as 902 to 905 do further down.
            case 9:
            case 10:
            case 11:
            case 12:
                if (subBussinessStatus == 1) {
                    result = "c_ph_package_poi_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_ticket_order_statusbar_click";
                }
                break;
            case 3201:
            case 3202:
                result = "c_bnb_order_statusbar_click";
                break;
            case 2301:
                result = "c_airport_lounge_order_statusbar_click";
                break;
            case 2401:
                result = "c_cruise_ship_order_statusbar_click";
                break;
            case 2501:
                result = "c_ship_ticket_order_statusbar_click";
                break;

            case 40:
                result = "c_internationaltrain_order_status";
                break;
            case 19:
                result = "c_package_order_statusbar_click";
                break;
            case 20:
                result = "c_ttd_order_statusbar_click";
                break;

            //接送机 国内
            case 6:
                result = "c_car_pickup_order_statusbar_click";
                break;
            case 7:
                result = "c_car_send_plane_order_statusbar_click";
                break;
            case 8:
                result = "c_daydriving_order_statusbar_click";
                break;
            //自驾
            case 701:
            // Status 1 and 2 pick the two self-drive codes, the second being the oversea one; any
            // other status gives an empty string.
            case 702:
                if (subBussinessStatus == 1) {
                    result = "c_selfdriving_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_oversea_selfdriving_order_statusbar_click";
                }
                break;

            //接送机 国外
            case 703:
                result = "c_oversea_car_pickup_plane_order_statusbar_click";
                break;
            case 704:
                result = "c_oversea_car_send_plane_order_statusbar_click";
                break;

            case 705:
                result = "c_oversea_daydriving_order_statusbar_click";
                break;

            case 706:
                result = "c_car_fastcall_order_statusbar_click";
                break;
            case 707:
                result = "c_overseas_taxi_statusbar_click";
                break;
            case 708:
                result = "c_overseas_line_daydriving_statusbar_click";
                break;
            case 709:
                result = "c_overseas_customized_daydriving_statusbar_click";
                break;

            case 902:
            case 903:
            case 904:
            case 905:
                if (subBussinessStatus == 1) {
                    result = "c_ph_package_poi_order_statusbar_click";
                } else if (subBussinessStatus == 2) {
                    result = "c_ticket_order_statusbar_click";
                }
                break;
            // Unlisted types keep the empty string set at the start, so callers get an empty
            // string rather than null.
            default:
                break;
        }

        return result;
    }
}
