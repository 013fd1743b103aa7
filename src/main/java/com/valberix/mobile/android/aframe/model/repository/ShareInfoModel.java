/*
 * Requests share details (picture, summary, title, link) from one share endpoint for different
 * subjects. Each subject is told apart by a shareType code and one id parameter. Each fetch method
 * builds form parameters with RequestParams2, posts them through HttpUtil, and returns null for an
 * empty body, or else the map built by parseShareInfo. That map is null for malformed JSON, holds
 * success false and msg on failure, and holds success true plus pic, summary, title and url on
 * success. parseResponse is a separate parser that keeps content and picks a default message by
 * the success flag.
 */
package com.valberix.mobile.android.aframe.model.repository;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.common.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享信息模型。
 *
 */
public class ShareInfoModel extends BaseHttpModel {
	protected int startPage = 1;

	protected int pageSize = 10;
	
	/**
	 * 构造分享信息模型。
	 */
	public ShareInfoModel(Context context) {
		super(context);
	}

	/**
	 * Always records success and stores content only when it is non-empty. The msg default is
	 * trueDefaultString when success is true and falseDefaultString otherwise. For example,
	 * {"success":false} with "Failed" asks for msg with the default "Failed".
	 */
	protected Map<String, Object> parseResponse(String content, String trueDefaultString,
			String falseDefaultString) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		try {
			JSONObject jobj = new JSONObject(content);
			
			// A missing success field counts as false.
			boolean success = jobj.optBoolean("success", false);
			dataMap.put("success", success);
			
			String info = JsonParamUtil.optString(jobj, "content", "");
			if (!StringUtils.isEmpty(info)) {
				dataMap.put("content", info);
			}
			
			if (success) {	
				String msg = JsonParamUtil.optString(jobj, "msg",trueDefaultString);
				dataMap.put("msg", msg);
			} else {
				String msg = JsonParamUtil.optString(jobj, "msg",	falseDefaultString);
				dataMap.put("msg", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed JSON returns null rather than a partial map, so callers must check for
			// null.
			dataMap = null;
		}
		return dataMap;
	}

	/**
	 * 解析返回结果，用于不需要对数据进行处理的操作。
	 */
	protected Map<String, Object> parseResponse(String content,	String falseDefaultString) {
		// Empty default message for a successful call.
		String trueDefaultString = "";
		return parseResponse(content,trueDefaultString,falseDefaultString);
	}
	
	/**
	 *获取热门帖子中的某一个帖子的分享信息
	 */
	public Map<String, Object> fetchPostShareInfo(String postId) {
		String url = "https://app.sharehost.example/mobile/mod200/share/fetchShareInfo.do";
		String httpParamsString = RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("postId", postId)
				.put("shareType", "01").toString();
		String content = HttpUtil.post(url, httpParamsString);
		// An empty body returns null without parsing, so callers get null here as well as for
		// malformed JSON.
		if(StringUtils.isEmpty(content)) {
			return null;
		} else {
			return parseShareInfo(content);
		}
	}
	
	/**
	 * 获取企业的分享信息
	 */
	public Map<String,Object> fetchEntpShareInfo(String entpId) {
		String url = "https://app.sharehost.example/mobile/mod200/share/fetchShareInfo.do";
		String httpParamsString = RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("shareType", "08")
				.put("entpId", entpId).toString();
		String content = HttpUtil.post(url, httpParamsString);
		if(StringUtils.isEmpty(content)) {
			return null;
		} else {
			return parseShareInfo(content);
		}
		
	}
	
	/**
	 * 获取用户的分享信息
	 */
	public Map<String,Object> fetchUserShareInfo(String uid) {
		String url = "https://app.sharehost.example/mobile/mod200/share/fetchShareInfo.do";
		String httpParamsString = RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("uid", uid).put("shareType", "02").toString();
		String content = HttpUtil.post(url, httpParamsString);
		if(StringUtils.isEmpty(content)) {
			return null;
		} else {
			return parseShareInfo(content);
		}
	}
	
	/**
	 * 获取动态的分享信息
	 */
	public Map<String,Object> fetchDynamicShareInfo(String dynamicId) {
		String url = "https://app.sharehost.example/mobile/mod200/share/fetchShareInfo.do";
		String httpParamsString = RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("dynamicId", dynamicId)
				.put("shareType", "07").toString();
		String content = HttpUtil.post(url, httpParamsString);
		if(StringUtils.isEmpty(content)) {
			return null;
		} else {
			return parseShareInfo(content);
		}
	}
	
	/**
	 * 获取分享信息。
	 */
	public Map<String, Object> fetchShareInfo() {

		String url = "https://app.sharehost.example/mobile/mod200/share/fetchShareInfo.do";
		
		String httpParamsString = "";
		//判断是否登陆
		if (NetworkUtils.isLoggedIn()) {
			httpParamsString = RequestParams2.create()
					.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
					.put("shareType", "03").toString();
		}
		else {
			httpParamsString = RequestParams2.create().put("shareType", "03").toString();
		}
		String content = HttpUtil.post(url, httpParamsString);
		if (StringUtils.isEmpty(content)) {
			return null;
		}
		else {
			return parseShareInfo(content);
		}

	}
	
	/**
	 * 解析分享信息内容格式
	 */
	protected Map<String, Object> parseShareInfo(String content) {
		try {
			Map<String, Object> dataMap;
			JSONObject jobj = new JSONObject(content);
			boolean success = jobj.optBoolean("success", false);
			
			dataMap = new HashMap<String, Object>();
			dataMap.put("success", success);
			// On failure only success and msg are returned, so callers should not expect pic,
			// summary, title or url.
			if (!success) {
				String msg = JsonParamUtil.optString(jobj, "msg", "");
				dataMap.put("msg", msg);

			} else {
				// The four share fields are read from the nested content object, each with an
				// empty-string default.
				JSONObject records =JsonParamUtil.optJSONObject(jobj, "content", null);
				String pic = JsonParamUtil.optString(records, "pic", "");
				String summary = JsonParamUtil.optString(records, "summary", "");
				String title = JsonParamUtil.optString(records, "title", "");
				String url = JsonParamUtil.optString(records, "url", "");
				dataMap.put("pic", pic);
				dataMap.put("summary", summary);
				dataMap.put("title", title);
				dataMap.put("url", url);
			}
			return dataMap;
		
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		

	}
	
	
	/**
	 * 获取直播的分享信息
	 */
	public Map<String, Object> fetchWebcastShareInfo(String webcastId) {
		String url = "https://app.sharehost.example/mobile/mod200/share/fetchShareInfo.do";
		String httpParamsString = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("webcastId", webcastId).put("shareType", 12).toString();
		String content = HttpUtil.post(url, httpParamsString);
		if (StringUtils.isEmpty(content)) {
			return null;
		}
		return parseShareInfo(content);
	}

}
