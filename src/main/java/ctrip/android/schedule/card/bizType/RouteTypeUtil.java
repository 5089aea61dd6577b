/*
 * Groups route-type predicates: BookingRouteCheck reads routeType from a BookingRouteModel and
 * treats null as neither one-way nor round-trip, while SingleRouteCheck tests a raw int code.
 */
package ctrip.android.schedule.card.bizType;

import ctrip.android.schedule.business.generate.model.BookingRouteModel;

public class RouteTypeUtil {

	public static class BookingRouteCheck {
		public static boolean isOneWayRoute(BookingRouteModel model) {
			return model != null ? model.routeType == 1
					: false;
		}

		public static boolean isRoundTripRoute(BookingRouteModel model) {
			return model != null ? model.routeType == 2
					: false;
		}
	}

	public static class SingleRouteCheck {
		public static boolean isSingleRoute(int singleRouteType) {
			return singleRouteType == 1;
		}
	}
}
