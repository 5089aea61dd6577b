/*
 * Prepares and reads the card selection for sharing. filterShareCards prunes each group's card
 * list down to the shareable cards, rewrites the group's comma-separated id string to match, and
 * seeds the selection set with every card that survives. hasShareSelection and getSelectedCardIds
 * then read that selection from CtsCardsListShowDataMgr. getSelectedCardIds returns the ids in
 * group display order as the comma list the share page expects.
 */
package ctrip.android.schedule.module.share;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 对卡片分享的操作集合
 * 
 */
public class CardShareHelper {

	/**
	 * 下列列表中的卡片返回false，不支持分享；火车卡片视其状态而定，其他返回true
	 */
	public static boolean needsRemovalFromShare(ScheduleCardInformationModel cardInfoModel) {
		// Despite the name, true means the card stays in the share list; the listed types return
		// false and are dropped. Train types are decided by their model: a missing model keeps the
		// card, otherwise trainCardModel.isFixed decides.
		switch (cardInfoModel.cardType) {
		case 15:
		case 901:
		case 906:
		case 907:
		case 1501:
		case 1502:
		case 2002:
		case 2701:
		case 2702:
		case 2703:
		case 3001:
		case 3101:
			return false;
		case 5:
		case 501:
		case 502:
		case 503:
			return cardInfoModel.trainCardModel == null ? true : cardInfoModel.trainCardModel.isFixed;
		default:
			return true;
		}
	}

	public static boolean isRemovalCandidate(ScheduleCardInformationModel cardModel) {
		// A null entry counts as a candidate, so null cards are dropped from the list as well.
		return cardModel == null || !needsRemovalFromShare(cardModel);
	}

	/**
	 * 过滤不需要分享的卡片
	 * 
	 * @param listDataHeader
	 * @param listDataChild
	 * @param idsSet
	 */
	public static void filterShareCards(ArrayList<ScheduleGroupInformationModel> listDataHeader,
			ArrayList<List<ScheduleCardInformationModel>> listDataChild, Set<Long> idsSet) {

		// Check data first.
		if (CtsCollectionUtil.isEmpty(listDataHeader) || CtsCollectionUtil.isEmpty(listDataChild)) {
			return;
		}

		int childSize = listDataChild.size();
		// Groups and child lists are matched by index, so listDataHeader must have at least as
		// many entries as listDataChild.
		for (int i = 0; i < childSize; i++) {
			List<ScheduleCardInformationModel> childList = listDataChild.get(i);
			ArrayList<Long> removalList = new ArrayList<Long>();
			// 只包含分享卡片
			Iterator<ScheduleCardInformationModel> listIterator = childList.iterator();
			while (listIterator.hasNext()) {
				ScheduleCardInformationModel value = listIterator.next();
				if (isRemovalCandidate(value)) {
					if (value != null) {
						// A null card is removed without recording an id, because it has none to
						// strip from the header.
						removalList.add(value.smartTripId);
					}
					listIterator.remove();
				} else {
					// Every kept card is added to idsSet, so all shareable cards start out
					// selected.
					idsSet.add(value.smartTripId); // update default set
				}
			}

			// 处理分组
			ArrayList<Long> idList = CtsStringUtil.str2LongListByComma(listDataHeader.get(i).cardIdList);
			// Every occurrence of a removed id is stripped, so duplicates go too. For example,
			// header "1,2,3" with card 2 removed becomes "1,3".
			for (long removalValue : removalList) {
				Iterator<Long> idlistIterator = idList.iterator();
				while (idlistIterator.hasNext()) {
					long value = idlistIterator.next();
					if (value == removalValue) {
						idlistIterator.remove();
					}
				}
			}
			// 需要重新赋值
			listDataHeader.get(i).cardIdList = CtsStringUtil.LongList2strByComma(idList);
		}

	}

	public static void executeShare() {
		CtsLog.d("CtsShareHelper", "excuteShareCard");
    	try {
			CtsCardsListShowDataMgr.getInstance().excuteShareCard();
		} catch (Exception e) {
			CtsTestDebugMgr.testForceCrash(e);
		}
	}

	public static boolean hasShareSelection() {
		boolean rslt = false;
    	CtsCardsListShowDataMgr instance = CtsCardsListShowDataMgr.getInstance();
    	// With cards present but nothing selected, the share state is cleared; with an empty card
    	// list the method returns false and leaves the state untouched.
    	if (!instance.isCardListEmpty() ) {
    		if (null != instance.idsSet && instance.idsSet.size() > 0) {
    			rslt = true;
    		}
    		else {
    			instance.clearShare();
    		}
		}
    	return rslt;
	}
	
	public static String getSelectedCardIds() {
		StringBuilder idsSb = new StringBuilder();
		StringBuilder simpleModel = new StringBuilder();
		CtsCardsListShowDataMgr instance = CtsCardsListShowDataMgr.getInstance();
		// Iterates the groups rather than idsSet, so the ids come out in display order and a
		// selected id that appears in no group is left out. For example, groups "1,2" and "3" with
		// selection {2,3} give "2,3".
		for (ScheduleGroupInformationModel model : instance.shareGroupList) {
			ArrayList<Long> cardIdList = CtsStringUtil.str2LongListByComma(model.cardIdList);
			for (long tripId : cardIdList) {
				simpleModel.append(tripId).append("--");
				if (instance.idsSet.contains(tripId)) {
					idsSb.append(tripId).append(",");
				}
			}
		}

		int len = idsSb.length();
		if (len > 0) {
			// Drops the trailing comma; when nothing matched, the empty string is returned.
			idsSb.deleteCharAt(len - 1);
		}
		CtsLog.d("CtsShareHelper", "idsSb-->" + idsSb.toString());
		CtsLog.d("CtsShareHelper", "simpleModel-->" + simpleModel.toString());
		return idsSb.toString();
	}

}
