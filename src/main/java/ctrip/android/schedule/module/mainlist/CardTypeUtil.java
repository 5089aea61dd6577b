/*
 * Static helpers for the schedule list: a fixed default item count of 22, and a card's type taken
 * from the card object that CardFactory builds from the model.
 */
package ctrip.android.schedule.module.mainlist;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.base2.CardFactory;

/**
 * 卡片类型的工具类
 *
 */
public class CardTypeUtil {
	/**
	 * 获取默认条数
	 * @return
     */
	public static int getDefaultLimit() {
		int recommendCount = 22;

		return recommendCount;
	}


	/**
	 *
	 * @param selectedCardInfo
	 *            为转化的卡片对象
	 * @return 直接获取卡片类型
	 */
	public static int getCardType(ScheduleCardInformationModel selectedCardInfo) {
		int cardType = CardFactory.create(selectedCardInfo).getCardType();
		return cardType;
	}
}
