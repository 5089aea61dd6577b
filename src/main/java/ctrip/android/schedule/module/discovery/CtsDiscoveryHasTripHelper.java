/*
 * Turns discovery feed items into the flat DiscoveryCardModel that cards display, and sends click
 * and exposure logs for them. The main getDiscoveryModel switches on moduleType and copies fields
 * from whichever nested model that type carries. It does this either inline or through the typed
 * overloads below, each of which returns a new card even for null input. BI logs go out only for
 * dependentSource 5, 6 or 7 and only when the map built from the BI value and the card index is
 * non-empty. The SOA-model overload is the exception and skips the source check.
 */
package ctrip.android.schedule.module.discovery;

import ctrip.android.schedule.business.generate.model.ActivityInformationModel;
import ctrip.android.schedule.business.generate.model.CommonTravelNotesInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveredHotelInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.HHTravelInformationModel;
import ctrip.android.schedule.business.generate.model.MoreSpecialPriceFlightInformationModel;
import ctrip.android.schedule.business.generate.model.MoreSpecialPriceHotelInformationModel;
import ctrip.android.schedule.business.generate.model.MoreSpecialPriceInnInformationModel;
import ctrip.android.schedule.business.generate.model.PgcInformationModel;
import ctrip.android.schedule.business.generate.model.SmilinInformationModel;
import ctrip.android.schedule.business.generate.model.SpecialInnInformationModel;
import ctrip.android.schedule.business.generate.model.SpecialPriceFlightInformationModel;
import ctrip.android.schedule.business.generate.model.TicketTopicInformationModel;
import ctrip.android.schedule.business.generate.model.TravelNewsInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendAlbumInformationModel;
import ctrip.android.schedule.common.model.DiscoveryCardModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsConvertUtils;

import java.util.Map;

/**
 * Stateless; every method is static and builds a new card on each call, so callers can keep or
 * change results without affecting others.
 */
public class CtsDiscoveryHasTripHelper {


    /**
     * 卡片点击时，上传卡片actionCode日志，并上报BI点击日志
     */
    public static void logDiscoveryClick(DiscoveryItemInformationModel model, int index) {
        // A null item logs nothing. Any other item always has its actionCode logged, whereas the
        // BI click log depends on its source and map.
        if (model == null)
            return;
        CtsActionLogUtil.logCode(model.actionCode);
        logBIClick(model, index);
    }

    /**
     * 卡片曝光时，上传BI曝光日志
     */
    public static void logBIExpose(DiscoveryItemInformationModel model, int index) {
        if (model == null)
            return;
        // 依赖源为 5,6,7 时才上报
        if (model.dependentSource == 5
                || model.dependentSource == 6
                || model.dependentSource == 7) {
            // The map comes from the item's BI value and its position. A null or empty map means
            // no log, so an item without BI data stays silent even from a matching source.
            Map<String, Object> map = CtsConvertUtils.getMapFromIndex(model.bIActionValue, index);
            if (map != null && !map.isEmpty()) {
                // Exposure goes out as a trace under the expose key, while logBIClick sends clicks
                // through logCode under the click key.
                CtsActionLogUtil.logTrace("o_route_home_bi_expose_app", map);
            }
        }
    }
    
    public static void logBIClick(DiscoveryItemInformationModel model, int index) {
        if (model == null)
            return;
        // 依赖源为 5,6,7 时才上报
        if (model.dependentSource == 5
                || model.dependentSource == 6
                || model.dependentSource == 7) {
            Map<String, Object> map = CtsConvertUtils.getMapFromIndex(model.bIActionValue, index);
            // Same map rule as logBIExpose; only the log call and key differ.
            if (map != null && !map.isEmpty()) {
                CtsActionLogUtil.logCode("c_route_home_bi_click_app", map);
            }
        }
    }

    /**
     * Always returns a non-null card: a null item or an unlisted moduleType gives an empty one.
     * Inline cases fill the card only when their nested model exists, so a missing nested model
     * also yields an empty card without subTypeName.
     */
    public static DiscoveryCardModel getDiscoveryModel(DiscoveryItemInformationModel model) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (model == null)
            return cardModel;
        // For example, moduleType 302 with specialPriceHotelModel present copies title, summary as
        // subTitle, image, specialTag as bestTag, jumpUrl, tag and moduleName. A moduleType of 308
        // matches no case and returns the empty card made at the start.
        switch (model.moduleType) {
            case 101:
                // Travel-notes types 101 to 105 each read a different notes field through the same
                // overload. Unlike the other delegated types, they don't set subTypeName.
                cardModel = getDiscoveryModel(model.bestTravelNotesModel);
                break;
            case 102:
                cardModel = getDiscoveryModel(model.topTravelNotesModel);
                break;
            case 103:
                cardModel = getDiscoveryModel(model.classicTravelNotesModel);
                break;
            case 104:
                cardModel = getDiscoveryModel(model.goodTravelNotesModel);
                break;
            case 105:
                cardModel = getDiscoveryModel(model.usefulTravelNotesModel);
                break;
            case 107:
                // 目的地资讯
                TravelNewsInformationModel newsModel = model.travelNewsModel;
                if (newsModel != null) {
                    cardModel.title = newsModel.title;
                    cardModel.imageUrl = newsModel.image;
                    cardModel.viewCount = newsModel.viewCount;
                    cardModel.subTypeName = model.moduleName;
                    cardModel.jumpUrl = newsModel.jumpUrl;
                }
                break;
            case 201:
                // The weekend overload never returns null, so subTypeName is set even when the
                // nested album is missing. For example, moduleType 201 with no
                // weekendHotelAlbumModel gives a card whose only filled field is subTypeName.
                cardModel = getDiscoveryModel(model.weekendHotelAlbumModel);
                cardModel.subTypeName = model.moduleName;
                break;
            case 202:
                cardModel = getDiscoveryModel(model.weekendDiyAlbumModel);
                cardModel.subTypeName = model.moduleName;
                break;
            case 203:
                cardModel = getDiscoveryModel(model.weekendMixedAlbumModel);
                cardModel.subTypeName = model.moduleName;
                break;
            case 204:
                // topicTypeName goes into typeName, the only inline case that sets typeName.
                TicketTopicInformationModel ticketTopicModel = model.ticketTopicModel;
                if (ticketTopicModel != null) {
                    cardModel.title = ticketTopicModel.title;
                    cardModel.subTitle = ticketTopicModel.subtitle;
                    cardModel.imageUrl = ticketTopicModel.image;
                    cardModel.typeName = ticketTopicModel.topicTypeName;
                    cardModel.jumpUrl = ticketTopicModel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;

                }
                break;
            // Types 301 and 307 share the flight mapping, and bestTag is always the fixed "特价"
            // label instead of a server value.
            case 301:
            case 307:
                SpecialPriceFlightInformationModel flightModel = model.specialPriceFlightModel;
                if (flightModel != null) {
                    cardModel.title = flightModel.title;
                    cardModel.imageUrl = flightModel.image;
                    cardModel.bestTag = "特价";
                    cardModel.jumpUrl = flightModel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                    cardModel.tagInfo = flightModel.tag;
                }
                break;
            case 302:
                // Same mapping as hotel types 309 to 312, but read from specialPriceHotelModel
                // instead of hotelModel.
                DiscoveredHotelInformationModel hotelSpecialModel = model.specialPriceHotelModel;
                if (hotelSpecialModel != null) {
                    cardModel.title = hotelSpecialModel.title;
                    cardModel.subTitle = hotelSpecialModel.summary;
                    cardModel.imageUrl = hotelSpecialModel.image;
                    cardModel.bestTag = hotelSpecialModel.specialTag;
                    cardModel.jumpUrl = hotelSpecialModel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                    cardModel.tagInfo = hotelSpecialModel.tag;
                }
                break;
            case 303:
                // Inn cards carry tagInfo but no bestTag.
                SpecialInnInformationModel inn = model.specialInnModel;
                if (inn != null) {
                    cardModel.title = inn.title;
                    cardModel.subTitle = inn.summary;
                    cardModel.imageUrl = inn.image;
                    cardModel.jumpUrl = inn.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                    cardModel.tagInfo = inn.tag;
                }
                break;
            case 304:
                // Types 304, 305 and 306 each copy only title, subtitle, image, jump link and
                // moduleName, with no tags.
                MoreSpecialPriceFlightInformationModel moreSpecialPriceFlightModel = model.moreSpecialPriceFlightModel;
                if (moreSpecialPriceFlightModel != null) {
                    cardModel.title = moreSpecialPriceFlightModel.title;
                    cardModel.subTitle = moreSpecialPriceFlightModel.subtitle;
                    cardModel.imageUrl = moreSpecialPriceFlightModel.image;
                    cardModel.jumpUrl = moreSpecialPriceFlightModel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;

                }
                break;
            case 305:
                MoreSpecialPriceHotelInformationModel moreSpecialPriceHotelModel = model.moreSpecialPriceHotelModel;
                if (moreSpecialPriceHotelModel != null) {
                    cardModel.title = moreSpecialPriceHotelModel.title;
                    cardModel.subTitle = moreSpecialPriceHotelModel.subtitle;
                    cardModel.imageUrl = moreSpecialPriceHotelModel.image;
                    cardModel.jumpUrl = moreSpecialPriceHotelModel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                }
                break;
            case 306:
                MoreSpecialPriceInnInformationModel moreSpecialInnHotelModel = model.moreSpecialInnHotelModel;
                if (moreSpecialInnHotelModel != null) {
                    cardModel.title = moreSpecialInnHotelModel.title;
                    cardModel.subTitle = moreSpecialInnHotelModel.subtitle;
                    cardModel.imageUrl = moreSpecialInnHotelModel.image;
                    cardModel.jumpUrl = moreSpecialInnHotelModel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                }
                break;
            case 309:
            case 310:
            case 311:
            case 312:
                // Four module types share the hotelModel mapping, including specialTag as bestTag
                // and tag as tagInfo.
                DiscoveredHotelInformationModel hotel = model.hotelModel;
                if (hotel != null) {
                    cardModel.title = hotel.title;
                    cardModel.subTitle = hotel.summary;
                    cardModel.imageUrl = hotel.image;
                    cardModel.bestTag = hotel.specialTag;
                    cardModel.jumpUrl = hotel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                    cardModel.tagInfo = hotel.tag;
                }
                break;
            case 402:
                // Types 402 and 403 map the same five fields, each from its own model.
                SmilinInformationModel smilin = model.smilinModel;
                if (smilin != null) {
                    cardModel.title = smilin.title;
                    cardModel.subTitle = smilin.subtitle;
                    cardModel.imageUrl = smilin.image;
                    cardModel.jumpUrl = smilin.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                }
                break;
            case 403:
                HHTravelInformationModel hHTravel = model.hHTravelModel;
                if (hHTravel != null) {
                    cardModel.title = hHTravel.title;
                    cardModel.subTitle = hHTravel.subtitle;
                    cardModel.imageUrl = hHTravel.image;
                    cardModel.jumpUrl = hHTravel.jumpUrl;
                    cardModel.subTypeName = model.moduleName;
                }
                break;
            case 405:
                // Activity cards are the only ones given a videoId.
                cardModel = getDiscoveryModel(model.activityModel);
                cardModel.subTypeName = model.moduleName;
                break;
            case 501:
                // Both PGC types share one overload, which also copies viewCount; subTypeName
                // comes from the outer item.
                cardModel = getDiscoveryModel(model.travelPGCModel);
                cardModel.subTypeName = model.moduleName;
                break;
            case 502:
                cardModel = getDiscoveryModel(model.foodPGCModel);
                cardModel.subTypeName = model.moduleName;
                break;
        }
        return cardModel;
    }

    /**
     * Notes map the widest set of fields: imageFlag becomes bestTag, and the author fields fill
     * authorImage and authorName. A null notes model gives an empty card.
     */
    public static DiscoveryCardModel getDiscoveryModel(CommonTravelNotesInformationModel notes) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (notes != null) {
            cardModel.title = notes.title;
            cardModel.subTitle = notes.subtitle;
            cardModel.imageUrl = notes.image;
            cardModel.bestTag = notes.imageFlag;
            cardModel.authorImage = notes.authorImage;
            cardModel.authorName = notes.author;
            cardModel.districtName = notes.districtName;
            cardModel.viewCount = notes.viewCount;
            cardModel.jumpUrl = notes.jumpUrl;
        }
        return cardModel;
    }

    /**
     * A null model yields an empty card; no tag fields are set here.
     */
    public static DiscoveryCardModel getDiscoveryModel(PgcInformationModel pgc) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (pgc != null) {
            cardModel.title = pgc.title;
            cardModel.subTitle = pgc.subtitle;
            cardModel.imageUrl = pgc.image;
            cardModel.viewCount = pgc.viewCount;
            cardModel.jumpUrl = pgc.jumpUrl;
        }
        return cardModel;
    }

    /**
     * Besides the common text, image and link fields, only videoId is added; null input gives an
     * empty card.
     */
    public static DiscoveryCardModel getDiscoveryModel(ActivityInformationModel actModel) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (actModel != null) {
            cardModel.title = actModel.title;
            cardModel.subTitle = actModel.subtitle;
            cardModel.imageUrl = actModel.image;
            cardModel.jumpUrl = actModel.jumpUrl;
            cardModel.videoId = actModel.videoId;
        }
        return cardModel;
    }

    /**
     * albumTypeName becomes typeName; null input returns an empty card that the caller can still
     * give a subTypeName.
     */
    public static DiscoveryCardModel getDiscoveryModel(WeekendAlbumInformationModel weekend) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (weekend != null) {
            cardModel.title = weekend.title;
            cardModel.subTitle = weekend.subtitle;
            cardModel.imageUrl = weekend.image;
            cardModel.typeName = weekend.albumTypeName;
            cardModel.jumpUrl = weekend.jumpUrl;
        }
        return cardModel;
    }


    // The exposure log for the SOA copy of the discovery item, which carries no dependentSource:
    // an item without BI values logs nothing.
    public static void logBIExpose(ctrip.android.schedule.business.generatesoa.model.DiscoveryItemInformationModel model, int index) {
        if (model == null)
            return;
        // Reads biActionValue from this model. A null or empty map sends nothing, the same as in
        // the other logBIExpose.
        Map<String, Object> map = CtsConvertUtils.getMapFromIndex(model.biActionValue, index);
        if (map != null && !map.isEmpty()) {
            CtsActionLogUtil.logTrace("o_route_home_bi_expose_app", map);
        }
    }
}
