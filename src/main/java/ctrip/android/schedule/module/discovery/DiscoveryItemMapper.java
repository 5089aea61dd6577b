/*
 * Converts discovery-feed items from their per-type server models into the single flat
 * DiscoveryCardModel the cards are drawn from, and sends click and exposure tracking for those
 * items. toCardModel reads the item's moduleType and either copies fields from the matching
 * sub-model inline or hands that sub-model to one of the four helper converters. Each helper
 * builds a fresh card on every call and returns it even when its input is null, so callers can set
 * fields on the result straight away. The tracking methods take the item together with its list
 * position: clicks are always logged by action code, while the extra trace events go out only for
 * items whose dependentSource is 5, 6 or 7.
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

public class DiscoveryItemMapper {

    /**
     * Never returns null: a null item or a moduleType with no matching case gives back the empty
     * card made on the next line. Each case reads only the sub-model field that belongs to its
     * type, so a type code paired with the wrong sub-model yields an empty or partial card. For
     * example, moduleType 304 with a null moreSpecialPriceFlightModel returns a card whose fields
     * are all left at their defaults.
     */
    public static DiscoveryCardModel toCardModel(DiscoveryItemInformationModel model) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (model == null) {
            return cardModel;
        }
        // There is no default branch, so unknown type codes fall through to the return with the
        // blank card.
        switch (model.moduleType) {
            // Codes 101 to 105 all map through the same travel-notes converter and differ only in
            // which sub-model they read. These cases set no moduleName, so a travel-notes card
            // carries only the fields that travelNotesToCardModel copies.
            case 101:
                cardModel = travelNotesToCardModel(model.bestTravelNotesModel);
                break;
            case 102:
                cardModel = travelNotesToCardModel(model.topTravelNotesModel);
                break;
            case 103:
                cardModel = travelNotesToCardModel(model.classicTravelNotesModel);

                break;
            case 104:
                cardModel = travelNotesToCardModel(model.goodTravelNotesModel);
                break;
            case 105:
                cardModel = travelNotesToCardModel(model.usefulTravelNotesModel);
                break;
            // When travelNewsModel is null, moduleName is skipped along with every other field, so
            // the card stays entirely blank.
            case 107:
                TravelNewsInformationModel travelNewsInformationModel =
                        model.travelNewsModel;
                if (travelNewsInformationModel != null) {
                    cardModel.title = travelNewsInformationModel.title;
                    cardModel.image = travelNewsInformationModel.image;
                    cardModel.viewCount = travelNewsInformationModel.viewCount;
                    cardModel.moduleName = model.moduleName;
                    cardModel.jumpUrl = travelNewsInformationModel.jumpUrl;
                }
                break;
            // weekendAlbumToCardModel returns a new card even for null input, which is why
            // moduleName can be set here with no null check. A missing album therefore produces a
            // card that holds only moduleName. The same holds for codes 202 and 203.
            case 201:
                cardModel = weekendAlbumToCardModel(model.weekendHotelAlbumModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 202:
                cardModel = weekendAlbumToCardModel(model.weekendDiyAlbumModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 203:
                cardModel = weekendAlbumToCardModel(model.weekendMixedAlbumModel);
                cardModel.moduleName = model.moduleName;
                break;
            // typeName comes from topicTypeName here, while album cards fill it from
            // albumTypeName.
            case 204:
                TicketTopicInformationModel ticketTopicInformationModel = model.ticketTopicModel;
                if (ticketTopicInformationModel != null) {
                    cardModel.title = ticketTopicInformationModel.title;
                    cardModel.subtitle = ticketTopicInformationModel.subtitle;
                    cardModel.image = ticketTopicInformationModel.image;
                    cardModel.typeName = ticketTopicInformationModel.topicTypeName;
                    cardModel.jumpUrl = ticketTopicInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 301:
            // Codes 301 and 307 share the flight branch and both read specialPriceFlightModel.
            case 307:
                SpecialPriceFlightInformationModel specialPriceFlightInformationModel = model.specialPriceFlightModel;
                if (specialPriceFlightInformationModel != null) {
                    cardModel.title = specialPriceFlightInformationModel.title;
                    cardModel.image = specialPriceFlightInformationModel.image;
                    // Unlike the hotel branches, which copy specialTag, this flag is a fixed
                    // literal and is set whenever a flight sub-model is present.
                    cardModel.imageFlag = "特价";
                    cardModel.jumpUrl = specialPriceFlightInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = specialPriceFlightInformationModel.tag;
                }
                break;
            case 302:
                // Uses the same hotel model type as codes 309 to 312 but reads it from
                // specialPriceHotelModel rather than hotelModel.
                DiscoveredHotelInformationModel discoveredHotelInformationModel = model.specialPriceHotelModel;
                if (discoveredHotelInformationModel != null) {
                    cardModel.title = discoveredHotelInformationModel.title;
                    cardModel.subtitle = discoveredHotelInformationModel.summary;
                    cardModel.image = discoveredHotelInformationModel.image;
                    cardModel.imageFlag = discoveredHotelInformationModel.specialTag;
                    cardModel.jumpUrl = discoveredHotelInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = discoveredHotelInformationModel.tag;
                }
                break;
            case 303:
                SpecialInnInformationModel specialInnInformationModel = model.specialInnModel;
                if (specialInnInformationModel != null) {
                    cardModel.title = specialInnInformationModel.title;
                    cardModel.subtitle = specialInnInformationModel.summary;
                    cardModel.image = specialInnInformationModel.image;
                    cardModel.jumpUrl = specialInnInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = specialInnInformationModel.tag;
                }
                break;
            case 304:
                MoreSpecialPriceFlightInformationModel moreSpecialPriceFlightInformationModel =
                        model.moreSpecialPriceFlightModel;
                if (moreSpecialPriceFlightInformationModel != null) {
                    cardModel.title = moreSpecialPriceFlightInformationModel.title;
                    cardModel.subtitle = moreSpecialPriceFlightInformationModel.subtitle;
                    cardModel.image = moreSpecialPriceFlightInformationModel.image;
                    cardModel.jumpUrl = moreSpecialPriceFlightInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 305:
                MoreSpecialPriceHotelInformationModel moreSpecialPriceHotelInformationModel =
                        model.moreSpecialPriceHotelModel;
                if (moreSpecialPriceHotelInformationModel != null) {
                    cardModel.title = moreSpecialPriceHotelInformationModel.title;
                    cardModel.subtitle = moreSpecialPriceHotelInformationModel.subtitle;
                    cardModel.image = moreSpecialPriceHotelInformationModel.image;
                    cardModel.jumpUrl = moreSpecialPriceHotelInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 306:
                MoreSpecialPriceInnInformationModel moreSpecialPriceInnInformationModel =
                        model.moreSpecialInnHotelModel;
                if (moreSpecialPriceInnInformationModel != null) {
                    cardModel.title = moreSpecialPriceInnInformationModel.title;
                    cardModel.subtitle = moreSpecialPriceInnInformationModel.subtitle;
                    cardModel.image = moreSpecialPriceInnInformationModel.image;
                    cardModel.jumpUrl = moreSpecialPriceInnInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            // Four codes share one branch that reads hotelModel, so they produce identically
            // shaped cards. Any difference between them can only come from the sub-model's own
            // data.
            case 309:
            case 310:
            case 311:
            case 312:
                DiscoveredHotelInformationModel discoveredHotel = model.hotelModel;
                if (discoveredHotel != null) {
                    cardModel.title = discoveredHotel.title;
                    cardModel.subtitle = discoveredHotel.summary;
                    cardModel.image = discoveredHotel.image;
                    cardModel.imageFlag = discoveredHotel.specialTag;
                    cardModel.jumpUrl = discoveredHotel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = discoveredHotel.tag;
                }
                break;
            case 402:
                SmilinInformationModel smilinInformationModel = model.smilinModel;
                if (smilinInformationModel != null) {
                    cardModel.title = smilinInformationModel.title;
                    cardModel.subtitle = smilinInformationModel.subtitle;
                    cardModel.image = smilinInformationModel.image;
                    cardModel.jumpUrl = smilinInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 403:
                HHTravelInformationModel hhTravelInformationModel =
                        model.hHTravelModel;
                if (hhTravelInformationModel != null) {
                    cardModel.title = hhTravelInformationModel.title;
                    cardModel.subtitle = hhTravelInformationModel.subtitle;
                    cardModel.image = hhTravelInformationModel.image;
                    cardModel.jumpUrl = hhTravelInformationModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            // activityToCardModel returns a new card even for null input, so moduleName is still
            // set when activityModel is missing.
            case 405:
                cardModel = activityToCardModel(model.activityModel);
                cardModel.moduleName = model.moduleName;
                break;
            // Codes 501 and 502 share pgcToCardModel and differ only in reading travelPGCModel or
            // foodPGCModel. Because the helper never returns null, moduleName is always set.
            case 501:
                cardModel = pgcToCardModel(model.travelPGCModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 502:
                cardModel = pgcToCardModel(model.foodPGCModel);
                cardModel.moduleName = model.moduleName;
                break;
        }
        // When a helper ran, this returns the card the helper built; otherwise it returns the card
        // created at the top, filled in by the inline branch.
        return cardModel;
    }

    /**
     * 本地游记转封面卡数据模型
     *
     * @param commonTravelNotesInformationModel 本地游记
     * @return 封面卡数据模型
     */
    public static DiscoveryCardModel travelNotesToCardModel(CommonTravelNotesInformationModel commonTravelNotesInformationModel) {
        // A fresh card is made on every call, so callers such as toCardModel may change it freely.
        // For null input the card comes back with all fields at their defaults.
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (commonTravelNotesInformationModel != null) {
            cardModel.title = commonTravelNotesInformationModel.title;
            cardModel.subtitle = commonTravelNotesInformationModel.subtitle;
            cardModel.image = commonTravelNotesInformationModel.image;
            cardModel.imageFlag = commonTravelNotesInformationModel.imageFlag;
            cardModel.authorImage = commonTravelNotesInformationModel.authorImage;
            cardModel.author = commonTravelNotesInformationModel.author;
            cardModel.districtName = commonTravelNotesInformationModel.districtName;
            cardModel.viewCount = commonTravelNotesInformationModel.viewCount;
            cardModel.jumpUrl = commonTravelNotesInformationModel.jumpUrl;
        }
        return cardModel;
    }

    /**
     * Copies five fields: title, subtitle, image, viewCount and jumpUrl. It leaves moduleName for
     * the caller to fill and returns an empty card for null input.
     */
    public static DiscoveryCardModel pgcToCardModel(PgcInformationModel pgcInformationModel) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (pgcInformationModel != null) {
            cardModel.title = pgcInformationModel.title;
            cardModel.subtitle = pgcInformationModel.subtitle;
            cardModel.image = pgcInformationModel.image;
            cardModel.viewCount = pgcInformationModel.viewCount;
            cardModel.jumpUrl = pgcInformationModel.jumpUrl;
        }
        return cardModel;
    }

    /**
     * Copies only title, subtitle, image and jumpUrl, so activity cards carry no view count or
     * type name. Null input gives an empty card.
     */
    public static DiscoveryCardModel activityToCardModel(ActivityInformationModel activityInformationModel) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (activityInformationModel != null) {
            cardModel.title = activityInformationModel.title;
            cardModel.subtitle = activityInformationModel.subtitle;
            cardModel.image = activityInformationModel.image;
            cardModel.jumpUrl = activityInformationModel.jumpUrl;
        }
        return cardModel;
    }

    /**
     * Maps albumTypeName onto the card's typeName and returns an empty card for null input. The
     * caller adds moduleName afterwards.
     */
    public static DiscoveryCardModel weekendAlbumToCardModel(WeekendAlbumInformationModel weekendAlbumModel) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (weekendAlbumModel != null) {
            cardModel.title = weekendAlbumModel.title;
            cardModel.subtitle = weekendAlbumModel.subtitle;
            cardModel.image = weekendAlbumModel.image;
            cardModel.typeName = weekendAlbumModel.albumTypeName;
            cardModel.jumpUrl = weekendAlbumModel.jumpUrl;
        }
        return cardModel;
    }

    /**
     * item点击埋点
     *
     * @param model 发现首页数据模型
     */
    public static void logItemClick(DiscoveryItemInformationModel model, int index) {
        // A null item logs nothing at all, neither the action code nor the BI click.
        if (model != null) {
            // The plain action-code log fires for every non-null item, whatever its
            // dependentSource.
            CtsActionLogUtil.logCode(model.actionCode);
            // This second event is sent only when logBiClick's own source check passes, so one
            // click can produce one or two log calls.
            logBiClick(model, index);
        }
    }

    /**
     * item曝光埋点
     *
     * @param model 发现首页数据模型
     */
    public static void logBiExposure(DiscoveryItemInformationModel model, int index) {
        // Exposure tracing is limited to dependentSource values 5, 6 and 7; all other sources are
        // skipped silently. This is the same check that logBiClick applies.
        if (model != null && (model.dependentSource == 5 ||
                model.dependentSource == 6 ||
                model.dependentSource == 7)) {
            // Builds the event parameters from the item's bIActionValue together with its list
            // position, so the same item reports a different index in each slot.
            Map<String, Object> map = CtsConvertUtils.getMapFromIndex(model.bIActionValue, index);
            // A null or empty parameter map means no trace event is written, which avoids sending
            // events that have no payload.
            if (map != null && !map.isEmpty()) {
                CtsActionLogUtil.logTrace("o_route_home_bi_expose_app", map);
            }
        }
    }
    /**
     * Sends the click counterpart of the exposure trace, with the same source filter and the same
     * map built from the index. The event goes through logCode with a map rather than through
     * logTrace.
     */
    public static void logBiClick(DiscoveryItemInformationModel model, int index) {
        if (model != null && (model.dependentSource == 5 ||
                model.dependentSource == 6 ||
                model.dependentSource == 7)) {
            Map<String, Object> map = CtsConvertUtils.getMapFromIndex(model.bIActionValue, index);
            // As with exposure, an empty or null map sends nothing.
            if (map != null && !map.isEmpty()) {
                CtsActionLogUtil.logCode("c_route_home_bi_click_app", map);
            }
        }
    }
}
