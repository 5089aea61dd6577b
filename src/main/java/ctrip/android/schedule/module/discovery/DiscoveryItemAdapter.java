/*
 * Builds the row views of a discovery feed, with one builder per card kind (headline, sale,
 * nearby, photo notes, seasonal activities, browse history, tickets, live streams). Each builder
 * takes a recycled or null convertView, inflates its layout through the shared inflater when
 * needed, and fills it from the item or from a DiscoveryCardModel made by DiscoveryItemMapper. It
 * then sets its divider through isFooterPosition and installs a click listener that logs and
 * passes a jump URL to CtsStatusSysMgr. The only state kept across binds is pagePositions, which
 * remembers the selected activity page per discoveryId and is emptied whenever setItemList
 * installs new data.
 */
package ctrip.android.schedule.module.discovery;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import ctrip.android.schedule.R;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.base.MyAdapter;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.business.generate.model.LiveInformationModel;
import ctrip.android.schedule.business.generate.model.LivesInformationModel;
import ctrip.android.schedule.business.generate.model.MarketingActivitiesInformationModel;
import ctrip.android.schedule.business.generate.model.MarketingActivityInformationModel;
import ctrip.android.schedule.business.generate.model.PhotosTravelNotesInformationModel;
import ctrip.android.schedule.business.generate.model.SelectedTicketInformationModel;
import ctrip.android.schedule.business.generate.model.SelectedTicketsInformationModel;
import ctrip.android.schedule.business.generate.model.SimpleBrowseInformationModel;
import ctrip.android.schedule.common.model.DiscoveryCardModel;
import ctrip.android.schedule.common.model.RangeInfo;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.base.ui.image.CtripCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base for feed adapters: subclasses must assign inflater before any builder runs,
 * because every builder inflates through it when convertView is null.
 */
public abstract class DiscoveryItemAdapter extends MyAdapter {

	protected LayoutInflater inflater;
	
	protected boolean isFooterEnabled = false;
	
	/**
	 * Maps a discoveryId to the page last selected in that item's activity ViewPager, so a
	 * recycled row reopens on the same page; written by the pager listener, read by
	 * getSeasonActivityView, emptied by clearPagePositions.
	 */
	private HashMap<String,Integer> pagePositions = new HashMap<String,Integer>();
	
	/**
	 * 是不是最后一个item
	 * @param position
	 * @return
	 */
	protected boolean isFooterPosition(int position) {
		// The footer row depends on what the last list entry is. With getCount() of 10, a
		// RangeInfo at index 9 makes position 8 the footer; a DiscoveryItemInformationModel at
		// index 9 makes position 9 the footer. Any other position, or any other type in the last
		// slot, returns false.
		if (position == getCount() - 2) {// 分页标签标签
			return getItem(getCount() - 1) instanceof RangeInfo;
		} else if (position == getCount() - 1) {// 最后一个
			return getItem(getCount() - 1) instanceof DiscoveryItemInformationModel;
		}
		return false;
	}
	
	@Override
	public void setItemList(List val) {
		// The list is replaced first, then the saved pages are dropped, because the stored indices
		// belong to the old data and could point at the wrong page of a new activity list.
		super.setItemList(val);
		//数据改变时清空pageIndex容器
		clearPagePositions();
	}
	
	
	/**
	 * 头条
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getHeadlineView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		// A non-null convertView is a recycled row of the same layout, so every field below is set
		// again on each bind; nothing from the previous item may be left unset.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.cts_no_trip_headline_travel_item, null, false);
		}
		// Exposure is logged on every bind with slot index 0, and the item id is recorded for UV
		// reporting, so scrolling a row back into view logs it again.
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		TextView headlineTitle = (TextView) convertView.findViewById(R.id.headline_title);// 标题
		TextView headlineSubTitle = (TextView) convertView.findViewById(R.id.headline_sub_title);// 副标题
		ImageView headlinedProImg = (ImageView) convertView.findViewById(R.id.headline_product_img);// 图
		TextView top_tv = (TextView) convertView.findViewById(R.id.best_tv);// 置顶
		CtripCircleImageView headlineImg = (CtripCircleImageView) convertView.findViewById(R.id.headline_img);// 头像
		TextView headlineNameAddressTv = (TextView) convertView.findViewById(R.id.headline_name_address_tv);// 名字地址
		TextView headlineRedNumTv = (TextView) convertView.findViewById(R.id.headline_red_num_tv);// 阅读数
		// The card model supplies all displayed text, the image URL and the jump URL; it is final
		// so the click listener below can capture it.
		final DiscoveryCardModel card = DiscoveryItemMapper.toCardModel(item);
		//置顶
		CtsViewUtil.setGoneIfTextNone(top_tv, card.topTag);
		// 标题
		String lefwhiteStr = "";
		// The title is padded with spaces so its first characters do not sit under the top tag
		// overlaid on it. A two-character tag gives 2 × 3 + 2 = 8 leading spaces; no tag gives no
		// padding.
		if (!TextUtils.isEmpty(card.topTag)) {
			for (int i = 0; i < card.topTag.length(); i++) {
				lefwhiteStr += "   ";
			}
			lefwhiteStr += "  ";
		}
		CtsViewUtil.setGoneIfTextNone(headlineTitle, lefwhiteStr + card.title);// 标题
		// A subtitle takes vertical space, so the title is limited to 2 lines with one and allowed
		// 4 lines without.
		if(!TextUtils.isEmpty(card.subTitle)){
			//有副标题 标题2行
			headlineTitle.setMaxLines(2);
		}else {
			//无副标题 标题4行
			headlineTitle.setMaxLines(4);
		}
		//副标题
		CtsViewUtil.setGoneIfTextNone(headlineSubTitle, card.subTitle);
		// 图
		ScheduleUtilV2.loadImageByBackground(card.imageUrl,headlinedProImg, R.color.cts_color_f5f5f5);
		//这些类型不显示头像，名字地址处显示类型文案
		if(107 == item.moduleType || 501 == item.moduleType || 502 == item.moduleType){
			// For module types 107, 501 and 502 the avatar is hidden and the name line shows the
			// card's type text in a fixed color instead of author and district.
			headlineImg.setVisibility(View.GONE);
			headlineNameAddressTv.setText(card.typeText);
			headlineNameAddressTv.setTextColor(convertView.getResources().getColor(R.color.cts_color_0bc376));
		}else{
			// All other types show the avatar and an HTML line of the author name, cut by
			// getStrChinese to 6, followed by the district in a second color.
			headlineImg.setVisibility(View.VISIBLE);
			// 头像
			ScheduleUtilV2.loadImage(card.authorImage, headlineImg,R.drawable.cts_circle_f5f5f5);
			// 名字地址
			headlineNameAddressTv.setText(Html.fromHtml("<font color=#999999>"
					+ CtsStringUtil.getStrChinese(card.author, 6) + " 在</font><font color=#f59211>"
					+ card.districtName + "</font>"));
		}
		// 阅读
		if(!("0".equals(card.viewCount)) && !(TextUtils.isEmpty(card.viewCount))){
			// The read count shows only when viewCount is non-empty and not the string "0";
			// otherwise the view is GONE so no empty label takes space.
			headlineRedNumTv.setVisibility(View.VISIBLE);
			headlineRedNumTv.setText(convertView.getResources().getString(R.string.cts_read_count_txt,card.viewCount));
		}else{
			headlineRedNumTv.setVisibility(View.GONE);
		}
		// 分割线
		View divider = convertView.findViewById(R.id.headline_divider);// 分割线
		// INVISIBLE rather than GONE keeps the divider's height on the footer row, so the row's
		// size matches its neighbours while the line itself is not drawn.
		if (isFooterPosition(position)) {
			divider.setVisibility(View.INVISIBLE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		//点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//日志收集-EBU
				DiscoveryItemMapper.logItemClick(item, 0);
				//日志收集-UV
				DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
				// The listener captures this bind's item and card; setOnClickListener replaces the
				// listener of the previous bind, so a recycled row always jumps to its current
				// item's URL after logging the click and reporting the UV id.
				CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
			}
		});
		return convertView;
	}

	/**
	 * 特价
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getSaleView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		// Same bind flow as the headline row, with a sale layout and no author line.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_no_trip_sale_item, null, false);
		}
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		TextView saleTitle = (TextView) convertView.findViewById(R.id.sale_title);// 标题
		TextView saleSubTitle = (TextView) convertView.findViewById(R.id.sale_sub_title);// 副标题
		ImageView saleProImg = (ImageView) convertView.findViewById(R.id.sale_product_img);// 图
		TextView top_tv = (TextView) convertView.findViewById(R.id.sale_tv);// 特价
		TextView saleTypeTv = (TextView) convertView.findViewById(R.id.sale_type_tv);// 类型
		TextView tagInfoTv = (TextView) convertView.findViewById(R.id.tag_info);//tag信息
		final DiscoveryCardModel card = DiscoveryItemMapper.toCardModel(item);
		// Title line limit depends on module type: 301, 307 and any unlisted type get 4 lines;
		// 302, 303, 309, 310, 311 and 312 get 3 lines.
		switch(item.moduleType){
		case 301:
		case 307:
			saleTitle.setMaxLines(4);
			break;
		case 302:
		case 303:
		case 309:
		case 310:
		case 311:
		case 312:
			saleTitle.setMaxLines(3);
			break;
		default:
			saleTitle.setMaxLines(4);
			break;
		}
		//置顶
		CtsViewUtil.setGoneIfTextNone(top_tv, card.topTag);
		// 标题
		String lefwhiteStr = "";
		// Same padding rule as the headline title: three spaces per top-tag character plus two, so
		// a tag of length 2 yields 8 spaces.
		if (!TextUtils.isEmpty(card.topTag)) {
			for (int i = 0; i < card.topTag.length(); i++) {
				lefwhiteStr += "   ";
			}
			lefwhiteStr += "  ";
		}
		CtsViewUtil.setGoneIfTextNone(saleTitle, lefwhiteStr + card.title);// 标题
		//副标题
		CtsViewUtil.setGoneIfTextNone(saleSubTitle, card.subTitle);
		// 图
		ScheduleUtilV2.loadImageByBackground(card.imageUrl,saleProImg, R.color.cts_color_f5f5f5);
		// 类型
		CtsViewUtil.setGoneIfTextNone(saleTypeTv, card.typeText);
		//tag信息
		CtsViewUtil.setGoneIfTextNone(tagInfoTv, card.tagInfo);
		// 分割线
		View divider = convertView.findViewById(R.id.sale_divider);// 分割线
		// Divider hidden on the footer row but still taking space, as in the other builders.
		if (isFooterPosition(position)) {
			divider.setVisibility(View.INVISIBLE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		//点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DiscoveryItemMapper.logItemClick(item, 0);
				DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
				CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
			}
		});
		return convertView;
	}
	
	/**
	 * 周边发现
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getAroundDiscoveryView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		// Nearby-discovery row: title, subtitle and image come from the card, and the type area
		// depends on the module type.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_no_trip_around_discovery_item, null, false);
		}
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		TextView aroundDiscoveryTitle = (TextView) convertView.findViewById(R.id.around_discovery_title);// 标题
		TextView aroundDiscoverySubTitle = (TextView) convertView.findViewById(R.id.around_discovery_sub_title);// 副标题
		ImageView aroundDiscoveryProImg = (ImageView) convertView.findViewById(R.id.around_discovery_product_img);// 图
		TextView discoveryTypeTv = (TextView) convertView.findViewById(R.id.discovery_type_tv);// 周边类型
		View arounLv = convertView.findViewById(R.id.around_lv);// 周边布局
		TextView aroundTv = (TextView) convertView.findViewById(R.id.around_tv);// 周边
		TextView aroundTypeTv = (TextView) convertView.findViewById(R.id.around_type_tv);// 周边类型
		final DiscoveryCardModel card = DiscoveryItemMapper.toCardModel(item);
		// 标题
		CtsViewUtil.setGoneIfTextNone(aroundDiscoveryTitle, card.title);// 标题
		//副标题
		CtsViewUtil.setGoneIfTextNone(aroundDiscoverySubTitle, card.subTitle);
		// 图
		ScheduleUtilV2.loadImageByBackground(card.imageUrl,aroundDiscoveryProImg, R.color.cts_color_f5f5f5);
		//周边发现类型
		if(304 == item.moduleType || 305 == item.moduleType
				|| 306 == item.moduleType || 405 == item.moduleType){
			// For module types 304, 305, 306 and 405 a single type label replaces the nearby
			// layout, which is hidden.
			arounLv.setVisibility(View.GONE);
			discoveryTypeTv.setVisibility(View.VISIBLE);
			CtsViewUtil.setGoneIfTextNone(discoveryTypeTv, card.typeText);//周边类型
		}else{
			// Every other module type shows the nearby layout with type text and sub-type text,
			// and hides the single type label.
			arounLv.setVisibility(View.VISIBLE);
			discoveryTypeTv.setVisibility(View.GONE);
			CtsViewUtil.setGoneIfTextNone(aroundTv, card.typeText);//周边
			CtsViewUtil.setGoneIfTextNone(aroundTypeTv, card.subTypeText);//周边类型
			if(TextUtils.isEmpty(card.subTypeText)){
				// The small divider between the two labels only makes sense when both appear, so
				// it follows whether subTypeText is empty.
				convertView.findViewById(R.id.around_sub_divider).setVisibility(View.GONE);
			}else{
				convertView.findViewById(R.id.around_sub_divider).setVisibility(View.VISIBLE);
			}
		}
		// 分割线
		View divider = convertView.findViewById(R.id.around_discovery_divider);// 分割线
		if (isFooterPosition(position)) {
			divider.setVisibility(View.INVISIBLE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		//点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DiscoveryItemMapper.logItemClick(item, 0);
				CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
				DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
			}
		});
		return convertView;
	}
	
	/**
	 * 周边精活发现
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getNearbySpecialDiscoveryView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		// Binds the same view ids and applies the same type rules as getAroundDiscoveryView; only
		// the inflated layout differs, so changes to one usually belong in both.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_no_trip_nearby_special_discovery_item, null, false);
		}
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		TextView aroundDiscoveryTitle = (TextView) convertView.findViewById(R.id.around_discovery_title);// 标题
		TextView aroundDiscoverySubTitle = (TextView) convertView.findViewById(R.id.around_discovery_sub_title);// 副标题
		ImageView aroundDiscoveryProImg = (ImageView) convertView.findViewById(R.id.around_discovery_product_img);// 图
		TextView discoveryTypeTv = (TextView) convertView.findViewById(R.id.discovery_type_tv);// 周边类型
		View arounLv = convertView.findViewById(R.id.around_lv);// 周边布局
		TextView aroundTv = (TextView) convertView.findViewById(R.id.around_tv);// 周边
		TextView aroundTypeTv = (TextView) convertView.findViewById(R.id.around_type_tv);// 周边类型
		final DiscoveryCardModel card = DiscoveryItemMapper.toCardModel(item);
		// 标题
		CtsViewUtil.setGoneIfTextNone(aroundDiscoveryTitle, card.title);// 标题
		//副标题
		CtsViewUtil.setGoneIfTextNone(aroundDiscoverySubTitle, card.subTitle);
		// 图
		ScheduleUtilV2.loadImageByBackground(card.imageUrl,aroundDiscoveryProImg, R.color.cts_color_f5f5f5);
		//周边发现类型
		if(304 == item.moduleType || 305 == item.moduleType
				|| 306 == item.moduleType || 405 == item.moduleType){
			// Module types 304, 305, 306 and 405 take the single type label path, exactly as in
			// the nearby-discovery builder.
			arounLv.setVisibility(View.GONE);
			discoveryTypeTv.setVisibility(View.VISIBLE);
			CtsViewUtil.setGoneIfTextNone(discoveryTypeTv, card.typeText);//周边类型
		}else{
			arounLv.setVisibility(View.VISIBLE);
			discoveryTypeTv.setVisibility(View.GONE);
			CtsViewUtil.setGoneIfTextNone(aroundTv, card.typeText);//周边
			CtsViewUtil.setGoneIfTextNone(aroundTypeTv, card.subTypeText);//周边类型
			// Sub divider follows whether subTypeText is empty, as in the nearby-discovery
			// builder.
			if(TextUtils.isEmpty(card.subTypeText)){
				convertView.findViewById(R.id.around_sub_divider).setVisibility(View.GONE);
			}else{
				convertView.findViewById(R.id.around_sub_divider).setVisibility(View.VISIBLE);
			}
		}
		// 分割线
		View divider = convertView.findViewById(R.id.around_discovery_divider);// 分割线
		if (isFooterPosition(position)) {
			divider.setVisibility(View.INVISIBLE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		//点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DiscoveryItemMapper.logItemClick(item, 0);
				CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
				DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
			}
		});
		return convertView;
	}
	
	

	/**
	 * 美图游记
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getBeautyTravelView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_beauty_travel_item, null, false);
		}
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		// When photosTravelNotesModel is null the row is returned without any field or listener
		// being bound, after exposure is already logged.
		if(item.photosTravelNotesModel != null){
			final PhotosTravelNotesInformationModel photosModel = item.photosTravelNotesModel;
			TextView beautyTitle = (TextView) convertView.findViewById(R.id.beauty_title);// 标题
			ImageView beautyImgOne = (ImageView) convertView.findViewById(R.id.beauty_img1);// 图1
			ImageView beautyImgTwo = (ImageView) convertView.findViewById(R.id.beauty_img2);// 图2
			ImageView beautyImgThree = (ImageView) convertView.findViewById(R.id.beauty_img3);// 图3
			View rightTwoImg = convertView.findViewById(R.id.right_img2);// 右侧小图容器
			CtripCircleImageView headlineImg = (CtripCircleImageView) convertView.findViewById(R.id.headline_img);// 头像
			TextView headlineNameAddressTv = (TextView) convertView.findViewById(R.id.headline_name_address_tv);// 名字地址
			TextView headlineRedNumTv = (TextView) convertView.findViewById(R.id.headline_red_num_tv);// 阅读数
			//标题
			CtsViewUtil.setGoneIfTextNone(beautyTitle, photosModel.title);
			//图
			int bigImgPadding = ScheduleUtilV2.dip2px(convertView.getContext(),40f);//父容器padding
			// Image sizes are derived from the screen width. On a 1080 px screen with a 3.0
			// density, the 40 dp padding is 120 px, so the full width is 960 and the height is 960
			// × 9 / 16 = 540.
			int oneImgWidth = ScheduleUtilV2.getScreenWidth() - bigImgPadding;//一张大图宽度
			int oneImgHeight = oneImgWidth * 9/16;//一张大图高度
			// Small image side: (960 × 9 − 32) / 32 = 8608 / 32 = 269 px in integer division, so
			// two stacked squares (538 px) fit in the 540 px column.
			int twoImgWidth = (oneImgWidth * 9 - 32)/32;//小图宽度
			//图1
			ViewGroup.LayoutParams oneimgParams = beautyImgOne.getLayoutParams();
			// The large image takes the rest of the width minus a 2 px gap: 960 − 269 − 2 = 689 px
			// wide and 540 px tall.
			oneimgParams.width = oneImgWidth - twoImgWidth - 2;
			oneimgParams.height = oneImgHeight;
			beautyImgOne.setLayoutParams(oneimgParams);
			//右侧小图容器
			ViewGroup.LayoutParams rightTwoImgParams = rightTwoImg.getLayoutParams();
			// The right column is as wide as a small image and as tall as the large one, matching
			// the example's 269 × 540.
			rightTwoImgParams.width = twoImgWidth;
			rightTwoImgParams.height = oneImgHeight;
			rightTwoImg.setLayoutParams(rightTwoImgParams);
			//两张小图
			ViewGroup.LayoutParams twoImgParams = beautyImgTwo.getLayoutParams();
			twoImgParams.width = twoImgWidth;
			twoImgParams.height = twoImgWidth;
			beautyImgTwo.setLayoutParams(twoImgParams);
			// Both small images get the same LayoutParams object, so any later change to it
			// affects both.
			beautyImgThree.setLayoutParams(twoImgParams);
			//多图处理
			ArrayList<ImageInfoModel> imgList = photosModel.imageList;
			// Images are filled in list order: index 0 goes to the large view, 1 and 2 to the
			// small ones. Slots without an image get only the placeholder color, so a one-image
			// list shows two gray small squares.
			if(imgList != null && imgList.size() > 0){
				ScheduleUtilV2.loadImageByBackground(imgList.get(0).imageUrl,beautyImgOne, R.color.cts_color_f5f5f5);
				if(imgList.size() > 1){
					ScheduleUtilV2.loadImageByBackground(imgList.get(1).imageUrl,beautyImgTwo, R.color.cts_color_f5f5f5);
				}else {
					beautyImgTwo.setBackgroundResource(R.color.cts_color_f5f5f5);
				}
				if(imgList.size() > 2){
					ScheduleUtilV2.loadImageByBackground(imgList.get(2).imageUrl,beautyImgThree, R.color.cts_color_f5f5f5);
				}else {
					beautyImgThree.setBackgroundResource(R.color.cts_color_f5f5f5);
				}
			}else{
				// An empty or null image list leaves all three views as placeholder color.
				beautyImgOne.setBackgroundResource(R.color.cts_color_f5f5f5);
				beautyImgTwo.setBackgroundResource(R.color.cts_color_f5f5f5);
				beautyImgThree.setBackgroundResource(R.color.cts_color_f5f5f5);
			}
			// 头像
			ScheduleUtilV2.loadImage(photosModel.authorImage, headlineImg,R.drawable.cts_circle_f5f5f5);
			// 名字地址
			headlineNameAddressTv.setText(Html.fromHtml("<font color=#999999>"
					+ CtsStringUtil.getStrChinese(photosModel.author, 6) + " 在</font><font color=#f59211>"
					+ photosModel.districtName + "</font>"));
			// 阅读
			if(!("0".equals(photosModel.viewCount)) && !(TextUtils.isEmpty(photosModel.viewCount))){
				headlineRedNumTv.setVisibility(View.VISIBLE);
				headlineRedNumTv.setText(convertView.getResources().getString(R.string.cts_read_count_txt,photosModel.viewCount));
			}else{
				headlineRedNumTv.setVisibility(View.GONE);
			}
			// 分割线
			View divider = convertView.findViewById(R.id.beauty_divider);// 分割线
			// Divider hidden but space kept on the footer row.
			if (isFooterPosition(position)) {
				divider.setVisibility(View.INVISIBLE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}
			//点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DiscoveryItemMapper.logItemClick(item, 0);
					CtsStatusSysMgr.isJumpByUrl(photosModel.jumpUrl);
					DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
				}
			});
		}
		return convertView;
	}

	/**
	 * 当季活动
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getSeasonActivityView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_season_activity_item, null, false);
		}
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		// When marketingActivitiesModel is null the row is returned unbound, after exposure is
		// already logged.
		if(item.marketingActivitiesModel != null){
			final MarketingActivitiesInformationModel marketingActivitiesModel = item.marketingActivitiesModel;
			final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.seaon_container);//分页标签的容器
			final ViewPager viewPager = (ViewPager) convertView.findViewById(R.id.seaon_viewpager);
			// The pager's tag holds the page ImageViews made on earlier binds of this recycled
			// row; reusing them avoids creating new views each time the row is shown.
			ArrayList<ImageView> listViews = (ArrayList<ImageView>) viewPager.getTag();
			if (listViews == null) {
				listViews = new ArrayList<ImageView>();
			}
			final ArrayList<MarketingActivityInformationModel> acitivityList = marketingActivitiesModel.marketingActivityList;
			int index = 0;
			// Restores the page last selected for this discoveryId. A stored 5 with 3 activities
			// falls back to page 0, since pages run 0 to 2.
			if(pagePositions != null && pagePositions.containsKey(item.discoveryId)){//该图集活动模块页码存在，定位显示的页码
				// A stored index equal to or larger than the activity count falls back to 0.
				index = pagePositions.get(item.discoveryId) >= acitivityList.size() ? 0 : pagePositions.get(item.discoveryId) ;
			}
			// 分页标签dots
			final int pageSize = acitivityList.size();
			// One indicator dot is built per activity, so the dot count always equals the page
			// count.
			ImageView[] imageViews = new ImageView[pageSize];
			// The dot container is emptied first, because a recycled row still holds dots from its
			// previous item.
			layout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 5;
			params.rightMargin = 5;
			//设置ViewPager的高度
			ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// Page height is fixed at 100 dp; these params are only applied to page views created
			// in this bind, not to reused ones.
			layoutParams.height = ScheduleUtilV2.dip2px(100f);
			for (int i = 0; i < imageViews.length; i++) {
				ImageView imageView = new ImageView(convertView.getContext());
				imageView.setLayoutParams(new LinearLayout.LayoutParams(4, 4));
				imageViews[i] = imageView;
				// The dot at the restored index gets the selected drawable and the rest the other
				// one; with index 1 and three pages, dot 1 is selected and dots 0 and 2 are not.
				if (i == index) {
					imageViews[i].setBackgroundResource(R.drawable.cts_circle_grey);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.cts_circle_gray);
				}
				layout.addView(imageView, params);
			}
			// A single page needs no indicator, so the dot row shows only when there are two or
			// more pages.
			layout.setVisibility(imageViews.length > 1 ? View.VISIBLE : View.GONE);
			if (listViews.size() < acitivityList.size()) {// 新增
				// Grows the reused list up to the activity count: with 1 cached view and 3
				// activities, 2 new placeholder ImageViews are added.
				int addNum = acitivityList.size() - listViews.size();
				for (int i = 0; i < addNum; i++) {
					ImageView view = new ImageView(convertView.getContext());
					view.setLayoutParams(layoutParams);
					view.setBackgroundResource(R.color.cts_color_f5f5f5);
					view.setScaleType(ImageView.ScaleType.CENTER_CROP);
					listViews.add(view);
				}
			} else {// 移除
				// Shrinks the reused list from the front: with 4 cached views and 2 activities,
				// the first 2 are removed. The loop stops at removeNum 0 or the end of the list.
				int removeNum = listViews.size() - acitivityList.size();
				for (Iterator iterator = listViews.iterator(); iterator.hasNext()
						&& (removeNum > 0); removeNum--) {
					iterator.next();
					iterator.remove();

				}
			}
			// ImageView赋值
			for (int i = 0; i < listViews.size(); i++) {
				// After the resize the view list and the activity list have the same length, so
				// each index pairs a page view with its activity, whose image and jump URL it now
				// shows.
				final ImageView view = listViews.get(i);
				final MarketingActivityInformationModel activity = acitivityList.get(i);
				ScheduleUtilV2.loadImageByBackground(activity.image,view, R.color.cts_color_f5f5f5);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DiscoveryItemMapper.logItemClick(item, 0);
						CtsStatusSysMgr.isJumpByUrl(activity.jumpUrl);
						DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
					}
				});
			}
			// 填充ViewPager的数据适配器
			ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(convertView.getContext());
			imagePagerAdapter.setImages(listViews);
			// Listeners from earlier binds of this recycled pager are removed before the new one
			// is added; otherwise each bind would stack another listener writing old discoveryIds.
			viewPager.clearOnPageChangeListeners();
			viewPager.setAdapter(imagePagerAdapter);
			// The adapter must be set before setCurrentItem, or there are no pages to select; the
			// listener is added after, so restoring the page does not record it again.
			viewPager.setCurrentItem(index);
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Recreates the map if it is null, so a page change can always be stored.
					if (pagePositions == null) {
						pagePositions = new HashMap<String, Integer>();
					}
					// Stores the selected page under this row's discoveryId and moves the
					// indicator; the captured layout is the dot container of this bind.
					pagePositions.put(item.discoveryId, position);
					updatePageIndicator(layout, position);//刷新页码
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {												
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// Saves the resized view list on the pager so the next bind of this row reuses it.
			convertView.findViewById(R.id.seaon_viewpager).setTag(listViews);
			// 分割线
			View divider = convertView.findViewById(R.id.seaon_divider);// 分割线
			if (isFooterPosition(position)) {
				divider.setVisibility(View.INVISIBLE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	/**
	 * 更新页码标签
	 * @param layout
	 * @param index
	 */
	private void updatePageIndicator(final ViewGroup layout, final int index) {
		// Walks all dot children: the child at index gets the selected drawable, every other
		// ImageView child the unselected one. With 3 dots and index 2, dots 0 and 1 become
		// unselected and dot 2 selected. A null layout does nothing.
		if (layout != null) {
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = layout.getChildAt(i);
				if (view instanceof ImageView && i != index) {
					((ImageView) view).setImageResource(R.drawable.cts_circle_gray);
				}
				if (view instanceof ImageView && i == index) {
					((ImageView) view).setImageResource(R.drawable.cts_circle_grey);
				}
			}
		}
	}
	/**
	 * 浏览足迹
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getBrowseHistoryView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_browse_history_item, null, false);
		}
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		DiscoveryUvTracker.getInstance().recordItem(item.discoveryId);//日志收集-UV
		// When latestBrowseModel is null the row is returned unbound, after exposure is already
		// logged.
		if(item.latestBrowseModel != null){
			final SimpleBrowseInformationModel browseModel = item.latestBrowseModel;
			TextView browseTv = (TextView) convertView.findViewById(R.id.browse);// 浏览文案
			TextView browseContentTv = (TextView) convertView.findViewById(R.id.browse_content);// 浏览内容
			ImageView browseImg = (ImageView) convertView.findViewById(R.id.browse_img);// 浏览图片
			//浏览 文案
			CtsViewUtil.setGoneIfTextNone(browseTv, item.moduleName);
			//内容
			CtsViewUtil.setGoneIfTextNone(browseContentTv, browseModel.text);
			//图片
			if(TextUtils.isEmpty(browseModel.image)){
				// The image is hidden when there is no image URL, and loaded otherwise.
				browseImg.setVisibility(View.GONE);
			}else {
				browseImg.setVisibility(View.VISIBLE);
				ScheduleUtilV2.loadImageByBackground(browseModel.image,browseImg, R.color.cts_color_f5f5f5);
			}
			// 分割线
			View divider = convertView.findViewById(R.id.history_divider);// 分割线
			// Divider hidden but space kept on the footer row.
			if (isFooterPosition(position)) {
				divider.setVisibility(View.INVISIBLE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}
			//点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DiscoveryItemMapper.logItemClick(item, 0);
					CtsStatusSysMgr.isJumpByUrl(browseModel.jumpUrl);
					DiscoveryUvTracker.getInstance().reportItemIds(item.discoveryId);
				}
			});
		}
		return convertView;
	}

	/**
	 * 门票推荐
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getTicketView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		// Ticket row: exposure is not logged here but per ticket in bindTicketView, and only when
		// selectedTicketsModel is non-null.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_ticket_item, null,
					false);
		}
		if (item.selectedTicketsModel != null) {
			View mTicketView1 = convertView.findViewById(R.id.ticket_lv1);
			View mTicketView2 = convertView.findViewById(R.id.ticket_lv2);
			View mTicketView3 = convertView.findViewById(R.id.ticket_lv3);
			final SelectedTicketsInformationModel mTicketModel = item.selectedTicketsModel;
			ArrayList<SelectedTicketInformationModel> list = mTicketModel.ticketList;
			// Only slots with a matching ticket are bound. Slots beyond the list size are hidden.
			mTicketView1.setVisibility(View.GONE);
			mTicketView2.setVisibility(View.GONE);
			mTicketView3.setVisibility(View.GONE);
			// Slots are filled in order up to three tickets: a list of 2 binds slots 1 and 2 and
			// leaves slot 3 hidden; entries past the third are not shown.
			if (list != null && !list.isEmpty()) {
				bindTicketView(mTicketView1, 0, item);
				if (list.size() > 1) {
					bindTicketView(mTicketView2, 1, item);
				}
				if (list.size() > 2) {
					bindTicketView(mTicketView3, 2, item);
				}
			}
			TextView tagInfo = (TextView) convertView.findViewById(R.id.ticket_tag_info);
			// The tag and the module name are set for the whole row, apart from the three ticket
			// slots.
			CtsViewUtil.setGoneIfTextNone(tagInfo, mTicketModel.tag);
			TextView ticketTypeTv = (TextView) convertView.findViewById(R.id.ticket_type_tv);
			CtsViewUtil.setGoneIfTextNone(ticketTypeTv, item.moduleName);
			// 分割线
			View divider = convertView.findViewById(R.id.ticket_divider);// 分割线
			// Divider hidden but space kept on the footer row.
			if (isFooterPosition(position)) {
				divider.setVisibility(View.INVISIBLE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * 门票绑定
	 */
	protected void bindTicketView(View itemview, final int position,
			final DiscoveryItemInformationModel item) {
		// Binds a slot only when the view exists, the ticket list is non-null and position is
		// within its size; otherwise the slot is left as it is.
		if (itemview != null && item.selectedTicketsModel.ticketList != null
				&& position < item.selectedTicketsModel.ticketList.size()) {
			final SelectedTicketInformationModel model = item.selectedTicketsModel.ticketList.get(position);
			// A null entry in the list hides its slot instead of binding it.
			if (model == null) {
				itemview.setVisibility(View.GONE);
			} else {
				//埋点
				DiscoveryUvTracker.getInstance().recordItem(model.discoveryId);
				// Exposure is logged per ticket: the UV id is the ticket's own discoveryId, and
				// the BI log uses the row item with the slot position.
				DiscoveryItemMapper.logBiExposure(item, position);//EBU
				itemview.setVisibility(View.VISIBLE);
				ImageView ticketImg = (ImageView) itemview.findViewById(R.id.ticket_img);
				TextView ticketName = (TextView) itemview.findViewById(R.id.ticket_name);
				TextView ticketPriceSale = (TextView) itemview.findViewById(R.id.ticket_price_sale);
				TextView ticketPriceOrigin = (TextView) itemview.findViewById(R.id.ticket_price_origin);
				View yuanTv = (View) itemview.findViewById(R.id.yuan_tv);
				// Three slots share the width left after 60 dp. On a 1080 px screen with a 3.0
				// density: (1080 − 180) / 3 = 300 px wide, and the image height is 300 × 3 / 4 =
				// 225 px.
				int imgWidth = (ScheduleUtilV2.getScreenWidth() - ScheduleUtilV2.dip2px(itemview.getContext(), 60f)) / 3;//单个大图宽度
				int imgHeight = imgWidth * 3 / 4;//大图高度
				// The cast needs the slot's parent to be a LinearLayout; the slot keeps the
				// computed width and wraps its content height.
				LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) itemview.getLayoutParams();
				llParams.width = imgWidth;
				llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				itemview.setLayoutParams(llParams);
				//图
				ViewGroup.LayoutParams imgParams = ticketImg.getLayoutParams();
				imgParams.width = imgWidth;
				imgParams.height = imgHeight;
				ticketImg.setLayoutParams(imgParams);
				ScheduleUtilV2.loadImageByBackground(model.image,ticketImg, R.color.cts_color_f5f5f5);
				//门票名称
				ticketName.setText(model.productName);
				//门票售价
				if(!(TextUtils.isEmpty(model.minPrice))){
					ticketPriceSale.setVisibility(View.VISIBLE);
					// The price and a trailing unit character are styled apart: for minPrice "99"
					// the text is "99元", with the price style on range 0–2 and the unit style on
					// range 2–3.
					SpannableStringBuilder str = new SpannableStringBuilder(model.minPrice + "元");
					TextAppearanceSpan tSpan = new TextAppearanceSpan(itemview.getContext(), R.style.text_17_f79300);
					str.setSpan(tSpan,0,model.minPrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//字体大小
					TextAppearanceSpan tSpanText = new TextAppearanceSpan(itemview.getContext(), R.style.text_11_999999);
					str.setSpan(tSpanText,model.minPrice.length(),model.minPrice.length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//字体大小
					ticketPriceSale.setText(str);
				}else{
					ticketPriceSale.setVisibility(View.GONE);
				}
				//原价
				if(!(TextUtils.isEmpty(model.originalPrice))){
					// The original price is drawn struck through, and its unit label shows or
					// hides with it.
					ticketPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					ticketPriceOrigin.setText(model.originalPrice);
					ticketPriceOrigin.setVisibility(View.VISIBLE);
					yuanTv.setVisibility(View.VISIBLE);
				}else{
					ticketPriceOrigin.setVisibility(View.GONE);
					yuanTv.setVisibility(View.GONE);
				}
				//点击事件
				itemview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click logs with the slot position and reports the ticket's own id,
						// so each slot is tracked on its own.
						DiscoveryItemMapper.logItemClick(item, position);//EBU
						CtsStatusSysMgr.isJumpByUrl(model.jumpUrl);
						DiscoveryUvTracker.getInstance().reportItemIds(model.discoveryId);
					}
				});
			}
		}

	}
	/**
	 * 清空pagePositions
	 */
	public void clearPagePositions() {
		// Empties the saved pager pages; a null or already empty map is left alone.
		if (pagePositions != null && !pagePositions.isEmpty()) {
			pagePositions.clear();
		}
	}
	
	/**
	 * 直播实况
	 * @param convertView
	 * @param item
	 * @param position
	 * @return
	 */
	protected View getLiveStreamingView(View convertView,
			final DiscoveryItemInformationModel item, final int position) {
		// Live-stream row: one header title and up to two live entries shown side by side.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts_no_trip_live_streaming_item, null, false);
		}
		convertView.getContext();
		View liveStreamingView = convertView.findViewById(R.id.liveStreamingView);// 有2条 实况
		TextView liveStreamingHeadTitleTv = (TextView) convertView.findViewById(R.id.liveStreamingHeadTitleTv);// 标题名称					
		//实况 1 图片 标题 作者 位置 观看数目
		View liveStreamingOne = convertView.findViewById(R.id.liveStreamingOne);// 实况1容器
		ImageView liveStreamingPicOneIv = (ImageView) convertView.findViewById(R.id.liveStreamingPicOneIv);// 实况图片1
		TextView liveStreamingLocationOneTv = (TextView) convertView.findViewById(R.id.liveStreamingLocationOneTv);// 实况位置1Tv
		TextView liveStreamingTitleOneTv = (TextView) convertView.findViewById(R.id.liveStreamingTitleOneTv);// 实况标题1Tv
		CtripCircleImageView	liveStreamingUserIconOneIv = (CtripCircleImageView) convertView.findViewById(R.id.liveStreamingUserIconOneIv);// 实况用户图标1Iv
		TextView liveStreamingUserNameOneTv = (TextView) convertView.findViewById(R.id.liveStreamingUserNameOneTv);// 实况用户名称1Tv
		TextView liveStreamingUserNumOneTv = (TextView) convertView.findViewById(R.id.liveStreamingUserNumOneTv);// 实况观看人数1Tv
		//实况 2 图片 标题 作者 位置 观看数目
		View liveStreamingTwo = convertView.findViewById(R.id.liveStreamingTwo);// 实况2容器
		ImageView liveStreamingPicTwoIv = (ImageView) convertView.findViewById(R.id.liveStreamingPicTwoIv);// 实况图片2
		TextView liveStreamingLocationTwoTv= (TextView) convertView.findViewById(R.id.liveStreamingLocationTwoTv);// 实况位置2Tv
		TextView liveStreamingTitleTwoTv = (TextView) convertView.findViewById(R.id.liveStreamingTitleTwoTv);// 实况标题2Tv
		CtripCircleImageView	liveStreamingUserIconTwoIv = (CtripCircleImageView) convertView.findViewById(R.id.liveStreamingUserIconTwoIv);// 实况用户图标2Iv
		TextView liveStreamingUserNameTwoTv = (TextView) convertView.findViewById(R.id.liveStreamingUserNameTwoTv);// 实况用户名称2Tv
		TextView liveStreamingUserNumTwoTv = (TextView) convertView.findViewById(R.id.liveStreamingUserNumTwoTv);// 实况观看人数2Tv
		//底部 直播实况Tv
		TextView liveStreamingTitle = (TextView) convertView.findViewById(R.id.liveStreamingTitle);// 直播实况Tv	
		// Exposure is logged before the null check, so it is logged even when liveModel is null
		// and nothing else is bound.
		final LivesInformationModel liveModel = item.liveModel;
		DiscoveryItemMapper.logBiExposure(item, 0);//日志收集-EBU
		if(liveModel != null){
			// 标题
			String lefwhiteStr = "";
			// The header is padded by two spaces per character of "HOT" plus two more, 3 × 2 + 2 =
			// 8 spaces, to leave room for the label in front of it; an empty title gets no
			// padding.
			if(!(TextUtils.isEmpty(liveModel.title))){
				for (int i = 0; i < "HOT".length(); i++) { //左边空出 三个字的距离
					lefwhiteStr += "  ";
				}
				lefwhiteStr += "  ";//三个字+两个空格
			}
			CtsViewUtil.setGoneIfTextNone(liveStreamingHeadTitleTv, lefwhiteStr + liveModel.title);	
			//遍历直播集合
			final ArrayList<LiveInformationModel> livesList = liveModel.livesList;
			//埋点
			for(LiveInformationModel live : livesList){
				// Each live entry's own discoveryId is recorded for UV, including entries that are
				// not shown.
				DiscoveryUvTracker.getInstance().recordItem(live.discoveryId);
			}
			// The two-entry panel is shown only when the list has exactly two entries; any other
			// count hides it.
			if(livesList.size() == 2){
				liveStreamingView.setVisibility(View.VISIBLE);
				//一图片 地点 标题 作者头像 作者名称 观看次数
				final LiveInformationModel live1 = livesList.get(0);
				//图片
				ScheduleUtilV2.loadImageByBackground(live1.image,liveStreamingPicOneIv, R.color.cts_color_f5f5f5);
				//地点
				CtsViewUtil.setGoneIfTextNone(liveStreamingLocationOneTv, live1.tag);
				//标题
				CtsViewUtil.setGoneIfTextNone(liveStreamingTitleOneTv, live1.title);
				//作者头像
				ScheduleUtilV2.loadImage(live1.authorImage,liveStreamingUserIconOneIv, R.color.cts_color_f5f5f5);
				//作者名称
				CtsViewUtil.setDefaultIfTextNone(liveStreamingUserNameOneTv, live1.author, "");
				// The viewer count is joined with a unit label before it is set.
				CtsViewUtil.setGoneIfTextNone(liveStreamingUserNumOneTv, live1.viewCount+" 观看");
				//点击事件
				liveStreamingOne.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DiscoveryItemMapper.logItemClick(item, 0);
						CtsStatusSysMgr.isJumpByUrl(live1.jumpUrl);
						// Entry one's click logs against the row item with slot 0 and reports the
						// entry's own id.
						DiscoveryUvTracker.getInstance().reportItemIds(live1.discoveryId);
					}
				});
				//二
				final LiveInformationModel live2 = livesList.get(1);
				//图片
				ScheduleUtilV2.loadImageByBackground(live2.image,liveStreamingPicTwoIv, R.color.cts_color_f5f5f5);
				//地点
				CtsViewUtil.setGoneIfTextNone(liveStreamingLocationTwoTv, live2.tag);
				//标题
				CtsViewUtil.setGoneIfTextNone(liveStreamingTitleTwoTv, live2.title);
				//作者头像
				ScheduleUtilV2.loadImage(live2.authorImage,liveStreamingUserIconTwoIv, R.color.cts_color_f5f5f5);
				//作者名称
				CtsViewUtil.setDefaultIfTextNone(liveStreamingUserNameTwoTv, live2.author, "");
				CtsViewUtil.setGoneIfTextNone(liveStreamingUserNumTwoTv, live2.viewCount+" 观看");
				//点击事件
				liveStreamingTwo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DiscoveryItemMapper.logItemClick(item, 0);
						CtsStatusSysMgr.isJumpByUrl(live2.jumpUrl);
						// Entry two's click also logs with slot 0 and reports its own id.
						DiscoveryUvTracker.getInstance().reportItemIds(live2.discoveryId);
					}
				});
			}else {
				// With any count other than two, the panel is hidden and its listeners and texts
				// keep whatever a previous bind set.
				liveStreamingView.setVisibility(View.GONE);
			}
			//直播实况
			CtsViewUtil.setGoneIfTextNone(liveStreamingTitle, item.moduleName);
			// 分割线
			View divider = convertView.findViewById(R.id.liveStreamingDivider);// 分割线
			// Divider hidden but space kept on the footer row.
			if (isFooterPosition(position)) {
				divider.setVisibility(View.INVISIBLE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
	
}
