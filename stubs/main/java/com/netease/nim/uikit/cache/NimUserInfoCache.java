/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): the profiles of the IM users this device has
 * seen log in.
 */
package com.netease.nim.uikit.cache;

import java.util.HashMap;
import java.util.Map;

public class NimUserInfoCache {

	private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();
	private final Map<String, String> names = new HashMap<String, String>();
	private final Map<String, Map<String, Object>> extensions = new HashMap<String, Map<String, Object>>();

	public static NimUserInfoCache getInstance() {
		return INSTANCE;
	}

	public synchronized void put(String account, String name, Map<String, Object> extension) {
		names.put(account, name);
		extensions.put(account, extension);
	}

	/** The user's name, or the account when the name is not known. */
	public synchronized String getUserDisplayName(String account) {
		String name = names.get(account);
		return name == null || name.isEmpty() ? account : name;
	}

	/** The app's extension of the user's profile; null when not known. */
	public synchronized Map<String, Object> getUserExtension(String account) {
		return extensions.get(account);
	}
}
