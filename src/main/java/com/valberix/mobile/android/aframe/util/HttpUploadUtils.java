package com.valberix.mobile.android.aframe.util;

import android.app.Dialog;
import android.util.Base64;

import com.lidroid.xutils.http.RequestParams;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.common.widget.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Uploads a form to a path of the app's server (HOST gives it its host): text fields as they are,
 * files as their Base64 text, with the logged-in user. A waiting dialog shows meanwhile; then the
 * callback hears, on the main thread, success with the answer's content (the file's address), or
 * failure with the server's message (null when there was no answer).
 */
public class HttpUploadUtils {

	public static final String HOST = "http://app.service.example";

	public static void upload(RequestParams params, String path, BaseFrameActivity activity, final ActionCallback callback)
			throws IOException {
		final RequestParams2 body = RequestParams2.create();
		for (Map.Entry<String, Object> field : params.getBodyParams().entrySet()) {
			Object value = field.getValue();
			body.put(field.getKey(), value instanceof File
					? Base64.encodeToString(HttpUtil.readBytes(new FileInputStream((File) value)), Base64.NO_WRAP) : value);
		}
		body.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue);
		final String url = HOST + path;
		final Dialog dialog = DialogUtils.createLoadingDialog(activity, "图片上传中...");
		dialog.show();
		new BackgroundTask() {
			private JSONObject answer;

			@Override
			protected void doInBackground() {
				try {
					String data = HttpUtil.post(url, body.toString());
					answer = StringUtils.isEmpty(data) ? null : new JSONObject(data);
				} catch (JSONException e) {
					ErrorLogger.log(e);
				}
			}

			@Override
			protected void onPostExecute() {
				dialog.dismiss();
				boolean success = JsonParamUtil.optBoolean(answer, "success", false);
				callback.actCallback(success, JsonParamUtil.optString(answer, success ? "content" : "msg", null));
			}
		}.execute();
	}
}
