/*
 * Binds the rows of a discovery feed list, with ten row kinds that each have their own layout and
 * bind method. Most bind methods do the same steps in order. They reuse the recycled row view or
 * inflate their layout through the inflater field. They log an exposure and record the row's id as
 * displayed, then fill the views from a DiscoveryCardModel or a module-specific sub-model. They
 * hide the divider on the tail row and attach click handlers that log, send a click UV and open a
 * jump URL. Two pieces of state are shared: a per-card carousel page map that is cleared whenever
 * the list is replaced, and the ad video player bound most recently, which the public pause,
 * resume and release methods drive.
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

import ctrip.android.livestream.destination.foundation.player.CTLiveSimplePlayerView;
import ctrip.android.livestream.destination.foundation.player.state.CTLivePlayerCenterBtnEvent;
import ctrip.android.livestream.destination.foundation.player.state.CTLivePlayerControllerMode;
import ctrip.android.livestream.destination.foundation.player.state.CTLivePlayerPlayType;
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
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.model.DiscoveryCardModel;
import ctrip.android.schedule.common.model.LoadingItemModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsNetWorkUtils;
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
 * The bind methods are protected and take the row position, which they pass to isTailItem;
 * isTailItem reads getCount and getItem to decide whether the row's divider is hidden.
 */
public abstract class ScheduleDiscoveryBaseAdapter extends MyAdapter {

    /**
     * Row view-type ids 0 to 9, one per bind method; the javadoc above each bind method names the
     * id it renders, for example type 9 for the ad video row and type 8 for the nearby special
     * row.
     */
    public static final int TYPE_HEADLINE_TRAVEL_ITEM = 0;
    public static final int TYPE_SALE_ITEM = 1;
    public static final int TYPE_AROUND_LOW_ITEM = 2;
    public static final int TYPE_BEAUTY_TRAVEL_ITEM = 3;
    public static final int TYPE_SEASON_ACTIVITY_ITEM = 4;
    public static final int TYPE_BROWSE_HISTORY_ITEM = 5;
    public static final int TYPE_SELECT_TICKET_ITEM = 6;
    public static final int TYPE_LIVE_STREAMING_ITEM = 7;
    public static final int TYPE_NEARBY_SPECIAL_ITEM = 8;
    public static final int TYPE_AD_VEDIO_ITEM = 9;
    //item是否是尾部，book与loading有互斥
    protected boolean isTailItem(int position) {
        // The tail is the last data row. When the list ends with a LoadingItemModel placeholder,
        // the tail is the row before it: with 10 items and loading at index 9, index 8 is the
        // tail. Otherwise index count-1 is the tail only if that item is a
        // DiscoveryItemInformationModel. Every other position returns false.
        if (position == getCount() - 2) {
            return getItem(getCount() - 1) instanceof LoadingItemModel;
        } else if (position == getCount() - 1) {
            return getItem(getCount() - 1) instanceof DiscoveryItemInformationModel;
        }
        return false;
    }



    @Override
    public void setItemList(List list) {
        // Replacing the list also empties the saved carousel pages, so a page index stored under a
        // discoveryId from the old data is not restored into rows built from the new list.
        super.setItemList(list);
        clearSeasonIndex();
    }

    //向上滑动加载中数据
    protected boolean isLoading = false;

    /**
     * This field is not assigned in this class, so it must be set before any bind method receives
     * a null contentView; each bind method inflates its layout through it.
     */
    protected LayoutInflater inflater;

    public ScheduleDiscoveryBaseAdapter() {

    }

    /**
     * 头条旅行，第0类型
     */
    protected View bindHeadlineItem(View contentView, final DiscoveryItemInformationModel model, final int position) {
        // A non-null contentView is reused as is, so it must come from the same layout: the
        // findViewById lookups below assume the headline layout's ids.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_no_trip_headline_travel_item, null, false);
        }
        // Exposure is logged with index 0 and the discoveryId is recorded as displayed on every
        // bind, so both calls run again each time this row is rebound while scrolling.
        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        final TextView headlineTitle = (TextView) contentView.findViewById(R.id.headline_title);
        final TextView subTitle = (TextView) contentView.findViewById(R.id.headline_sub_title);
        final ImageView headlineProBtn = (ImageView) contentView.findViewById(R.id.headline_product_img);
        final TextView isBest = (TextView) contentView.findViewById(R.id.best_tv);
        final CtripCircleImageView headlineImg = (CtripCircleImageView) contentView.findViewById(R.id.headline_img);
        final TextView authorName = (TextView) contentView.findViewById(R.id.headline_name_address_tv);
        TextView readNum = (TextView) contentView.findViewById(R.id.headline_red_num_tv);
        // All text, images and the jump URL below are read from the card built from the model, not
        // from the model's own fields.
        final DiscoveryCardModel card = CtsDiscoveryHasTripHelper.getDiscoveryModel(model);

        // The tag label is hidden when bestTag is empty; in that case the title below also gets no
        // leading padding.
        CtsViewUtil.setGoneIfTextNone(isBest, card.bestTag);
        String best = "";
        // Pads the start of the title with three spaces per tag character plus two more, leaving
        // blank room sized to the tag. For example, a 2-character tag gives 3×2+2 = 8 spaces.
        if (!TextUtils.isEmpty(card.bestTag)) {
            int len = card.bestTag.length();
            for (int i = 0; i < len; i++) {
                best += "   ";
            }
            best += "  ";
        }
        CtsViewUtil.setGoneIfTextNone(headlineTitle, best + card.title);
        // When there is a subtitle it takes part of the height, so the title is capped at 2 lines
        // with a subtitle and at 4 lines without one.
        if (!TextUtils.isEmpty(card.subTitle)) {
            headlineTitle.setMaxLines(2);
        } else {
            headlineTitle.setMaxLines(4);
        }
        CtsViewUtil.setGoneIfTextNone(subTitle, card.subTitle);
        ScheduleUtilV2.loadBitmap(card.imageUrl, headlineProBtn, R.color.cts_color_f5f5f5);

        // Module types 107, 501 and 502 hide the round author image and show the card's type name
        // in green in place of the author and location line.
        if (model.moduleType == 107
                || model.moduleType == 501
                || model.moduleType == 502) {
            headlineImg.setVisibility(View.GONE);
            authorName.setText(card.typeName);
            authorName.setTextColor(contentView.getResources().getColor(R.color.cts_color_0bc376));
        } else {
            headlineImg.setVisibility(View.VISIBLE);
            // The author line is the shortened author name in grey, followed by " 在" and the
            // district name in orange, rendered through Html.fromHtml font tags.
            ScheduleUtilV2.loadBitmap(card.authorImage, headlineImg, R.drawable.cts_circle_f5f5f5);
            authorName.setText(Html.fromHtml("<font color=#999999>" + CtsStringUtil.getStrChinese(card.authorName, 6)
                    + " 在</font>" + "<font color=#f59211>" + card.districtName + "</font>"));
        }

        // A view count of "0" or an empty one hides the read-count label instead of showing zero
        // reads.
        if ("0".equals(card.viewCount) || TextUtils.isEmpty(card.viewCount)) {
            readNum.setVisibility(View.GONE);
        } else {
            readNum.setVisibility(View.VISIBLE);
            readNum.setText(contentView.getResources().getString(R.string.cts_read_count_txt, card.viewCount));
        }

        View divider = contentView.findViewById(R.id.headline_divider);
        // The tail row hides its divider with INVISIBLE rather than GONE, so the row keeps the
        // same height as the others.
        if (isTailItem(position)) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Each bind sets a new listener, replacing the one left by the row's previous item, so the
        // closure always refers to the model and card now shown.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is logged with index 0, the same index the exposure used; the click UV
                // is sent before the app navigates to the card's jumpUrl.
                CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
            }
        });

        return contentView;
    }

    /**
     * 精选特价，第1类型
     */
    protected View bindSaleItem(View contentView, final DiscoveryItemInformationModel model, final int position) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_no_trip_sale_item, null, false);
        }

        // Performs the same exposure and displayed-UV steps as the headline row, on every bind.
        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        final TextView saleTitle = (TextView) contentView.findViewById(R.id.sale_title);
        TextView subTitle = (TextView) contentView.findViewById(R.id.sale_sub_title);
        ImageView saleProImg = (ImageView) contentView.findViewById(R.id.sale_product_img);
        TextView isBest = (TextView) contentView.findViewById(R.id.sale_tv);
        TextView saleTypeTv = (TextView) contentView.findViewById(R.id.sale_type_tv);
        TextView tagInfo = (TextView) contentView.findViewById(R.id.tag_info);
        final DiscoveryCardModel card = CtsDiscoveryHasTripHelper.getDiscoveryModel(model);
        int maxLines;
        // Modules 302, 303 and 309 to 312 cap the title at 3 lines; 301, 307 and every other
        // module allow 4 lines.
        switch (model.moduleType) {
            case 301:
            case 307:
                maxLines = 4;
                break;
            case 302:
            case 303:
            case 309:
            case 310:
            case 311:
            case 312:
                maxLines = 3;
                break;
            default:
                maxLines = 4;
                break;
        }

        saleTitle.setMaxLines(maxLines);

        CtsViewUtil.setGoneIfTextNone(isBest, card.bestTag);
        String best = "";
        // Uses the same tag padding as the headline row: three spaces per tag character plus two,
        // so a 3-character tag gives 11 spaces.
        if (!TextUtils.isEmpty(card.bestTag)) {
            best = "";
            int len = card.bestTag.length();
            for (int i = 0; i < len; i++) {
                best += "   ";
            }
            best += "  ";
        }
        CtsViewUtil.setGoneIfTextNone(saleTitle, best + card.title);
        CtsViewUtil.setGoneIfTextNone(subTitle, card.subTitle);
        ScheduleUtilV2.loadBitmap(card.imageUrl, saleProImg, R.color.cts_color_f5f5f5);

        // The type name and the tag info are each hidden when empty, so a card missing either
        // shows no blank label.
        CtsViewUtil.setGoneIfTextNone(saleTypeTv, card.typeName);
        CtsViewUtil.setGoneIfTextNone(tagInfo, card.tagInfo);
        View divider = contentView.findViewById(R.id.sale_divider);
        if (isTailItem(position)) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // The click handler logs with index 0, sends the click UV, then opens the card's jumpUrl.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
            }
        });

        return contentView;

    }

    /**
     * 周边发现，第2类型
     */
    protected View bindAroundDiscoveryItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_no_trip_around_discovery_item, null, false);
        }

        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        TextView umTitle = (TextView) contentView.findViewById(R.id.around_discovery_title);
        TextView subTitle = (TextView) contentView.findViewById(R.id.around_discovery_sub_title);
        ImageView proImg = (ImageView) contentView.findViewById(R.id.around_discovery_product_img);
        TextView saleTypeTv = (TextView) contentView.findViewById(R.id.discovery_type_tv);

        View dicoveryLabel = contentView.findViewById(R.id.around_lv);
        TextView discoveryTv = (TextView) contentView.findViewById(R.id.around_tv);
        TextView discoverytypeTv = (TextView) contentView.findViewById(R.id.around_type_tv);
        // Title, subtitle and image come from the card; which type labels appear depends on the
        // module type checked next.
        final DiscoveryCardModel card = CtsDiscoveryHasTripHelper.getDiscoveryModel(model);
        CtsViewUtil.setGoneIfTextNone(umTitle, card.title);
        CtsViewUtil.setGoneIfTextNone(subTitle, card.subTitle);
        ScheduleUtilV2.loadBitmap(card.imageUrl, proImg, R.color.cts_color_f5f5f5);
        //发现和其他
        if (model.moduleType == 304
                || model.moduleType == 305
                || model.moduleType == 306
                || model.moduleType == 405) {
            // Modules 304, 305, 306 and 405 hide the label group and show only the single type
            // label.
            dicoveryLabel.setVisibility(View.GONE);
            saleTypeTv.setVisibility(View.VISIBLE);
            // The label was just made visible, but it is hidden again if typeName is empty, so an
            // empty type shows no label at all.
            CtsViewUtil.setGoneIfTextNone(saleTypeTv, card.typeName);
        } else {
            // Every other module shows the label group: the type name, the subtype name, and a
            // sub-divider between them that appears only when subTypeName is non-empty.
            dicoveryLabel.setVisibility(View.VISIBLE);
            saleTypeTv.setVisibility(View.GONE);
            CtsViewUtil.setGoneIfTextNone(discoveryTv, card.typeName);
            CtsViewUtil.setGoneIfTextNone(discoverytypeTv, card.subTypeName);
            if (TextUtils.isEmpty(card.subTypeName)) {
                contentView.findViewById(R.id.around_sub_divider).setVisibility(View.GONE);
            } else {
                contentView.findViewById(R.id.around_sub_divider).setVisibility(View.VISIBLE);
            }
        }
        View divider = contentView.findViewById(R.id.around_discovery_divider);
        // As in the other rows, only the tail row hides its divider, keeping the divider's space.
        if (isTailItem(position)) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // In this row the jump is started before the click UV is sent; the other rows send the UV
        // first.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
                CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
            }
        });

        return contentView;
    }

    /**
     * Holds the player of the ad video row bound most recently. Each bindAdVideoItem call
     * overwrites it, so the four methods below act on that one player only, and they do nothing
     * (or return false) until an ad video row has been bound.
     */
    CTLiveSimplePlayerView videoPlayerView = null;

    /**
     * Releases the stored player; the field keeps its reference afterwards.
     */
    public void releaseVedio() {
        if (videoPlayerView != null) {
            videoPlayerView.release();
        }
    }

    /**
     * Pauses the stored player, if any.
     */
    public void pauseVedio() {
        if (null != videoPlayerView) {
            videoPlayerView.pause();
        }
    }

    /**
     * Resumes the stored player, if any; it is not limited to Wi-Fi, unlike the resume performed
     * during binding.
     */
    public void resumeVedio() {
        if (videoPlayerView != null) {
            videoPlayerView.resume();
        }
    }

    /**
     * Returns false when no ad video row has been bound yet; otherwise returns the player's own
     * loaded state.
     */
    public boolean isLoadedVedio() {
        if (videoPlayerView != null) {
            return videoPlayerView.isLoaded();
        }
        return false;
    }

    /**
     * 广告视频，第9类型
     */
    protected View bindAdVideoItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_ad_vedio_item, null, false);
        }

        // Exposure and displayed UV are recorded on every bind, the same as in the other card
        // rows.
        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        TextView titleTv = (TextView) contentView.findViewById(R.id.cts_ad_title_tv);
        TextView moreTv = (TextView) contentView.findViewById(R.id.cts_ad_more_tv);
        // Stores this row's player in the shared field, so pauseVedio, resumeVedio and
        // releaseVedio act on it from now on.
        videoPlayerView = (CTLiveSimplePlayerView) contentView.findViewById(R.id.cts_ad_video);
        ImageView AdImageViewtv = (ImageView) contentView.findViewById(R.id.cts_ad_image);
        // Both media views start hidden; the branch below shows the player when the card has a
        // videoId, and the image otherwise.
        videoPlayerView.setVisibility(View.GONE);
        AdImageViewtv.setVisibility(View.GONE);

        final DiscoveryCardModel card = CtsDiscoveryHasTripHelper.getDiscoveryModel(model);
        CtsViewUtil.setGoneIfTextNone(titleTv, card.title);
        if (card != null) {
            // A non-zero videoId selects video playback; 0 selects a static image ad.
            if (card.videoId != 0) {
                videoPlayerView.setVisibility(View.VISIBLE);
                // A player whose video is already loaded is only resumed, and only when Wi-Fi is
                // connected. A player with a request still pending is left alone. A fresh player
                // is set up once.
                if (videoPlayerView.isLoaded()) {
                    if (CtsNetWorkUtils.isWifiConnected()) {
                        videoPlayerView.resume();
                    }
                } else if (!videoPlayerView.isRequest()) {
                    // Configures auto-play limited to Wi-Fi in controller mode, then mutes
                    // playback and shows the card image as the cover with the centre button
                    // hidden.
                    videoPlayerView.setVideoInfo(CTLivePlayerPlayType.AutoPlay_Wifi, (card.videoId), 2, CTLivePlayerControllerMode.Controller, true);
                    videoPlayerView.setMute(true);
                    videoPlayerView.setCoverUrl((card.imageUrl), 0, CTLivePlayerCenterBtnEvent.Hidden);
                }
            } else {
                AdImageViewtv.setVisibility(View.VISIBLE);
                ScheduleUtilV2.loadBitmap(card.imageUrl, AdImageViewtv);
                // A tap on the image logs the model's actionCode and opens jumpUrl through
                // CtsBusMgr, whereas the other rows go through CtsStatusSysMgr.
                AdImageViewtv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CtsActionLogUtil.logCode(model.actionCode);
                        CtsBusMgr.go2UrlPage(card.jumpUrl);
                    }
                });
            }

            // The "more" label acts the same as the image: it logs actionCode and opens jumpUrl.
            moreTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CtsActionLogUtil.logCode(model.actionCode);
                    CtsBusMgr.go2UrlPage(card.jumpUrl);
                }
            });

            // This lookup uses the same divider id as the around-discovery layout.
            View divider = contentView.findViewById(R.id.around_discovery_divider);
            if (isTailItem(position)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // A tap elsewhere on the row only logs the click and sends the UV; it opens no page.
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                    CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                }
            });
        }
        return contentView;
    }


    /**
     * 周边发现，第8类型
     */
    protected View bindNearbySpecialItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        // Binds the same way as bindAroundDiscoveryItem, but inflates its own layout, which uses
        // the same view ids.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_no_trip_nearby_special_discovery_item, null, false);
        }

        // Exposure and displayed UV are recorded on every bind.
        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        TextView umTitle = (TextView) contentView.findViewById(R.id.around_discovery_title);
        TextView subTitle = (TextView) contentView.findViewById(R.id.around_discovery_sub_title);
        ImageView proImg = (ImageView) contentView.findViewById(R.id.around_discovery_product_img);
        TextView saleTypeTv = (TextView) contentView.findViewById(R.id.discovery_type_tv);

        View dicoveryLabel = contentView.findViewById(R.id.around_lv);
        TextView discoveryTv = (TextView) contentView.findViewById(R.id.around_tv);
        TextView discoverytypeTv = (TextView) contentView.findViewById(R.id.around_type_tv);
        final DiscoveryCardModel card = CtsDiscoveryHasTripHelper.getDiscoveryModel(model);
        CtsViewUtil.setGoneIfTextNone(umTitle, card.title);
        CtsViewUtil.setGoneIfTextNone(subTitle, card.subTitle);
        ScheduleUtilV2.loadBitmap(card.imageUrl, proImg, R.color.cts_color_f5f5f5);
        //发现和其他
        if (model.moduleType == 304
                || model.moduleType == 305
                || model.moduleType == 306
                || model.moduleType == 405) {
            dicoveryLabel.setVisibility(View.GONE);
            saleTypeTv.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(saleTypeTv, card.typeName);
        } else {
            dicoveryLabel.setVisibility(View.VISIBLE);
            saleTypeTv.setVisibility(View.GONE);
            CtsViewUtil.setGoneIfTextNone(discoveryTv, card.typeName);
            CtsViewUtil.setGoneIfTextNone(discoverytypeTv, card.subTypeName);
            if (TextUtils.isEmpty(card.subTypeName)) {
                contentView.findViewById(R.id.around_sub_divider).setVisibility(View.GONE);
            } else {
                contentView.findViewById(R.id.around_sub_divider).setVisibility(View.VISIBLE);
            }
        }
        // Only the tail row hides its divider.
        View divider = contentView.findViewById(R.id.around_discovery_divider);
        if (isTailItem(position)) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // The click opens the card's jumpUrl, then sends the click UV.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                CtsStatusSysMgr.isJumpByUrl(card.jumpUrl);
                CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
            }
        });

        return contentView;
    }

    /**
     * 美哭旅行，第3类型
     */
    protected View bindBeautyTravelItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_beauty_travel_item, null, false);
        }

        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        // Reads the photo note model directly instead of building a card model. When the note is
        // null, the row's views and click listener are left as they were.
        final PhotosTravelNotesInformationModel beauty = model.photosTravelNotesModel;
        if (beauty != null) {
            TextView beautyTitle = (TextView) contentView.findViewById(R.id.beauty_title);
            ImageView img1 = (ImageView) contentView.findViewById(R.id.beauty_img1);
            ImageView img2 = (ImageView) contentView.findViewById(R.id.beauty_img2);
            ImageView img3 = (ImageView) contentView.findViewById(R.id.beauty_img3);
            View img2Root = contentView.findViewById(R.id.right_img2);

            CtripCircleImageView headImg = (CtripCircleImageView) contentView.findViewById(R.id.headline_img);
            TextView authorName = (TextView) contentView.findViewById(R.id.headline_name_address_tv);
            TextView readNum = (TextView) contentView.findViewById(R.id.headline_red_num_tv);

            CtsViewUtil.setGoneIfTextNone(beautyTitle, beauty.title);

            // Lays out one large image and a column of two square images across the screen width
            // minus 40dp. With bw = 1000px: h = 562 and w = (9000 − 32) / 32 = 280. So img1 is 718
            // × 562 (after removing 2px more), and each square is 280 × 280 inside a 280 × 562
            // column.
            int bw = ScheduleUtilV2.getScreenWidth() - ScheduleUtilV2.dip2px(contentView.getContext(), 40.0F);
            int h = bw * 9 / 16;
            int w = (bw * 9 - 32) / 32;


            ViewGroup.LayoutParams bparam = img1.getLayoutParams();
            bparam.width = bw - w - 2;
            bparam.height = h;
            img1.setLayoutParams(bparam);


            ViewGroup.LayoutParams param = img2Root.getLayoutParams();
            param.width = w;
            param.height = h;
            img2Root.setLayoutParams(param);

            // img2 and img3 are given the same LayoutParams object, so both are sized w × w.
            param = img2.getLayoutParams();
            param.width = w;
            param.height = w;
            img2.setLayoutParams(param);
            img3.setLayoutParams(param);

            ArrayList<ImageInfoModel> images = beauty.imageList;
            // Fills up to three image slots in list order. A slot with no image gets no drawable
            // and the light background, so a recycled row does not keep a previous note's picture;
            // a null or empty list clears all three slots.
            int imgSize = (images != null) ? images.size() : 0;
            if (imgSize > 0) {
                ImageInfoModel imgInfo = images.get(0);
                ScheduleUtilV2.loadBitmap(imgInfo.imageUrl, img1, R.color.cts_color_f5f5f5);
                if (imgSize > 1) {
                    imgInfo = images.get(1);
                    ScheduleUtilV2.loadBitmap(imgInfo.imageUrl, img2, R.color.cts_color_f5f5f5);
                } else {
                    img2.setImageDrawable(null);
                    img2.setBackgroundResource(R.color.cts_color_f5f5f5);
                }

                if (imgSize > 2) {
                    imgInfo = images.get(2);
                    ScheduleUtilV2.loadBitmap(imgInfo.imageUrl, img3, R.color.cts_color_f5f5f5);
                } else {
                    img3.setImageDrawable(null);
                    img3.setBackgroundResource(R.color.cts_color_f5f5f5);
                }
            } else {
                img1.setImageDrawable(null);
                img2.setImageDrawable(null);
                img3.setImageDrawable(null);
                img1.setBackgroundResource(R.color.cts_color_f5f5f5);
                img2.setBackgroundResource(R.color.cts_color_f5f5f5);
                img3.setBackgroundResource(R.color.cts_color_f5f5f5);
            }
            // The author avatar and author line use the same format as the headline row: grey
            // shortened name, " 在", then the district name in orange.
            ScheduleUtilV2.loadBitmap(beauty.authorImage, headImg, R.drawable.cts_circle_f5f5f5);
            authorName.setText(Html.fromHtml("<font color=#999999>" + CtsStringUtil.getStrChinese(beauty.author, 6)
                    + " 在</font>" + "<font color=#f59211>" + beauty.districtName + "</font>"));
            // A view count of "0" or an empty one hides the read count.
            if ("0".equals(beauty.viewCount) || TextUtils.isEmpty(beauty.viewCount)) {
                readNum.setVisibility(View.GONE);
            } else {
                readNum.setVisibility(View.VISIBLE);
                readNum.setText(contentView.getResources().getString(R.string.cts_read_count_txt, beauty.viewCount));
            }

            View divider = contentView.findViewById(R.id.beauty_divider);
            if (isTailItem(position)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // The click opens the note's own jumpUrl, not a card's, then sends the click UV for
            // the row's discoveryId.
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                    CtsStatusSysMgr.isJumpByUrl(beauty.jumpUrl);
                    CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                }
            });

        }
        return contentView;
    }

    // 季节活动的图片索引map
    private HashMap<String, Integer> seasonIndexMap = new HashMap<>();

    /**
     * 季节活动，第4类型
     */
    protected View bindSeasonActivityItem(View contentView, final DiscoveryItemInformationModel model,
                                          final int position) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_season_activity_item, null, false);
        }

        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        // When the model has no marketing activities, nothing below runs and the row is returned
        // as it was.
        final MarketingActivitiesInformationModel seasonTeam = model.marketingActivitiesModel;
        if (seasonTeam != null) {
            final LinearLayout root = (LinearLayout) contentView.findViewById(R.id.seaon_container);
            final ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.seaon_viewpager);
            // The ImageView pages built for this ViewPager are kept in its tag and reused across
            // rebinds, so a recycled row does not build new page views each time.
            @SuppressWarnings("unchecked")
            ArrayList<ImageView> imgViewList = (ArrayList<ImageView>) viewPager.getTag();
            if (imgViewList == null) {
                imgViewList = new ArrayList<>();
            }
            final ArrayList<MarketingActivityInformationModel> activityList = seasonTeam.marketingActivityList;
            int initialIndex = 0;
            // Restores the page the user last chose for this card, keyed by discoveryId, so the
            // carousel does not jump back to page 0 when the row is rebound. A stored index at or
            // above the activity count falls back to 0.
            if (seasonIndexMap != null && seasonIndexMap.containsKey(model.discoveryId)) {
                int index = seasonIndexMap.get(model.discoveryId);
                if (index >= activityList.size()) {
                    index = 0;
                }

                initialIndex = index;
            }
            //小圆点
            ImageView[] imageViews = new ImageView[activityList.size()];
            // The indicator dots are rebuilt from scratch on every bind, one per activity, and the
            // dot at the restored page uses the selected drawable.
            root.removeAllViews();
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each dot is added with these wrap-content params and 5px side margins.
            indicatorParams.leftMargin = 5;
            indicatorParams.rightMargin = 5;
            // Every carousel page fills the width at a height of 100dp.
            ViewPager.LayoutParams vparams = new ViewPager.LayoutParams();
            vparams.width = ViewPager.LayoutParams.MATCH_PARENT;
            vparams.height = ScheduleUtilV2.dip2px(100.0F);

            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(contentView.getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(4, 4));
                imageViews[i] = imageView;
                if (i == initialIndex) {
                    imageViews[i].setBackgroundResource(R.drawable.cts_circle_grey);//选中
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.cts_circle_gray);//未选中
                }
                root.addView(imageView, indicatorParams);

            }
            // A carousel with a single page, or none, shows no indicator row.
            root.setVisibility(imageViews.length > 1 ? View.VISIBLE : View.GONE);
            //图片
            int imgViewSize = imgViewList.size();
            // Grows the cached page list with new blank, centre-cropped ImageViews, or removes
            // surplus views from its front, until there is exactly one view per activity. For
            // example, 5 cached pages and 3 activities drop the first 2.
            if (imgViewSize < activityList.size()) {
                int addSize = activityList.size() - imgViewSize;
                for (int ii = 0; ii < addSize; ii++) {
                    ImageView child = new ImageView(contentView.getContext());
                    child.setLayoutParams(vparams);
                    child.setBackgroundResource(R.color.cts_color_f5f5f5);
                    child.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgViewList.add(child);
                }
            } else {
                int removeSize = imgViewSize - activityList.size();
                Iterator<ImageView> iter = imgViewList.iterator();
                while (iter.hasNext() && removeSize > 0) {
                    iter.next();
                    iter.remove();
                    --removeSize;
                }
            }
            // Each page loads its activity's image and opens that activity's jumpUrl on click, but
            // logs the click and UV against the parent card.
            for (int jj = 0; jj < imgViewList.size(); jj++) {
                ImageView child = imgViewList.get(jj);
                final MarketingActivityInformationModel activity = activityList.get(jj);
                ScheduleUtilV2.loadBitmap(activity.image, child, R.color.cts_color_f5f5f5);
                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                        CtsStatusSysMgr.isJumpByUrl(activity.jumpUrl);
                        CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                    }
                });
            }

            //换数据，换layout
            SeasonActivityAdapter adapter = new SeasonActivityAdapter(contentView.getContext());
            // A new SeasonActivityAdapter is built on every bind and handed the reused page views.
            adapter.setDate(imgViewList);
            viewPager.setAdapter(adapter);

            // Shows the restored page before the listeners are replaced.
            viewPager.setCurrentItem(initialIndex);
            // Removes the listener left by the row's previous item, so only the current card's
            // discoveryId is recorded when the page changes.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int selectedIndex) {
                    // Recreates the map if it is missing, then stores the page for this card so
                    // the next bind of the same card restores it.
                    if (seasonIndexMap == null) {
                        seasonIndexMap = new HashMap<>();
                    }
                    seasonIndexMap.put(model.discoveryId, selectedIndex);
                    // Updates the dots in place rather than rebuilding them.
                    updateSeasonIndicator(root, selectedIndex);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Stores the resized page list back in the tag so the next bind of this row can reuse
            // it.
            viewPager.setTag(imgViewList);
            View divider = contentView.findViewById(R.id.seaon_divider);
            // Only the tail row hides its divider.
            if (isTailItem(position)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        }

        return contentView;
    }

    /**
     * Gives the child at selectedIndex the selected drawable and every other ImageView child the
     * unselected one. A null root returns at once, and an index past the last child leaves every
     * dot unselected.
     */
    private void updateSeasonIndicator(ViewGroup root, int selectedIndex) {
        if (root == null) {
            return;
        }

        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View imageView = root.getChildAt(i);
            if ((imageView instanceof ImageView) && i != selectedIndex) {
                ((ImageView) imageView).setImageResource(R.drawable.cts_circle_gray);
            }

            if ((imageView instanceof ImageView) && i == selectedIndex) {
                ((ImageView) imageView).setImageResource(R.drawable.cts_circle_grey);
            }
        }
    }

    /**
     * 最近浏览，第5类型
     */
    protected View bindBrowseHistoryItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_browse_history_item, null, false);
        }

        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
        // When there is no browse record, nothing below runs and the row is returned as it was.
        final SimpleBrowseInformationModel history = model.latestBrowseModel;
        if (history != null) {
            TextView browseTitle = (TextView) contentView.findViewById(R.id.browse);
            TextView browseContent = (TextView) contentView.findViewById(R.id.browse_content);
            ImageView img = (ImageView) contentView.findViewById(R.id.browse_img);

            // The heading comes from the module name; only the body text comes from the browse
            // record.
            CtsViewUtil.setGoneIfTextNone(browseTitle, model.moduleName);
            CtsViewUtil.setGoneIfTextNone(browseContent, history.text);
            // With no image URL the image view is set to GONE, so it takes no space in the row.
            if (TextUtils.isEmpty(history.image)) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                ScheduleUtilV2.loadBitmap(history.image, img, R.color.cts_color_f5f5f5);
            }

            View divider = contentView.findViewById(R.id.history_divider);
            if (isTailItem(position)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // The click opens the browse record's jumpUrl, then sends the click UV for the row's
            // discoveryId.
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                    CtsStatusSysMgr.isJumpByUrl(history.jumpUrl);
                    CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                }
            });
        }

        return contentView;
    }


    /**
     * 选择门票，第6类型
     */
    protected View bindTicketItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.cts_ticket_item, null, false);
        }

        // No row-level exposure is logged here; each bound ticket logs its own exposure and UV in
        // bindTicketView.
        SelectedTicketsInformationModel multiModel = model.selectedTicketsModel;
        if (multiModel != null) {
            View ll1 = contentView.findViewById(R.id.ticket_lv1);
            View ll2 = contentView.findViewById(R.id.ticket_lv2);
            View ll3 = contentView.findViewById(R.id.ticket_lv3);

            ArrayList<SelectedTicketInformationModel> tickets = multiModel.ticketList;
            // All three slots are hidden first, so a recycled row that showed three tickets shows
            // only as many as the new list has; any tickets past the third are not shown.
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            if (tickets != null && !tickets.isEmpty()) {
                bindTicketView(ll1, 0, model);
                if (tickets.size() > 1) {
                    bindTicketView(ll2, 1, model);
                }
                if (tickets.size() > 2) {
                    bindTicketView(ll3, 2, model);
                }
            }


            TextView title = (TextView) contentView.findViewById(R.id.ticket_tag_info);
            // The tag and the module name are each hidden when empty.
            CtsViewUtil.setGoneIfTextNone(title, multiModel.tag);
            TextView ticketType = (TextView) contentView.findViewById(R.id.ticket_type_tv);
            CtsViewUtil.setGoneIfTextNone(ticketType, model.moduleName);

            View divider = contentView.findViewById(R.id.ticket_divider);
            // Only the tail row hides its divider.
            if (isTailItem(position)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
        return contentView;
    }

    /**
     * 绑定单张门票
     */
    protected void bindTicketView(View ticketView, final int i, final DiscoveryItemInformationModel infoModel) {
        // Does nothing for a null view or an out-of-range index. A null ticket at a valid index
        // hides its slot instead.
        if (ticketView != null && infoModel.selectedTicketsModel.ticketList != null
                && i < infoModel.selectedTicketsModel.ticketList.size()) {
            final SelectedTicketInformationModel model = infoModel.selectedTicketsModel.ticketList.get(i);
            if (model == null) {
                ticketView.setVisibility(View.GONE);
            } else {
                // The displayed UV uses the ticket's own discoveryId, and the exposure is logged
                // with the ticket's index i rather than 0.
                CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(model.discoveryId);
                CtsDiscoveryHasTripHelper.logBIExpose(infoModel, i);
                ticketView.setVisibility(View.VISIBLE);
                ImageView img = (ImageView) ticketView.findViewById(R.id.ticket_img);
                TextView name = (TextView) ticketView.findViewById(R.id.ticket_name);
                TextView price = (TextView) ticketView.findViewById(R.id.ticket_price_sale);
                TextView original_price = (TextView) ticketView.findViewById(R.id.ticket_price_origin);
                View yuanTv = ticketView.findViewById(R.id.yuan_tv);


                // Three tickets share the screen width minus 60dp, and each image is 4:3. With a
                // 1080px screen where 60dp = 180px, each ticket is 300px wide and its image is 300
                // × 225.
                int screenWidth = ScheduleUtilV2.getScreenWidth();
                int PADDING = ScheduleUtilV2.dip2px(ticketView.getContext(), 60.0F);
                int ticketWidth = (screenWidth - PADDING) / 3;
                int ticketHeight = ticketWidth * 3 / 4;
                // The cast requires the ticket view's parent to be a LinearLayout.
                LinearLayout.LayoutParams LLParam = (LinearLayout.LayoutParams) ticketView.getLayoutParams();
                LLParam.width = ticketWidth;
                LLParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ticketView.setLayoutParams(LLParam);
                ViewGroup.LayoutParams param = img.getLayoutParams();
                param.width = ticketWidth;
                param.height = ticketHeight;
                img.setLayoutParams(param);
                ScheduleUtilV2.loadBitmap(model.image, img, R.color.cts_color_f5f5f5);
                name.setText(model.productName);

                // Builds "<minPrice>元" with the digits in the larger orange style and 元 in the
                // small grey one: "99" becomes "99元", with spans over characters 0–2 and 2–3.
                if (!TextUtils.isEmpty(model.minPrice)) {
                    price.setVisibility(View.VISIBLE);
                    String s = model.minPrice + "元";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
                    TextAppearanceSpan textSpan = new TextAppearanceSpan(ticketView.getContext(), R.style.text_17_f79300);
                    spannableString.setSpan(textSpan, 0, model.minPrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    TextAppearanceSpan textSpan2 = new TextAppearanceSpan(ticketView.getContext(), R.style.text_11_999999);
                    spannableString.setSpan(textSpan2, model.minPrice.length(), model.minPrice.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    price.setText(spannableString);
                } else {
                    price.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(model.originalPrice)) {
                    // The original price is drawn with strike-through; it and its separate 元 label
                    // are shown or hidden together.
                    original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    original_price.setText(model.originalPrice);
                    original_price.setVisibility(View.VISIBLE);
                    yuanTv.setVisibility(View.VISIBLE);
                } else {
                    original_price.setVisibility(View.GONE);
                    yuanTv.setVisibility(View.GONE);
                }


                // The click logs with the ticket's index i, opens that ticket's jumpUrl, and sends
                // the UV for the ticket's own discoveryId.
                ticketView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CtsDiscoveryHasTripHelper.logDiscoveryClick(infoModel, i);
                        CtsStatusSysMgr.isJumpByUrl(model.jumpUrl);
                        CtsDiscoveryUBTMgr.getInstance().sendClickUV(model.discoveryId);
                    }
                });

            }


        }
    }

    /**
     * Empties the saved carousel pages, so every season carousel next starts at page 0;
     * setItemList calls this on each list change.
     */
    public void clearSeasonIndex() {
        if (seasonIndexMap != null && !seasonIndexMap.isEmpty()) {
            seasonIndexMap.clear();
        }
    }


    /**
     * 直播，第7类型
     */
    protected View bindLiveStreamingItem(View contentView, final DiscoveryItemInformationModel model, final int position) {

        // This row checks for null before reusing or inflating its layout, the same as the other
        // rows.
        if(contentView == null){
            contentView = inflater.inflate(R.layout.cts_no_trip_live_streaming_item, null, false);
        }
        contentView.getContext();

        View liveStreamingView = contentView.findViewById(R.id.liveStreamingView);
        TextView liveStreamingHeadTitleTv = (TextView) contentView.findViewById(R.id.liveStreamingHeadTitleTv);

        View liveStreamingOne = contentView.findViewById(R.id.liveStreamingOne);
        ImageView liveStreamingPicOneIv = (ImageView) contentView.findViewById(R.id.liveStreamingPicOneIv);
        TextView liveStreamingLocationOneTv = (TextView) contentView.findViewById(R.id.liveStreamingLocationOneTv);
        TextView liveStreamingTitleOneTv = (TextView) contentView.findViewById(R.id.liveStreamingTitleOneTv);
        CtripCircleImageView liveStreamingUserIconOneIv = (CtripCircleImageView) contentView.findViewById(R.id.liveStreamingUserIconOneIv);
        TextView liveStreamingUserNameOneTv = (TextView) contentView.findViewById(R.id.liveStreamingUserNameOneTv);
        TextView liveStreamingUserNumOneTv = (TextView) contentView.findViewById(R.id.liveStreamingUserNumOneTv);

        View liveStreamingTwo = contentView.findViewById(R.id.liveStreamingTwo);
        ImageView liveStreamingPicTwoIv = (ImageView) contentView.findViewById(R.id.liveStreamingPicTwoIv);
        TextView liveStreamingLocationTwoTv = (TextView) contentView.findViewById(R.id.liveStreamingLocationTwoTv);
        TextView liveStreamingTitleTwoTv = (TextView) contentView.findViewById(R.id.liveStreamingTitleTwoTv);
        CtripCircleImageView liveStreamingUserIconTwoIv = (CtripCircleImageView) contentView.findViewById(R.id.liveStreamingUserIconTwoIv);
        TextView liveStreamingUserNameTwoTv = (TextView) contentView.findViewById(R.id.liveStreamingUserNameTwoTv);
        TextView liveStreamingUserNumTwoTv = (TextView) contentView.findViewById(R.id.liveStreamingUserNumTwoTv);

        TextView liveStreamingTitle = (TextView) contentView.findViewById(R.id.liveStreamingTitle);

        // Reads the live sub-model directly; the exposure is logged before the null check, so a
        // row without live data still logs one.
        final LivesInformationModel liveModel = model.liveModel;
        CtsDiscoveryHasTripHelper.logBIExpose(model, 0);
        if(null == liveModel) return  contentView;

            // Reserves blank room before the heading, sized from the three-letter string "HOT":
            // two spaces per letter plus two, which gives 8 spaces. The padding is added only when
            // the title is non-empty.
            String headStr = "";
            if (!TextUtils.isEmpty(liveModel.title)) {
                final String hotStr = "HOT";
                int len = hotStr.length();
                for (int i = 0; i < len; i++) {
                    headStr += "  ";
                }
                headStr += "  ";
            }
            CtsViewUtil.setGoneIfTextNone(liveStreamingHeadTitleTv, headStr + liveModel.title);

            final ArrayList<LiveInformationModel> livesList = liveModel.livesList;
            // Every live in the list is recorded as displayed, even when the list size keeps the
            // two-card block hidden.
            for (LiveInformationModel live : livesList) {
                CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(live.discoveryId);
            }
            // The two-card block is shown only for exactly two lives. Any other count hides it,
            // while the heading, module title and divider are still bound.
            if (livesList.size() == 2) {

                liveStreamingView.setVisibility(View.VISIBLE);

                final LiveInformationModel first = livesList.get(0);
                // First card: cover, tag, title, author avatar, author name (left empty when none
                // is given), and the view count followed by " 观看".
                ScheduleUtilV2.loadBitmap(first.image, liveStreamingPicOneIv, R.color.cts_color_f5f5f5);
                CtsViewUtil.setGoneIfTextNone(liveStreamingLocationOneTv, first.tag);
                CtsViewUtil.setGoneIfTextNone(liveStreamingTitleOneTv, first.title);
                ScheduleUtilV2.loadBitmap(first.authorImage, liveStreamingUserIconOneIv, R.color.cts_color_f5f5f5);
                CtsViewUtil.setDefaultIfTextNone(liveStreamingUserNameOneTv, first.author, "");
                CtsViewUtil.setGoneIfTextNone(liveStreamingUserNumOneTv, first.viewCount + " 观看");

                // Both cards log the click against the row with index 0, but each sends the UV for
                // its own live's discoveryId.
                liveStreamingOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                        CtsStatusSysMgr.isJumpByUrl(first.jumpUrl);
                        CtsDiscoveryUBTMgr.getInstance().sendClickUV(first.discoveryId);
                    }
                });

                final LiveInformationModel second = livesList.get(1);
                // Second card: the same fields as the first, read from the live at index 1.
                ScheduleUtilV2.loadBitmap(second.image, liveStreamingPicTwoIv, R.color.cts_color_f5f5f5);
                CtsViewUtil.setGoneIfTextNone(liveStreamingLocationTwoTv, second.tag);
                CtsViewUtil.setGoneIfTextNone(liveStreamingTitleTwoTv, second.title);
                ScheduleUtilV2.loadBitmap(second.authorImage, liveStreamingUserIconTwoIv, R.color.cts_color_f5f5f5);
                CtsViewUtil.setDefaultIfTextNone(liveStreamingUserNameTwoTv, second.author, "");
                CtsViewUtil.setGoneIfTextNone(liveStreamingUserNumTwoTv, second.viewCount + " 观看");

                liveStreamingTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtsDiscoveryHasTripHelper.logDiscoveryClick(model, 0);
                        CtsStatusSysMgr.isJumpByUrl(second.jumpUrl);
                        CtsDiscoveryUBTMgr.getInstance().sendClickUV(second.discoveryId);
                    }
                });
            }
        else{
                liveStreamingView.setVisibility(View.GONE);
            }

            // The module name is shown as the section title and is hidden when empty.
            CtsViewUtil.setGoneIfTextNone(liveStreamingTitle, model.moduleName);
            View divider = contentView.findViewById(R.id.liveStreamingDivider);
            // Only the tail row hides its divider.
            if (isTailItem(position)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        return contentView;
    }
}
