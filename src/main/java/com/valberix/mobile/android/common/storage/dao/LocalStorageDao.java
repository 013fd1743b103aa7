/*
 * Wraps one private SharedPreferences file named "local_storage", opened through the application,
 * so every instance reads and writes the same set of string entries.
 */
package com.valberix.mobile.android.common.storage.dao;

import android.content.Context;
import android.content.SharedPreferences;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The app's local key-value store, kept across starts.
 */
public class LocalStorageDao {

	private final SharedPreferences store;

	public LocalStorageDao(BaseApplication application) {
		store = application.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
	}

	public boolean put(String key, String value) {
		// commit() writes at once and returns whether the write reached storage, so the caller
		// learns of a failed save.
		return store.edit().putString(key, value).commit();
	}

	public String get(String key) {
		// A key that was never put gives null.
		return store.getString(key, null);
	}
}
