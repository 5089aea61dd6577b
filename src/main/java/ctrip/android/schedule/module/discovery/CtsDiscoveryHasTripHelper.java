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
 * Static helpers that turn discovery items into DiscoveryCardModel for display and upload their
 * click and exposure logs.
 */
public class CtsDiscoveryHasTripHelper {


    /**
     * 卡片点击时，上传卡片actionCode日志，并上报BI点击日志
     */
    public static void logDiscoveryClick(DiscoveryItemInformationModel model, int index) {
        if (model == null)
            return;
        // The actionCode is logged for every clicked item, but the BI click log is limited by
        // dependentSource inside logBIClick.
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
            Map<String, Object> map = CtsConvertUtils.getMapFromIndex(model.bIActionValue, index);
            // A null or empty map produces no trace at all, rather than an empty event.
            if (map != null && !map.isEmpty()) {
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
            if (map != null && !map.isEmpty()) {
                CtsActionLogUtil.logCode("c_route_home_bi_click_app", map);
            }
        }
    }

    /**
     * Never returns null. A null item, an unlisted moduleType, or a missing sub-model yields a
     * blank card.
     */
    public static DiscoveryCardModel getDiscoveryModel(DiscoveryItemInformationModel model) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (model == null)
            return cardModel;
        switch (model.moduleType) {
            case 101:
                // Types 101–105 share the travel-notes mapping and, unlike most other types, never
                // set moduleName.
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
                // In the inline cases, moduleName is copied only when the sub-model is present.
                // The delegating cases set it even when the sub-model is null.
                if (newsModel != null) {
                    cardModel.title = newsModel.title;
                    cardModel.image = newsModel.image;
                    cardModel.viewCount = newsModel.viewCount;
                    cardModel.moduleName = model.moduleName;
                    cardModel.jumpUrl = newsModel.jumpUrl;
                }
                break;
            case 201:
                cardModel = getDiscoveryModel(model.weekendHotelAlbumModel);
                // Safe to assign because the overload always returns a new card, even when its
                // argument is null.
                cardModel.moduleName = model.moduleName;
                break;
            case 202:
                cardModel = getDiscoveryModel(model.weekendDiyAlbumModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 203:
                cardModel = getDiscoveryModel(model.weekendMixedAlbumModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 204:
                TicketTopicInformationModel ticketTopicModel = model.ticketTopicModel;
                if (ticketTopicModel != null) {
                    cardModel.title = ticketTopicModel.title;
                    cardModel.subtitle = ticketTopicModel.subtitle;
                    cardModel.image = ticketTopicModel.image;
                    cardModel.typeName = ticketTopicModel.topicTypeName;
                    cardModel.jumpUrl = ticketTopicModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;

                }
                break;
            // Types 301 and 307 share the flight mapping, and imageFlag is always the fixed "特价"
            // label instead of a server value.
            case 301:
            case 307:
                SpecialPriceFlightInformationModel flightModel = model.specialPriceFlightModel;
                if (flightModel != null) {
                    cardModel.title = flightModel.title;
                    cardModel.image = flightModel.image;
                    cardModel.imageFlag = "特价";
                    cardModel.jumpUrl = flightModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = flightModel.tag;
                }
                break;
            case 302:
                // Same model type as the 309–312 case, but read from specialPriceHotelModel
                // instead of hotelModel.
                DiscoveredHotelInformationModel hotelSpecialModel = model.specialPriceHotelModel;
                if (hotelSpecialModel != null) {
                    cardModel.title = hotelSpecialModel.title;
                    cardModel.subtitle = hotelSpecialModel.summary;
                    cardModel.image = hotelSpecialModel.image;
                    cardModel.imageFlag = hotelSpecialModel.specialTag;
                    cardModel.jumpUrl = hotelSpecialModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = hotelSpecialModel.tag;
                }
                break;
            case 303:
                SpecialInnInformationModel inn = model.specialInnModel;
                if (inn != null) {
                    cardModel.title = inn.title;
                    cardModel.subtitle = inn.summary;
                    cardModel.image = inn.image;
                    cardModel.jumpUrl = inn.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = inn.tag;
                }
                break;
            case 304:
                MoreSpecialPriceFlightInformationModel moreSpecialPriceFlightModel = model.moreSpecialPriceFlightModel;
                if (moreSpecialPriceFlightModel != null) {
                    cardModel.title = moreSpecialPriceFlightModel.title;
                    cardModel.subtitle = moreSpecialPriceFlightModel.subtitle;
                    cardModel.image = moreSpecialPriceFlightModel.image;
                    cardModel.jumpUrl = moreSpecialPriceFlightModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;

                }
                break;
            case 305:
                MoreSpecialPriceHotelInformationModel moreSpecialPriceHotelModel = model.moreSpecialPriceHotelModel;
                if (moreSpecialPriceHotelModel != null) {
                    cardModel.title = moreSpecialPriceHotelModel.title;
                    cardModel.subtitle = moreSpecialPriceHotelModel.subtitle;
                    cardModel.image = moreSpecialPriceHotelModel.image;
                    cardModel.jumpUrl = moreSpecialPriceHotelModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 306:
                MoreSpecialPriceInnInformationModel moreSpecialInnHotelModel = model.moreSpecialInnHotelModel;
                if (moreSpecialInnHotelModel != null) {
                    cardModel.title = moreSpecialInnHotelModel.title;
                    cardModel.subtitle = moreSpecialInnHotelModel.subtitle;
                    cardModel.image = moreSpecialInnHotelModel.image;
                    cardModel.jumpUrl = moreSpecialInnHotelModel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            // Types 309–312 share one mapping from hotelModel.
            case 309:
            case 310:
            case 311:
            case 312:
                DiscoveredHotelInformationModel hotel = model.hotelModel;
                if (hotel != null) {
                    cardModel.title = hotel.title;
                    cardModel.subtitle = hotel.summary;
                    cardModel.image = hotel.image;
                    cardModel.imageFlag = hotel.specialTag;
                    cardModel.jumpUrl = hotel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                    cardModel.tag = hotel.tag;
                }
                break;
            case 402:
                SmilinInformationModel smilin = model.smilinModel;
                if (smilin != null) {
                    cardModel.title = smilin.title;
                    cardModel.subtitle = smilin.subtitle;
                    cardModel.image = smilin.image;
                    cardModel.jumpUrl = smilin.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 403:
                HHTravelInformationModel hHTravel = model.hHTravelModel;
                if (hHTravel != null) {
                    cardModel.title = hHTravel.title;
                    cardModel.subtitle = hHTravel.subtitle;
                    cardModel.image = hHTravel.image;
                    cardModel.jumpUrl = hHTravel.jumpUrl;
                    cardModel.moduleName = model.moduleName;
                }
                break;
            case 405:
                cardModel = getDiscoveryModel(model.activityModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 501:
                cardModel = getDiscoveryModel(model.travelPGCModel);
                cardModel.moduleName = model.moduleName;
                break;
            case 502:
                cardModel = getDiscoveryModel(model.foodPGCModel);
                cardModel.moduleName = model.moduleName;
                break;
        }
        return cardModel;
    }

    /**
     * Each overload builds a new card and leaves it blank when its argument is null, so callers
     * can assign fields on the result directly.
     */
    public static DiscoveryCardModel getDiscoveryModel(CommonTravelNotesInformationModel notes) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (notes != null) {
            cardModel.title = notes.title;
            cardModel.subtitle = notes.subtitle;
            cardModel.image = notes.image;
            cardModel.imageFlag = notes.imageFlag;
            cardModel.authorImage = notes.authorImage;
            cardModel.author = notes.author;
            cardModel.districtName = notes.districtName;
            cardModel.viewCount = notes.viewCount;
            cardModel.jumpUrl = notes.jumpUrl;
        }
        return cardModel;
    }

    public static DiscoveryCardModel getDiscoveryModel(PgcInformationModel pgc) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (pgc != null) {
            cardModel.title = pgc.title;
            cardModel.subtitle = pgc.subtitle;
            cardModel.image = pgc.image;
            cardModel.viewCount = pgc.viewCount;
            cardModel.jumpUrl = pgc.jumpUrl;
        }
        return cardModel;
    }

    public static DiscoveryCardModel getDiscoveryModel(ActivityInformationModel actModel) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (actModel != null) {
            cardModel.title = actModel.title;
            cardModel.subtitle = actModel.subtitle;
            cardModel.image = actModel.image;
            cardModel.jumpUrl = actModel.jumpUrl;
            // videoId is filled only for activity items; every other type leaves it unset.
            cardModel.videoId = actModel.videoId;
        }
        return cardModel;
    }

    public static DiscoveryCardModel getDiscoveryModel(WeekendAlbumInformationModel weekend) {
        DiscoveryCardModel cardModel = new DiscoveryCardModel();
        if (weekend != null) {
            cardModel.title = weekend.title;
            cardModel.subtitle = weekend.subtitle;
            cardModel.image = weekend.image;
            // typeName comes from albumTypeName here and from topicTypeName in case 204.
            cardModel.typeName = weekend.albumTypeName;
            cardModel.jumpUrl = weekend.jumpUrl;
        }
        return cardModel;
    }

}
