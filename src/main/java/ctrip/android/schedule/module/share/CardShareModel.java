/*
 * Share model for the schedule share controller. When it is built around a ShareContent card,
 * every getter delegates to that card; otherwise the getters return the public fields the caller
 * filled in. getShareModel refuses to build a payload while a card is present but not yet
 * prepared, and picks which fields to include by share channel.
 */
package ctrip.android.schedule.module.share;

import android.graphics.Bitmap;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.card.ShareContent;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.business.share.CTShare.CTShareResult;
import ctrip.business.share.CTShare.CTShareType;
import ctrip.business.share.CTShareModel;

public class CardShareModel extends ScheduleShareModel {
	/**
	 * Counts unprepared attempts over the life of this instance and is never reset, so the toast
	 * appears from the second failed attempt onward.
	 */
	private int shareFailCount;

	public CardShareModel() {
		super();
		this.cardModel = null;
		this.shareFailCount = 0;
	}

	public CardShareModel(ShareContent cardModel) {
		super();
		this.cardModel = cardModel;
		this.shareFailCount = 0;
	}

	@Override
	public CTShareModel getShareModel(CTShareType shareType) {
		CTShareModel model = null;

		/******************* 带卡片的分享 *******************/
		if (cardModel == null || isCardPrepared()) {
		} else {
			shareFailCount++;
			if (shareFailCount >= 2) {
				CommonUtil.showToast("分享未成功");
			}

			return null;
		}

		if (shareType == CTShareType.CTShareTypeWeixinFriend || shareType == CTShareType.CTShareTypeQQZone
				|| shareType == CTShareType.CTShareTypeQQ) {// 分享到微信好友、QQ和qq空间，包含标题、简短内容、url和缩略图
			model = new CTShareModel(getTitle(), getShortContent(), getWebpageUrl(), getBitMap());
		} else if (shareType == CTShareType.CTShareTypeWeixinCircle || shareType == CTShareType.CTShareTypeSMS
				|| shareType == CTShareType.CTShareTypeSinaWeibo || shareType == CTShareType.CTShareTypeCopy
				|| shareType == CTShareType.CTShareTypeEmail) { // 微信朋友圈、短信、新浪微博、复制、邮件分享，只包含标题和内容
			// These channels get only the title and full content: no link and an empty image
			// argument.
			model = new CTShareModel(getTitle(), getContent(), null, "");
		} else if (shareType == CTShareType.CTShareTypeIMFriend) {// IM好友
			model = new CTShareModel(getTitle(), getContent(), getWebpageUrl(), getBitMap());
		} else { // default
			model = new CTShareModel(getTitle(), getContent(), getWebpageUrl(), getBitMap());
		}
		return model;
	}

	/**
	 * A model built with the no-arg constructor has no card; getShareModel builds its content from
	 * the model's own fields.
	 */
	private boolean isCardPrepared() {
		return cardModel != null && cardModel.isPrepared();
	}

	@Override
	public void onShareResultBlock(CTShareResult result, CTShareType shareType, String errorMsg) {
		if (result == CTShareResult.CTShareResultSuccess) {
		}
	}

	// 下面是用来在分享控制器中获取卡片信息的 > >
	// 如果创建卡片来，使用创建卡片的信息.
	final ShareContent cardModel;

	// 如果不是创建卡片来初始化的话，用下面的纯分享模型中的信息.
	public Bitmap bitmap;
	public String shareContent;
	public String url;
	public String title;
	public String content;

	// 分享内容
	public String getContent() {
		// With no card, falls back to shareContent, while getShortContent falls back to content,
		// so the two fields feed different channels.
		if (cardModel != null) {
			return cardModel.getContent();
		}
		return this.shareContent;
	}

	// 分享出去的网页地址
	public String getWebpageUrl() {
		if (cardModel != null) {
			return cardModel.getWebpageUrl();
		}
		return this.url;
	}

	// 分享标题
	public String getTitle() {
		if (cardModel != null) {
			return cardModel.getTitle();
		}
		return this.title;
	}

	// 简短内容
	public String getShortContent() {
		if (cardModel != null) {
			return cardModel.getShortContent();
		}
		return this.content;
	}

	// 分享的缩略图
	public Bitmap getBitMap() {
		if (cardModel != null) {
			return cardModel.getBitMap();
		}
		return this.bitmap;
	}
}
