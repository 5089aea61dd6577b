/*
 * Describes a food recommendation module for one itinerary day: title texts, a day index, a sort
 * text, a cover, five restaurant or food lists and an entry model. The constructor gives every
 * reference field a non-null default (empty strings, empty lists and fresh nested models), so a
 * new instance can be read without null checks. clone() starts from the shallow copy made by
 * super.clone(), then replaces each non-null nested model with its clone and passes each list
 * through BusinessListUtil.cloneList, so the copy does not hold the original's nested objects.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class FoodRecommendModuleInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 标题
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = true)
    public String title;
    /**
     * 二级标题
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = false)
    public String subTitle;
    /**
     *  行程日期序号
     */
    @SerializeField(index = 2, type = SerializeType.Int4, require = true )
    public int index;
    /**
     * 推荐时刻
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true)
    public String sort;
    /**
     * 右侧较多
     */
    @SerializeField(index = 4, type = SerializeType.Dynamic, require = false)
    public String more;
    /**
     * 左侧封面信息
     */
    @SerializeField(index = 5, type = SerializeType.NullableClass, require = false,  serverType = "RecommendModuleCoverInformation" )
    public RecommendModuleCoverInformationModel coverModel;
    /**
     * 城市餐馆推荐列表
     */
    @SerializeField(index = 6, type = SerializeType.List, require = false,  serverType = "CityRestaurantInformation" )
    public ArrayList<CityRestaurantInformationModel> cityRestaurantList;
    /**
     * 开口榜
     */
    @SerializeField(index = 7, type = SerializeType.List, require = false,  serverType = "SmilinRankInformation" )
    public ArrayList<SmilinRankInformationModel> smilinRankList;
    /**
     * 酒店内餐馆列表
     */
    @SerializeField(index = 8, type = SerializeType.List, require = false,  serverType = "HotelRestaurantInformation" )
    public ArrayList<HotelRestaurantInformationModel> hotelRestaurantList;
    /**
     * 酒店附近餐馆推荐列表
     */
    @SerializeField(index = 9, type = SerializeType.List, require = false,  serverType = "NearbyRestaurantInformation" )
    public ArrayList<NearbyRestaurantInformationModel> hotelNearbyRestaurantList;
    /**
     * 行程附近餐馆推荐列表
     */
    @SerializeField(index = 10, type = SerializeType.List, require = false,  serverType = "LocalFoodInformation" )
    public ArrayList<LocalFoodInformationModel> localFoodList;
    /**
     * 美食模块入口
     */
    @SerializeField(index = 11, type = SerializeType.NullableClass, require = false,  serverType = "LocalFoodEntryInformation" )
    public LocalFoodEntryInformationModel localFoodEntryModel;

    public FoodRecommendModuleInformationModel()
    {
        super();
        this.title = "";
        this.subTitle = "";
        // index starts at 0; nothing in this class checks or limits its range.
        this.index = 0;
        this.sort = "";
        this.more = "";
        // The cover and entry models start as empty instances. subTitle and more are not required
        // on the wire, but they still start as empty strings rather than null.
        this.coverModel = new RecommendModuleCoverInformationModel();
        // Each of the five lists starts empty, so a module with no restaurants iterates zero times
        // instead of failing on null.
        this.cityRestaurantList = new ArrayList<CityRestaurantInformationModel>();
        this.smilinRankList = new ArrayList<SmilinRankInformationModel>();
        this.hotelRestaurantList = new ArrayList<HotelRestaurantInformationModel>();
        this.hotelNearbyRestaurantList = new ArrayList<NearbyRestaurantInformationModel>();
        this.localFoodList = new ArrayList<LocalFoodInformationModel>();
        this.localFoodEntryModel = new LocalFoodEntryInformationModel();
        this.realServiceCode = "30302203";
    }

    @Override
    public FoodRecommendModuleInformationModel clone()
    {
        try
        {
            FoodRecommendModuleInformationModel item = (FoodRecommendModuleInformationModel) super.clone();
            // Nested models are cloned only when non-null. A null coverModel or
            // localFoodEntryModel stays null in the copy, because super.clone() already copied
            // that null reference.
            if (this.coverModel != null) item.coverModel = this.coverModel.clone();
            // Unlike the nested models, the lists are handed to BusinessListUtil.cloneList with no
            // null check here. The results replace the list references that super.clone() shared
            // with the original.
            item.cityRestaurantList = BusinessListUtil.cloneList(this.cityRestaurantList);
            item.smilinRankList = BusinessListUtil.cloneList(this.smilinRankList);
            item.hotelRestaurantList = BusinessListUtil.cloneList(this.hotelRestaurantList);
            item.hotelNearbyRestaurantList = BusinessListUtil.cloneList(this.hotelNearbyRestaurantList);
            item.localFoodList = BusinessListUtil.cloneList(this.localFoodList);
            if (this.localFoodEntryModel != null) item.localFoodEntryModel = this.localFoodEntryModel.clone();
            return item;
        }
        catch (Exception e)
        {
            // Any exception from super.clone() or the nested copies is printed and swallowed. The
            // method then returns null, so callers must check the result.
            e.printStackTrace();
        }
        return null;
    }

}
