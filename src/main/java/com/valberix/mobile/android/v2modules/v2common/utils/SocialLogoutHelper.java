/*
 * Logs the user out. A server logout is started in the background, then user info in
 * BaseApplication is cleared, and stored WeChat and QQ authorizations are removed from ShareSDK.
 * Any exception is caught and logged, so the steps after a failing one do not run.
 */
package com.valberix.mobile.android.v2modules.v2common.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v2modules.v2home.model.bpo.MySetMainBPO;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

public class SocialLogoutHelper {

	public SocialLogoutHelper() {
	}

	public void logout(final Context context) {
		try {
			clearLocalData(context);
			BaseApplication.clearUserInfo();
			Platform wechatPlatform = ShareSDK.getPlatform(context,Wechat.NAME);
			Platform qqPlatform = ShareSDK.getPlatform(context, QQ.NAME);
			// Only a platform that reports isValid has its account removed; the other is left
			// alone.
			if(wechatPlatform.isValid()){
				wechatPlatform.removeAccount();
			}
			if(qqPlatform.isValid()){
				qqPlatform.removeAccount();
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	private void clearLocalData(final Context context) {
		// Made here, before the user is cleared, so that the logout names the user.
		final MySetMainBPO mySetMainBPO = new MySetMainBPO(context);
		// onPostExecute is empty, so logout neither waits for this server call nor learns whether
		// it succeeded.
		new BackgroundTask() {

			@Override
			protected void onPostExecute() {

			}

			@Override
			protected void doInBackground() {
				mySetMainBPO.logout();
			}
		}.execute();
	}
}
