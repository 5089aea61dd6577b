/*
 * Describes one point of interest for the discovery feature as annotated public fields, each
 * starting at zero, false, an empty string or a fresh nested model. The constructor sets the
 * inherited realServiceCode. clone first copies every field through Object.clone and then swaps in
 * copies of the two nested models, so the result does not keep the same references the field copy
 * would share.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 发现模块: poi信息
 */
public class DiscoveryPoiModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Int20)
    public long poiID = 0;
    /**
     * The format text lists the codes 1 scenic spot, 2 entertainment, 3 dining and 4 shopping; the
     * default 0 is none of these.
     */
    @SerializeField(index = 1,format = "1: 景点  ;2: 娱乐;3: 餐饮 ;4: 购物",require = true,type = SerializeType.Int4)
    public int poiType = 0;
    @SerializeField(index = 2,require = true,type = SerializeType.Dynamic)
    public String poiTypeDisplayName = "";
    @SerializeField(index = 3,require = true,type = SerializeType.Dynamic)
    public String poiName = "";
    @SerializeField(index = 4,require = true,type = SerializeType.NullableClass,serverType = "BasicCoordinate")
    public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();
    /**
     * Distance is held as text, and its format text says the server sends -1 when no distance
     * should be shown.
     */
    @SerializeField(index = 5,format = "下发-1表示不显示",require = true,type = SerializeType.Decimal6)
    public String distance = "";
    @SerializeField(index = 6,require = true,type = SerializeType.Decimal6)
    public String rating = "";
    @SerializeField(index = 7,require = true,type = SerializeType.Decimal6)
    public String rankingPoints = "";
    @SerializeField(index = 8,require = false,type = SerializeType.Dynamic)
    public String coverImageUrl = "";
    @SerializeField(index = 9,require = true,type = SerializeType.Dynamic)
    public String bigCoverImageUrl = "";
    /**
     * Per its format text this id belongs to whichever scenic spot, entertainment, dining or
     * shopping entry poiType names.
     */
    @SerializeField(index = 10,format = "景点ID 或 娱乐ID;或 餐饮ID 或 购物ID",require = true,type = SerializeType.Int20)
    public long businessID = 0;
    @SerializeField(index = 11,require = true,type = SerializeType.Dynamic)
    public String comment = "";
    @SerializeField(index = 12,require = false,type = SerializeType.Dynamic)
    public String detailUrl = "";
    @SerializeField(index = 13,require = false,type = SerializeType.Dynamic)
    public String openTime = "";
    @SerializeField(index = 14,require = true,type = SerializeType.Dynamic)
    public String introduce = "";
    @SerializeField(index = 15,require = false,type = SerializeType.Dynamic)
    public String minPrice = "";
    @SerializeField(index = 16,require = true,type = SerializeType.Boolean)
    public boolean isCanBooking = false;
    @SerializeField(index = 17,require = false,type = SerializeType.Dynamic)
    public String bookingUrl = "";
    /**
     * Marked optional, like coverImageUrl, detailUrl, openTime, minPrice and bookingUrl; the
     * remaining fields are marked required.
     */
    @SerializeField(index = 18,require = false,type = SerializeType.NullableClass,serverType = "CouponSummaryInformation")
    public CouponSummaryInformationModel couponModel = new CouponSummaryInformationModel();
    
    public DiscoveryPoiModel() {
        super();
        // Every instance made through this constructor carries the same service code string.
        super.realServiceCode = "30302101";
    }

    @Override
    public DiscoveryPoiModel clone() {
        DiscoveryPoiModel result = null;
        try{
            // Object.clone copies primitives and String references; strings are immutable, so only
            // the two nested models need their own copies below.
            result = (DiscoveryPoiModel) super.clone();
            // The null checks let a model whose nested object was set to null still be cloned,
            // leaving that field null in the copy.
            if(this.locationInfoModel != null){
                result.locationInfoModel = this.locationInfoModel.clone();
            }
            if(this.couponModel != null){
                result.couponModel = this.couponModel.clone();
            }
        }catch (Exception e){
            // Any exception is printed and not rethrown, so the caller gets null if the field copy
            // failed, or a copy that still shares a nested model if a later step failed.
            e.printStackTrace();
        }
        return result;
    }
    
}
