/*
 * Loads an HR user's history of video interviews in one request and flattens each JSON record,
 * with its nested resume object, into a map of display-ready values. loadHistoryVideoIviews posts
 * the session parameter with fixed paging values and hands a non-empty response to
 * parseHistoryVideoIviews; an empty response gives null. The class keeps no paging state of its
 * own, so every call repeats the same request. Several fields are decorated for display before
 * they are stored, such as labelled questions, a formatted end date and a sex icon.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.interview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.widget.imageView.DateFormatUtil;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryVideoIviewModel extends ShareInfoModel {

	public HistoryVideoIviewModel(Context context) {
		super(context);
	}

	public List<Map<String, Object>> loadHistoryVideoIviews(){
		String url = "https://app.valberix.com/mobile/mod205/recruit/historyVideoIviewB.do";
		// pageNow and pagePerRow are sent as fixed string values, so no later page can be
		// requested from here.
		RequestParams2 params = RequestParams2.create()
				.put(BaseApplication.sessionParamName,BaseApplication.sessionParamValue)
				.put("pageNow", "1")
				.put("pagePerRow", "-1");
		String res = HttpUtil.post(url, params.toString());
		if (StringUtils.isEmpty(res)) {
			return null;
		} else {
			return parseHistoryVideoIviews(res);
		}
	}
	
	/**
	 * 解析历史视频面试列表
	 */
	private List<Map<String, Object>> parseHistoryVideoIviews(String res) {
		// Stays null when success is false or the JSON is malformed or lacks content.list. An empty
		// server list gives an empty list instead.
		List<Map<String, Object>> list = null;
		try {
			JSONObject obj = new JSONObject(res);
			boolean success = JsonParamUtil.optBoolean(obj, "success", false);
			if (success) {
				// Inside the success branch, a missing content or list throws JSONException, which
				// the catch turns into null.
				JSONObject content = obj.getJSONObject("content");
				JSONArray jList = content.getJSONArray("list");
				list = new LinkedList<Map<String, Object>>();
				for (int i = 0; i < jList.length(); i++) {
					JSONObject object = jList.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// Each field read here falls back to an empty string when absent.
					String aswVideoPath1 = JsonParamUtil.optString(object, "aswVideoPath1", "");
					String aswVideoPath2 = JsonParamUtil.optString(object, "aswVideoPath2", "");
					String aswVideoPath3 = JsonParamUtil.optString(object, "aswVideoPath3", "");
					String aswVideoCover1 = JsonParamUtil.optString(object, "aswVideoCover1", "");
					String aswVideoCover2 = JsonParamUtil.optString(object, "aswVideoCover2", "");
					String aswVideoCover3 = JsonParamUtil.optString(object, "aswVideoCover3", "");
					String aswVideoId1 = JsonParamUtil.optString(object, "aswVideoId1","");
					String aswVideoId2 = JsonParamUtil.optString(object, "aswVideoId2","");
					String aswVideoId3 = JsonParamUtil.optString(object, "aswVideoId3","");
					String iviewEndTime = JsonParamUtil.optString(object, "iviewEndTime", "");
					String entpId = JsonParamUtil.optString(object, "entpId", "");
					String entpName = JsonParamUtil.optString(object, "entpName", "");
					String hrHandleState = JsonParamUtil.optString(object, "hrHandleState", "");
					String hrUserId = JsonParamUtil.optString(object, "hrUserId", "");
					String hrUserName = JsonParamUtil.optString(object, "hrUserName", "");
					String id = JsonParamUtil.optString(object, "id", "");
					String postId = JsonParamUtil.optString(object, "postId", "");
					String postName = JsonParamUtil.optString(object, "postName", "");
					String question1 = JsonParamUtil.optString(object, "question1", "");
					String question2 = JsonParamUtil.optString(object, "question2", "");
					String question3 = JsonParamUtil.optString(object, "question3", "");
					String recruitCode = JsonParamUtil.optString(object, "recruitCode", "");
					String recruitId = JsonParamUtil.optString(object, "recruitId", "");
					String s_state = JsonParamUtil.optString(object, "s_state", "");
					String serviceCurrTime = JsonParamUtil.optString(object, "serviceCurrTime", "");
					String state = JsonParamUtil.optString(object, "state", "");
					String talHandleState = JsonParamUtil.optString(object, "talHandleState", "");
					String talResumeId = JsonParamUtil.optString(object, "talResumeId","");
					
					//resume
					String s_eduBackground;
					String schoolName;
					String post;
					String userAge;
					String s_userHeadPic;
					String userName;
					String s_userSex;
					String s_workYear;
					{
						// Resume fields come from the nested resume object rather than from the
						// record itself, and the enclosing block scopes resumeObj to this
						// extraction.
						JSONObject resumeObj = JsonParamUtil.optJSONObject(object, "resume", null);
						s_eduBackground = JsonParamUtil.optString(resumeObj, "s_eduBackground", "");
						schoolName = JsonParamUtil.optString(resumeObj, "schoolName", "");
						post = JsonParamUtil.optString(resumeObj, "post", "");
						userAge = JsonParamUtil.optString(resumeObj, "userAge", "");
						s_userHeadPic = JsonParamUtil.optString(resumeObj, "s_userHeadPic", "");
						userName = JsonParamUtil.optString(resumeObj, "userName", "");
						s_userSex = JsonParamUtil.optString(resumeObj, "s_userSex", "");
						s_workYear = JsonParamUtil.optString(resumeObj, "s_workYear", "");
					}
					
					map.put("id", id);
					map.put("recruitId", recruitId);
					map.put("talResumeId",talResumeId);
					map.put("postId", postId);
					String talUserId = JsonParamUtil.optString(object, "talUserId","");
					map.put("talUserId", talUserId);
					// postName is stored with two leading spaces.
					map.put("postName","  "+ postName);
					// The end time is reformatted by DateFormatUtil into the yyyy/MM/dd pattern.
					map.put("iviewEndTime", DateFormatUtil.format(iviewEndTime,"yyyy/MM/dd"));
					// Each question is stored with a fixed label and its number as a prefix.
					map.put("question1", "问题1: "+question1);
					map.put("question2", "问题2: "+question2);
					map.put("question3", "问题3: "+question3);
					map.put("aswVideoPath1", aswVideoPath1);
					map.put("aswVideoPath2", aswVideoPath2);
					map.put("aswVideoPath3", aswVideoPath3);
					map.put("aswVideoCover1", aswVideoCover1);
					map.put("aswVideoCover2", aswVideoCover2);
					map.put("aswVideoCover3", aswVideoCover3);
					map.put("userName", userName);
					// The age gets a fixed unit suffix, so an empty userAge still yields the
					// suffix alone.
					map.put("userAge", userAge+"岁");
					// With a school, schoolName gains a trailing space and expectPost a leading "|
					// ", so side by side they read as "School | Post". Without a school, the post
					// stands alone.
					if(StringUtils.isEmpty(schoolName)){
					map.put("schoolName", schoolName);
					map.put("expectPost", post);
					}
					else{
						map.put("schoolName", schoolName+" ");
						map.put("expectPost", "| "+post);
					}
					map.put("s_workYear", s_workYear);
					map.put("s_eduBackground", s_eduBackground);
					// The male icon is the default; only an exact match of s_userSex with the
					// female literal switches it.
					Drawable sexIcon = context.getResources().getDrawable(R.drawable.sex_man);
					if ("女".equals(s_userSex)) {
						sexIcon = context.getResources().getDrawable(R.drawable.sex_woman);
					}
					map.put("s_userSex", sexIcon);
					map.put("s_userHeadPic", s_userHeadPic);
					
					// The dto carries only the first answer's cover and video; the second and
					// third answers are kept as plain map entries.
					VideoDto dto = new VideoDto(aswVideoCover1, aswVideoPath1);
					map.put("dto", dto);
					
					list.add(map);
				}
			}
		} catch (JSONException e) {
			// Any parse error drops the rows already built and returns null.
			e.printStackTrace();
			list = null;
			return list;
		}
		return list;
	}



}
