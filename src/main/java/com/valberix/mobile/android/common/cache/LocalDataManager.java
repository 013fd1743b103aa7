/*
 * Process-wide holder for one LocalCacheStore, which serves lookup tables such as salary,
 * education and city as maps. getInstance creates the singleton and its store on the first call,
 * using the application's base context. Every static getter and loadCache reads the instance
 * field, so getInstance has to run before any of them. loadCache checks the application's
 * cache-loaded flag. It either calls back at once or polls the store in a BackgroundTask until a
 * load succeeds or the tries run out.
 */
package com.valberix.mobile.android.common.cache;

import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.common.cache.data.store.LocalCacheStore;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.ActionCallback;

import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

public class LocalDataManager {
	private static LocalDataManager instance = null;
	private LocalCacheStore cacheStore;
	public static LocalDataManager getInstance() {
		if (instance == null) {
			instance = new LocalDataManager();
			instance.cacheStore = new LocalCacheStore(BaseApplication.getInstance().getBaseContext());
		}
		return instance;
	}

	/**
	 * Like every getter below, this dereferences the static instance, so it throws
	 * NullPointerException if getInstance has not been called yet.
	 */
	public static Map<String, Object> getSalaryMap() {

	
		return instance.cacheStore.getSalaryMap();
	}

	public static Map<String, Object> getEducationMap() {
		return instance.cacheStore.getEducationMap();
	}

	public static Map<String, Object> getWorkExperienceMap() {
		return instance.cacheStore.getWorkExperienceMap();
	}

	public static Map<String, Object> getIndustryMap() {
		return instance.cacheStore.getIndustryMap();
	}

	public static Map<String, Object> getIndustryClassMap() {
		return instance.cacheStore.getIndustryClassMap();
	}

	public static Map<String, Object> getWorkTypeMap() {
		return instance.cacheStore.getWorkTypeMap();
	}
	public static Map<String, Object> getCompanyTypeMap() {
		return instance.cacheStore.getCompanyTypeMap();
	}
	public static Map<String, Object> getCompanySizeMap() {
		return instance.cacheStore.getCompanySizeMap();
	}
	public static Map<String, Object> getCompanyBenefitMap() {
		return instance.cacheStore.getCompanyBenefitMap();
	}
	public static Map<String, Object> getCityMap() {
		return instance.cacheStore.getCityMap();
	}
	public static Map<String, Object> getPostCategoryMap() {
		return instance.cacheStore.getPostCategoryMap();
	}
	
	/**
	 * 缓存尚未加载时，在后台每秒尝试加载一次（最多60次），结束后回调；已加载则直接回调
	 */
	public static void loadCache(final ActionCallback onActCallbackListener) {
		if (!BaseApplication.isCacheLoaded()) {
			synchronized (instance) {
				new BackgroundTask() {
					@Override
					protected void doInBackground() {
						// A sleep follows every failed try, including the last, so the worst case
						// is 60 tries and 60 one-second sleeps: about a minute before
						// onPostExecute reports false.
						for (int i = 0; i < 60; i++) {
							try {
								boolean isLoad = instance.cacheStore.tryLoad();
								if (isLoad) {
									// Once the application-wide flag is set, later loadCache calls
									// take the else branch and call back true without starting a
									// task.
									BaseApplication.setCacheLoaded(isLoad);
									break;
								} else {
									Thread.sleep(1000);
								}
							} catch (InterruptedException e) {
								// An interrupted sleep is only logged, and the loop carries on
								// with the next try instead of stopping.
								ErrorLogger.log(e);
							}
						}
					}
					@Override
					protected void onPostExecute() {
						// Reports whether the loop ended on a successful load; false after all 60
						// tries failed.
						onActCallbackListener.actCallback(BaseApplication.isCacheLoaded(), null);
					}
				}.execute();
			}
		} else {
			onActCallbackListener.actCallback(true, null);
		}
	}

}
