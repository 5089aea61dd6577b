/*
 * Holds one schedule recommendation reply: a result code, the travel phase, a title and seven
 * recommendation module objects, each created non-null by its field initializer. clone() copies
 * the response and then swaps in a clone of every module that is non-null, so the copy's modules
 * are separate objects from the original's. If anything throws, the stack trace is printed and
 * whatever has been built so far is returned.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.EssentialsRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.FoodRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.HotelRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocalDiscoveryModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocalRecommendModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchRmdCombinationModuleInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ShoppingRecommendModuleInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class ScheduleRecommendResponse extends CtsBaseHTTPResponse implements Cloneable{

	public int result = 0; //	返回code


	/**
	 * The int and String fields are never reassigned in clone(); they keep the values
	 * super.clone() produced.
	 */
	public int travelPhase = 0; //	行程阶段
	public String title = ""; //	标题文案
	public EssentialsRecommendModuleInformationModel travelEssentialsModule = new EssentialsRecommendModuleInformationModel(); //	行前必备
	public HotelRecommendModuleInformationModel hotelRecommendModule = new HotelRecommendModuleInformationModel(); //	行中酒店
	public LocalRecommendModuleInformationModel localRecommendModule = new LocalRecommendModuleInformationModel(); //	行中玩乐
	public FoodRecommendModuleInformationModel foodRecommendModule = new FoodRecommendModuleInformationModel(); //	行中餐饮
	public ShoppingRecommendModuleInformationModel shoppingRecommendModule = new ShoppingRecommendModuleInformationModel(); //	行中购物
	public SchRmdCombinationModuleInformationModel combinationModule = new SchRmdCombinationModuleInformationModel(); //	组合
	public LocalDiscoveryModuleInformationModel localDiscoveryModule = new LocalDiscoveryModuleInformationModel(); //	本地人发现


	public ScheduleRecommendResponse() {

	}

	/**
	 * Starts from super.clone() and replaces the modules one at a time, skipping any that is null
	 * so it keeps what super.clone() left. If super.clone() throws, null is returned. If a module
	 * clone throws later, the partly built copy is returned, and the modules not yet reached still
	 * hold the values super.clone() gave them.
	 */
	@Override
	public ScheduleRecommendResponse clone() {
		ScheduleRecommendResponse object = null;
		try {
			object = (ScheduleRecommendResponse)super.clone();
			if(travelEssentialsModule != null) {
				object.travelEssentialsModule = travelEssentialsModule.clone();
			}
			if(hotelRecommendModule != null) {
				object.hotelRecommendModule = hotelRecommendModule.clone();
			}
			if(localRecommendModule != null) {
				object.localRecommendModule = localRecommendModule.clone();
			}
			if(foodRecommendModule != null) {
				object.foodRecommendModule = foodRecommendModule.clone();
			}
			if(shoppingRecommendModule != null) {
				object.shoppingRecommendModule = shoppingRecommendModule.clone();
			}
			if(combinationModule != null) {
				object.combinationModule = combinationModule.clone();
			}
			if(localDiscoveryModule != null) {
				object.localDiscoveryModule = localDiscoveryModule.clone();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
