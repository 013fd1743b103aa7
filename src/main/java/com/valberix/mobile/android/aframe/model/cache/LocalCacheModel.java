/*
 * Stores and reads text values through one shared LocalStorageDao, with two layers of key
 * prefixes. putValue and getValue prefix the key with the current user id and "__", then pass it
 * to putStoreValue and getStoreValue. Those add "__LOCALDAO__", call the DAO, and log and swallow
 * any storage error. For example, user "42" and key "resume" end up stored under
 * "__LOCALDAO__42__resume".
 */
package com.valberix.mobile.android.aframe.model.cache;

import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.common.storage.dao.LocalStorageDao;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 本地缓存操作模型。
 */
public class LocalCacheModel
{

	/**
	 * Static, so one DAO is shared by every instance of this class; it stays null until getDao
	 * first runs.
	 */
	private static LocalStorageDao dao;

	/**
	 * 保存当前用户某个Key下的值。
	 * @param localKey     所希望保存数据的键的名称。
	 * @param    jsonText       所希望保存数据的内容。
	 */
	public void putValue(String localKey, String jsonText)
	{
		if (!TextUtils.isEmpty(localKey) && !TextUtils.isEmpty(jsonText))
		{
			// With no user id, buildUserKey gives null, so putStoreValue builds no store key and
			// nothing is saved.
			String userLocalKey = buildUserKey(localKey);
			putStoreValue(userLocalKey, jsonText);
		}
	}

	/**
	 * 获取当前用户某个Key下的值。
	 * @param localKey 所希望保存数据的键的名称。 
	 * 
	 * @return    该Key下所存储的数据，若不存在，则结果为null或空白字符串。
	 */
	public String getValue(String localKey)
	{
		String value = null;

		if (!TextUtils.isEmpty(localKey))
		{
			String userLocalKey = buildUserKey(localKey);
			// With no logged-in user this key is null, and the lookup returns null.
			value = getStoreValue(userLocalKey);
		}

		return value;
	}

	/**
	 * 保存某个Key下的值。
	 * @param localKey     所希望保存数据的键的名称。
	 * @param     jsonText       所希望保存数据的内容。
	 */
	public void putStoreValue(String localKey, String jsonText)
	{
		String storeKey = buildStoreKey(localKey);
		// Empty values are skipped, so an empty string can never overwrite a stored value.
		if (!TextUtils.isEmpty(storeKey) && !TextUtils.isEmpty(jsonText))
		{
			try
			{
				LocalStorageDao dao = getDao();
				dao.put(storeKey, jsonText);
			}
			catch (Exception e)
			{
				ErrorLogger.log(e);
			}
		}

	}

	/**
	 * 获取某个Key下的值。
	 * @param localKey 所希望保存数据的键的名称。 
	 * 
	 * @return    该Key下所存储的数据，若不存在，则结果为null或空白字符串。
	 */
	public String getStoreValue(String localKey)
	{
		String storeKey = buildStoreKey(localKey);
		if (!TextUtils.isEmpty(storeKey))
		{
			try
			{
				LocalStorageDao dao = getDao();
				return dao.get(storeKey);
			}
			catch (Exception e)
			{
				// Errors are only logged; the method then returns null, as if the key were absent.
				ErrorLogger.log(e);
			}
		}
		return null;
	}

	/**
	 * 获取LocalStorageDao实例。
	 */
	protected LocalStorageDao getDao()
	{
		if (dao == null)
		{
			dao = new LocalStorageDao(getApplication());
		}
		return dao;
	}

	protected BaseApplication getApplication()
	{
		return BaseApplication.getInstance();
	}

	// 以当前用户ID为前缀生成键名，无用户时返回null。
	private String buildUserKey(String storeKey)
	{
		if (!TextUtils.isEmpty(storeKey))
		{
			String userId = BaseApplication.userId;
			if (!TextUtils.isEmpty(userId))
			{
				return userId + "__" + storeKey;
			}

		}

		return null;
	}

	/**
	 * 生成存储键名。
	 */
	private String buildStoreKey(String key)
	{
		return (!TextUtils.isEmpty(key) ? "__LOCALDAO__" + key : null);
	}
}
