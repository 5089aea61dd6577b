/*
 * Classifies a schedule card into a business family by its integer cardType, such as flight,
 * hotel, bnb, train, ticket, car, memo and ttd. Most families have two checks: a model-level check
 * that returns false for a null model, and a static int-level switch that it delegates to. Callers
 * that hold only a code can call the int form directly. The code sets listed here do not overlap,
 * so any code matches at most one family, and the class keeps no state.
 */
package ctrip.android.schedule.card.bizType;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

public class CardTypeChecker {

	public static boolean isTtdTrafficCard(ScheduleCardInformationModel model) {
		// Unlike the other model checks, this one tests its two codes inline and has no int-level
		// counterpart; a null model yields false through the short-circuit.
		return model != null && (model.cardType == 31 || model.cardType == 3101);
	}
	public static boolean isFlightCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isFlightCardType(model.cardType);
	}

	public static boolean isFlightCardType(int cardType) {
		boolean result = false;
		// A code outside the listed cases skips every branch and leaves result false; for example
		// 102 is not a flight code even though 101 is.
		switch (cardType) {
		case 1:
		case 2:
		case 101:
		case 201:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean isHotelCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isHotelCardType(model.cardType);
	}
	
	public static boolean isHotelCardType(int cardType){
		boolean result = false;
		// Hotel codes include the short codes 3 and 4 and only the listed longer codes built from
		// them, so 303 or 403 return false.
		switch(cardType){
			case 3:
			case 4:
			case 301:
			case 302:
			case 401:
			case 402:
				result = true;
				break;
		}
		return result;
	}
	
	public static boolean isBnbCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isBnbCardType(model.cardType);
	}
	
	public static boolean isBnbCardType(int cardType) {
		boolean result = false;
		// Only the two four-digit codes match; a bare 32 is not treated as a bnb card.
		switch (cardType) {
		case 3201:
		case 3202:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean isTrainCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isTrainCardType(model.cardType);
	}
	
	public static boolean isTrainCardType(int cardType) {
		boolean result = false;
		switch (cardType) {
		case 5:
		case 501:
		case 502:
		case 503:
			result = true;
			break;
		}
		return result;
	}

	public static boolean isTicketCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isTicketCardType(model.cardType);
	}

	public static boolean isTicketCardType(int cardType) {
		boolean result = false;
		switch (cardType) {
		case 9:
		case 10:
		case 11:
		case 12:
		case 901:
		case 902:
		case 903:
		case 904:
		case 905:
		case 906:
		case 907:
		case 908:
			result = true;
			break;
		}
		return result;
	}

	public static boolean isCarCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isCarCardType(model.cardType);
	}

	/**
	 * The car codes handled in CtsCarBizHelper (6, 7, 8, 703, 704, 705, 706) fall in this set, not
	 * in isFlightCardType.
	 */
	public static boolean isCarCardType(int cardType) {
		boolean result = false;
		switch (cardType) {
		case 6:
		case 7:
		case 8:
		case 701:
		case 702:
		case 703:
		case 704:
		case 705:
		case 706:
			result = true;
			break;
		}
		return result;
	}

	public static boolean isMemoCard(ScheduleCardInformationModel model) {
		if (model == null) {
			return false;
		}
		return CardTypeChecker.isMemoCardType(model.cardType);
	}

	public static boolean isMemoCardType(int cardType) {
		boolean result = false;
		switch (cardType) {
		case 15:
		case 16:
		case 1501:
		case 1502:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean isTtdCard(ScheduleCardInformationModel model){
		if(model == null){
			return false;
		}
		return isTtdCardType(model.cardType);
	}
	
	/**
	 * 31 and 3101 are absent here and are checked only by isTtdTrafficCard, so a ttd traffic card
	 * returns false from this method.
	 */
	public static boolean isTtdCardType(int cardType){
		boolean result = false;
		switch (cardType) {
			case 20:
			case 2001:
			case 2002:
				result = true;
				break;
		}
		return result;
	}
	
	
	
	

}
