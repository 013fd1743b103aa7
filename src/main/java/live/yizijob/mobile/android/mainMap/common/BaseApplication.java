/*
 * Holds the logged-in user in static fields and restores them from the preferences on start.
 * onCreate sets the instance first, configures image loading so image URIs go through
 * HttpUtil.resolve, and starts the data cache and the IM setup. It then reapplies a saved login or
 * clears everything. setUserInfo applies and saves a new login, clearUserInfo wipes both memory
 * and preferences. Every login that is applied also logs in to IM.
 */
package live.yizijob.mobile.android.mainMap.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.common.cache.LocalDataManager;
import com.valberix.mobile.android.modules.user.model.User;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * The application: holds the logged-in user's state, kept across starts in the preferences. Every
 * request names the user by the parameter sessionParamName with the value sessionParamValue.
 */
public class BaseApplication extends Application {

	/** userType of an HR user; a talent's is "0". */
	public static final String USER_TYPE_HR = "1";
	/**
	 * Preference file holding the raw login JSON under KEY_LOGIN.
	 */
	private static final String PREFS = "user_info";
	private static final String KEY_LOGIN = "login";

	public static String userId;
	public static String token;
	public static String sessionId;
	public static String sessionParamName = "token";
	/**
	 * Set to token on every apply and to null on clear.
	 */
	public static String sessionParamValue;

	private static BaseApplication instance;
	private static String yxAccount;
	private static String nickName;
	private static String userType;
	private static User user;
	private static boolean cacheLoaded;

	/**
	 * Per instance rather than static; apply and clear reach it through instance.
	 */
	private int authProcessStatus;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: apply and clearUserInfo both reach instance.
		instance = this;
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
			@Override
			protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
				return super.getStreamFromNetwork(HttpUtil.resolve(imageUri), extra);
			}
		}).build());
		LocalDataManager.getInstance();
		// Runs before the saved login is applied, because apply calls SessionHelper.login.
		SessionHelper.init();
		String saved = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LOGIN, null);
		try {
			if (saved != null) {
				// A saved login returns early; a missing one, or JSON that fails to parse
				// (logged), falls through to clearUserInfo.
				apply(new JSONObject(saved));
				return;
			}
		} catch (JSONException e) {
			ErrorLogger.log(e);
		}
		clearUserInfo();
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		// Works only once onCreate has set instance.
		return instance.getApplicationContext();
	}

	/** Takes the user that the login answered with, and keeps it for later starts. */
	public static void setUserInfo(JSONObject login) {
		// Applied before saving, so the static fields are set even if the write is slow.
		apply(login);
		instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LOGIN, login.toString()).commit();
	}

	public static void clearUserInfo() {
		userId = null;
		token = null;
		sessionId = null;
		sessionParamValue = null;
		yxAccount = null;
		nickName = null;
		userType = null;
		user = null;
		instance.authProcessStatus = 0;
		// Clears the whole preference file, not only the login key.
		instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}

	private static void apply(JSONObject login) {
		// A missing field becomes null rather than an empty string.
		userId = login.optString("userId", null);
		token = login.optString("token", null);
		sessionId = login.optString("sessionId", null);
		sessionParamValue = token;
		yxAccount = login.optString("yxAccount", null);
		nickName = login.optString("userName", null);
		userType = login.optString("userType", null);
		// A missing authProcessStatus becomes 0, the same value clearUserInfo sets.
		instance.authProcessStatus = login.optInt("authProcessStatus", 0);
		user = new User();
		user.setId(userId);
		user.setUserName(nickName);
		user.setUserMobile(login.optString("userMobile", null));
		// Every applied login, whether restored or new, logs in to IM with the fields just set.
		SessionHelper.login();
	}

	/** True once the option lists of LocalDataManager are loaded. */
	public static boolean isCacheLoaded() {
		// Only setCacheLoaded changes it; clearUserInfo leaves it as it is.
		return cacheLoaded;
	}

	public static void setCacheLoaded(boolean loaded) {
		cacheLoaded = loaded;
	}

	public static String getYxAccount() {
		return yxAccount;
	}

	public static String getNickName() {
		return nickName;
	}

	/** The role: USER_TYPE_HR or "0" for a talent; null when nobody is logged in. */
	public static String getUserType() {
		return userType;
	}

	public static User getLoginUser() {
		return user;
	}

	public int getAuthProcessStatus() {
		return authProcessStatus;
	}

	public void setAuthProcessStatus(int authProcessStatus) {
		this.authProcessStatus = authProcessStatus;
	}
}
