/*
 * Represents one discovery item: an id, a module type and name, action and BI codes, and one
 * sub-model slot for each kind of content it can carry, every slot pre-filled with an empty
 * instance. Nothing in the class links moduleType to a slot, so all slots exist at once and
 * callers pick the one they read. clone() takes the copy from super.clone() and then replaces each
 * non-null slot with that sub-model's own clone(), so the copy and the original stop sharing those
 * sub-model objects.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 不同类型帖子、活动及其模板数据
 */
public class DiscoveryItemInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 帖子唯一标志
     */
    public String discoveryId = "";

    /**
     * 模块类型
     */
    public int moduleType = 0;

    /**
     * 模块名称
     */
    public String moduleName = "";

    /**
     * 动作编码
     */
    public String actionCode = "";

    /**
     * BI编码
     */
    public String biActionValue = "";

    /**
     * 顶级游记信息
     */
    public CommonTravelNotesInformationModel bestTravelNotes = new CommonTravelNotesInformationModel();

    /**
     * 经典游记信息
     */
    public CommonTravelNotesInformationModel classicTravelNotes = new CommonTravelNotesInformationModel();

    /**
     * 优质游记信息
     */
    public CommonTravelNotesInformationModel goodTravelNotes = new CommonTravelNotesInformationModel();

    /**
     * 攻略信息
     */
    public CommonTravelNotesInformationModel usefulTravelNotes = new CommonTravelNotesInformationModel();

    /**
     * 精品游记信息
     */
    public PhotosTravelNotesInformationModel photosTravelNotes = new PhotosTravelNotesInformationModel();

    /**
     * 周末相册信息（住）
     */
    public WeekendAlbumInformationModel weekendHotelAlbum = new WeekendAlbumInformationModel();

    /**
     * 周末相册信息（DIY）
     */
    public WeekendAlbumInformationModel weekendDiyAlbum = new WeekendAlbumInformationModel();

    /**
     * 周末相册信息（混合）
     */
    public WeekendAlbumInformationModel weekendMixedAlbum = new WeekendAlbumInformationModel();

    /**
     * 发现底价（机票）
     */
    public SpecialPriceFlightInformationModel specialPriceFlight = new SpecialPriceFlightInformationModel();

    /**
     * 发现底价（酒店）
     */
    public DiscoveredHotelInformationModel hotel = new DiscoveredHotelInformationModel();

    /**
     * 发现更多底价（机票）
     */
    public MoreSpecialPriceFlightInformationModel moreSpecialPriceFlight = new MoreSpecialPriceFlightInformationModel();

    /**
     * 发现更多底价（酒店）
     */
    public MoreSpecialPriceHotelInformationModel moreSpecialPriceHotel = new MoreSpecialPriceHotelInformationModel();

    /**
     * 发现更多底价（客栈民宿）
     */
    public MoreSpecialPriceInnInformationModel moreSpecialInnHotel = new MoreSpecialPriceInnInformationModel();
    /**
     * 营销活动
     */
    public MarketingActivitiesInformationModel marketingActivities = new MarketingActivitiesInformationModel();

    /**
     * 微笑信息
     */
    public SmilinInformationModel smilin = new SmilinInformationModel();

    /**
     * 最近浏览
     */
    public SimpleBrowseInformationModel latestBrowse = new SimpleBrowseInformationModel();

    /**
     * Starts as an empty instance like the documented slots, so reading it needs no null check
     * unless something sets it to null; clone() replaces it with its own clone().
     */
    public ActivityInformationModel activity = new ActivityInformationModel();

    /**
     * Like activity, this starts as an empty instance and is replaced by its own clone() when the
     * item is cloned.
     */
    public ContentActivityInformationModel contentActivity = new ContentActivityInformationModel();

    /**
     * 精选门票
     */
    public SelectedTicketsInformationModel selectedTickets = new SelectedTicketsInformationModel();

    @Override
    public DiscoveryItemInformationModel clone() {
        // This stays null only if super.clone() throws, which is the one case where the method
        // returns null.
        DiscoveryItemInformationModel cloned = null;
        try {
            // The copy exists from here on. If a later sub-model clone() throws, the slots before
            // it hold clones, while the failing slot and those after it keep what super.clone()
            // returned, and that partly converted copy is returned.
            cloned = (DiscoveryItemInformationModel) super.clone();
            // Each slot is null-checked because every field is public and can be set to null;
            // calling clone() on null would throw, so a null slot is skipped and keeps whatever
            // super.clone() put there.
            if (this.bestTravelNotes != null) {
                cloned.bestTravelNotes = this.bestTravelNotes.clone();
            }
            if (this.classicTravelNotes != null) {
                cloned.classicTravelNotes = this.classicTravelNotes.clone();
            }
            if (this.goodTravelNotes != null) {
                cloned.goodTravelNotes = this.goodTravelNotes.clone();
            }
            if (this.usefulTravelNotes != null) {
                cloned.usefulTravelNotes = this.usefulTravelNotes.clone();
            }
            // photosTravelNotes has a different model type from the four note slots above but gets
            // the same null-check-then-clone step.
            if (this.photosTravelNotes != null) {
                cloned.photosTravelNotes = this.photosTravelNotes.clone();
            }
            if (this.weekendHotelAlbum != null) {
                cloned.weekendHotelAlbum = this.weekendHotelAlbum.clone();
            }
            if (this.weekendDiyAlbum != null) {
                cloned.weekendDiyAlbum = this.weekendDiyAlbum.clone();
            }
            if (this.weekendMixedAlbum != null) {
                cloned.weekendMixedAlbum = this.weekendMixedAlbum.clone();
            }
            if (this.specialPriceFlight != null) {
                cloned.specialPriceFlight = this.specialPriceFlight.clone();
            }
            // A non-null slot can still become null on the copy, because the hotel model's clone()
            // returns null when its own super.clone() throws.
            if (this.hotel != null) {
                cloned.hotel = this.hotel.clone();
            }
            if (this.moreSpecialPriceFlight != null) {
                cloned.moreSpecialPriceFlight = this.moreSpecialPriceFlight.clone();
            }
            if (this.moreSpecialPriceHotel != null) {
                cloned.moreSpecialPriceHotel = this.moreSpecialPriceHotel.clone();
            }
            if (this.moreSpecialInnHotel != null) {
                cloned.moreSpecialInnHotel = this.moreSpecialInnHotel.clone();
            }
            if (this.marketingActivities != null) {
                cloned.marketingActivities = this.marketingActivities.clone();
            }
            if (this.smilin != null) {
                cloned.smilin = this.smilin.clone();
            }
            if (this.latestBrowse != null) {
                cloned.latestBrowse = this.latestBrowse.clone();
            }
            if (this.activity != null) {
                cloned.activity = this.activity.clone();
            }
            if (this.contentActivity != null) {
                cloned.contentActivity = this.contentActivity.clone();
            }
            if (this.selectedTickets != null) {
                cloned.selectedTickets = this.selectedTickets.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The covariant return type lets callers use the result without a cast.
        return cloned;
    }
}
