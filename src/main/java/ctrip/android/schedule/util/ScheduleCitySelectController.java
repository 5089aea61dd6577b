/*
 * Lazily created single instance that passes incremental city-data update results to registered
 * listeners. Each update code is mapped to a group number, and every listener whose own code maps
 * to the same group gets doShow(true) or doShow(false). On success with no matching listener, the
 * controller calls updateCityIncremental itself, which acts only for code 4128. The listener list
 * is shared state and is added to and removed from through the methods at the bottom.
 */
package ctrip.android.schedule.util;

import ctrip.viewcache.system.LoadCacheBean;

import java.util.ArrayList;

public class ScheduleCitySelectController {

	private static ScheduleCitySelectController instance;
	public static ScheduleCitySelectController getInstance() {
		// Created on first call and reused afterwards.
		if(instance == null) {
			instance = new ScheduleCitySelectController();
		}
		return instance;
	}
	
	public void incrementalUpdateSuccess(int type) {
		boolean isShow = false;
		if(listeners.size() > 0 ) {
			for (CityIncrementalUpdateListener listener : listeners) {
				// Codes are compared by group, not value: an update of 4113 reaches a listener
				// registered for 4117, since both map to 1.
				if(mapIncrementalType(listener.getCityIncrementalUpdateType()) == mapIncrementalType(type)) {
					isShow = true;
					listener.doShow(true);
				}
			}
			// Success with no listener in the same group still updates the cache directly;
			// failures have no such fallback.
			if(!isShow) {
				this.updateCityIncremental(type);
			}
		}else {
			this.updateCityIncremental(type);
		}
	}
	
	public void incrementalUpdateFailed(int type) {
		if(listeners.size() > 0 ) {
			for (CityIncrementalUpdateListener listener : listeners) {
				if(mapIncrementalType(listener.getCityIncrementalUpdateType()) == mapIncrementalType(type)) {
					listener.doShow(false);  
				}
			}
		}
	}
	
	/**
	 * Unlisted codes map to -1, so any two unlisted codes count as the same group.
	 */
	private int mapIncrementalType(int type) {
		int result = -1;
		      
		switch (type) {
		case 4113: 
		case 4114: 
		case 4117: 
		case 4118: 
			result = 1;
			break;
		case 4115:
		case 4116:
			result = 3;
			break;
		case 4119:
			result = 7;
			break;
		case 4120:
		case 4121:
			result = 4;
			break;
		case 4128:
			result = 2;
			break;
		case 4132:
		case 4133:
			result = 5;
			break;
		case 4167:
			result = 6;
			break;
		}
		
		return result;
	}
	
	/**
	 * Only 4128 has a case: it refreshes the city list for that code and sets the cache's
	 * ctripCityCount to -1. Every other code does nothing.
	 */
	public void updateCityIncremental(int type) {
		LoadCacheBean cacheBean = LoadCacheBean.getInstance();
  	    //更新相关缓存的数据
		switch (type) {
		case 4128:
			ScheduleCitySelectUtil.getInstance().updateCityList(4128);
			cacheBean.ctripCityCount = -1;
			break;
		}
	}
	
	/** Listener Related */
	
	private ArrayList<CityIncrementalUpdateListener> listeners = new ArrayList<ScheduleCitySelectController.CityIncrementalUpdateListener>();
	
	public interface CityIncrementalUpdateListener {
		int getCityIncrementalUpdateType();
		
		void doShow(boolean result);//result 是否成功，false：失败，true；成功
	}
	
	/**
	 * Duplicates are allowed, and doShow must not add or remove listeners while a loop above is
	 * iterating.
	 */
	public void addCityIncrementalUpdateListener(CityIncrementalUpdateListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * ArrayList.remove drops only the first equal entry, so a listener added twice needs two
	 * removals.
	 */
	public void removeCityIncrementalUpdateListener(CityIncrementalUpdateListener listener) {
		listeners.remove(listener);
	}
	
	public void removeAllListener() {
		listeners.clear();
	}
	
}
