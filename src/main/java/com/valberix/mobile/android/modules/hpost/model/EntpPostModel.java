package com.valberix.mobile.android.modules.hpost.model;

import android.content.Context;
import android.util.Base64;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The logged-in HR's company and its job posts on the server: the HR's posts page by page, one
 * post, adding or changing a post, the company, changing it, and uploading the company video.
 * Records come as maps of Strings; each coded value has its name beside it (postSalary,
 * postSalaryName).
 */
public class EntpPostModel extends ShareInfoModel {

	static final String POST_URL = "http://app.service.example/mobile/mod106/post/";
	static final String ENTP_URL = "http://app.service.example/mobile/mod106/entp/";
	static final String VIDEO_UPLOAD_URL = "http://app.service.example/mobile/mod200/upload/videoUpload.do";

	public EntpPostModel(Context context) {
		super(context);
	}

	/** A page (from 1) of the HR's posts, newest first; null when it could not be had. */
	public List<Map<String, Object>> listPosts(int pageNo) {
		JSONArray records = JsonParamUtil.optJSONArray(request(POST_URL + "listHrPost.do",
				RequestParams2.create().put("pageNo", pageNo).put("pageSize", pageSize)), "content", null);
		if (records == null) {
			return null;
		}
		List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < records.length(); i++) {
			posts.add(JsonParamUtil.toStringMap(records.optJSONObject(i)));
		}
		return posts;
	}

	/** One of the HR's posts; null when it could not be had. */
	public Map<String, Object> getPost(String postId) {
		return JsonParamUtil.toStringMap(JsonParamUtil.optJSONObject(request(POST_URL + "getHrPost.do", RequestParams2.create().put("postId", postId)),
				"content", null));
	}

	/** Adds the post, or changes it when the values hold its postId; the answer (success, msg). */
	public Map<String, Object> savePost(Map<String, Object> values) {
		String action = StringUtils.isEmpty(ValueConverter.asString(values.get("postId"))) ? "addHrPost.do" : "editHrPost.do";
		return send(POST_URL + action, RequestParams2.create().addParams(values), "保存成功", "保存失败");
	}

	/** The HR's company, with entpVideoName telling whether it has a video; null when it could not be had. */
	public Map<String, Object> getEntp() {
		return getEntp(null);
	}

	/** A company by its id, as anyone sees it; the HR's own when the id is null. */
	public Map<String, Object> getEntp(String entpId) {
		RequestParams2 params = entpId == null ? RequestParams2.create() : RequestParams2.create().put("entpId", entpId);
		Map<String, Object> entp = JsonParamUtil.toStringMap(JsonParamUtil.optJSONObject(request(ENTP_URL + "getHrEntp.do", params), "content", null));
		if (entp != null) {
			entp.put("entpVideoName", StringUtils.isEmpty(ValueConverter.asString(entp.get("entpVideo"))) ? "未上传" : "已上传");
		}
		return entp;
	}

	/** Changes the HR's company; the answer (success, msg). */
	public Map<String, Object> saveEntp(Map<String, Object> values) {
		return send(ENTP_URL + "editHrEntp.do", RequestParams2.create().addParams(values), "保存成功", "保存失败");
	}

	/** Uploads a video file as the company video; the answer (success, msg, content: the video's address). */
	public Map<String, Object> uploadVideo(byte[] video, String fileName) {
		return send(VIDEO_UPLOAD_URL, RequestParams2.create().put("fileName", fileName)
				.put("videoFile", Base64.encodeToString(video, Base64.NO_WRAP)), "视频上传成功", "视频上传失败");
	}

	private Map<String, Object> send(String url, RequestParams2 params, String ok, String failed) {
		String data = HttpUtil.post(url, params.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString());
		return StringUtils.isEmpty(data) ? null : parseResponse(data, ok, failed);
	}

	/** The server's answer when it says success; null otherwise. */
	private static JSONObject request(String url, RequestParams2 params) {
		String data = HttpUtil.post(url, params.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString());
		try {
			JSONObject answer = StringUtils.isEmpty(data) ? null : new JSONObject(data);
			return JsonParamUtil.optBoolean(answer, "success", false) ? answer : null;
		} catch (JSONException e) {
			return null;
		}
	}
}
