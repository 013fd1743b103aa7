/*
 * Fetches paged lists of job-seeker resumes over HTTP and turns each JSON row into a map of
 * display values for a list view. refresh resets all paging state and loadMore advances the main
 * page, and both go through fetchResumes and parseResumes. When a main page holds fewer than four
 * rows, a page of recommended resumes with its own page counter is fetched and appended after
 * them. Page one of the main list is stored locally per user, and getCachedResumes rebuilds rows
 * from that copy through the same addResumeItems conversion. The shared showingRecommend flag
 * decides whether addResumeItems tags rows.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.interview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valberix.mobile.android.aframe.model.entity.ImageData;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.data.db.dao.ResumeCacheDao;
import com.valberix.mobile.android.v2modules.v2common.utils.HighlightText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才列表（数据不足时补充推荐人才）
 */
public class ExpectResumeModel extends ShareInfoModel {

	/**
	 * Page of the main list sent as pageNow. refresh resets it to 1, and loadMore advances it
	 * before its request, so a failed request still moves it forward.
	 */
	private int currentPage = 1;

	private int mainPageSize = 10;

	/**列表数据少于4条时递增的推荐人才页码*/
	private int recommendPage = 1;
	/**推荐人才每页条数*/
	private int recommendPageSize = 10;
	
	/**当前是否显示的推荐人才*/
	private boolean showingRecommend = false;

	public ExpectResumeModel(Context context) {
		super(context);
	}

	/**
	 * Resets the main page, the recommendation page and the recommendation flag together, so a
	 * refresh starts both lists from their first page.
	 */
	public List<Map<String, Object>> refresh(String city) {
		currentPage = 1;
		recommendPage = 1;
		showingRecommend = false;
		return fetchResumes(city);
	}

	public List<Map<String, Object>> loadMore(String city) {
		currentPage += 1;
		return fetchResumes(city);
	}

	/**
	 * Returns null when the response body is empty; otherwise it returns what parseResumes yields,
	 * which is also null on a failed or malformed response.
	 */
	public List<Map<String, Object>> fetchResumes(String city) {
		String url = "https://app.valberix.com/mobile/mod205/search/resume/listExpectResume.do";
		RequestParams2 params = RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("pageNow", currentPage).put("pagePerRow", mainPageSize);
		String res = HttpUtil.post(url, params.toString());

		if (StringUtils.isEmpty(res)) {
			return null;
		} else {
			return parseResumes(res);// 解析得到的信息
		}
	}

	/**
	 * Created lazily by addResumeItems on first use and kept for later calls.
	 */
	private ResumeCacheDao resumeCache;
	
	private List<Map<String, Object>> parseResumes(String res) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {

			JSONObject jobj = new JSONObject(res);
			// content is read before success is checked, so a response that lacks it throws, and
			// the method returns null whatever success says.
			JSONObject content = jobj.getJSONObject("content");
			boolean success = jobj.getBoolean("success");
			JSONArray listArray = null;
			if (success) {
				listArray = content.getJSONArray("list");
				// 列表不足4条时，用推荐人才资料进行补充
				JSONArray listArrayTuijian = null;
				// Example: a main page of 2 rows puts those 2 rows first, then up to
				// recommendPageSize recommended rows. recommendPage moves from 1 to 2 whether or
				// not the recommendation request succeeded.
				if (listArray.length() < 4) {
					addResumeItems(list, listArray);
					
					// The flag is set only after the main rows are added, so only the recommended
					// rows appended below receive the expect_tag key.
					showingRecommend = true;
					listArrayTuijian = fetchRecommendResumes();
					recommendPage++;
				} else {
					showingRecommend = false;
					addResumeItems(list, listArray);
				}
				
				// 将应聘信息的json数组存到缓存中
				if (currentPage == 1) {
					String key = this.getLocalKey("getFreshData", new String[] { "101" });
					this.storeToLocalWithUserFlag(key, listArray.toString());
				}
				if (listArrayTuijian != null) {
					addResumeItems(list, listArrayTuijian);
				}
			} else {
				// When success is false, the rows are discarded and null is returned.
				list = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;

	}
	
	/**
	 * Converts each JSON row into a map and appends it to list, filling absent fields with fixed
	 * default strings; it throws JSONException if an element is not an object.
	 */
	public void addResumeItems(List<Map<String, Object>> list,
			JSONArray listArray) throws JSONException{
		// Every row reads resumeCache, the rows of the cached page too, so the DAO must exist first.
		if (resumeCache == null) {
			resumeCache = new ResumeCacheDao(context);
		}
		for (int i = 0; i < listArray.length(); i++) {
			JSONObject jsonObject = listArray.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();

			String belongProfn = JsonParamUtil.optString(jsonObject, "belongProfn",
					"");
			String userSex = JsonParamUtil.optString(jsonObject, "userSex",
					"0");
			String isHot = JsonParamUtil.optString(jsonObject, "isHot",
					"0");
			String isHasVideo = JsonParamUtil.optString(jsonObject, "isHasVideo",
					"1");
			String highestSchool = JsonParamUtil.optString(jsonObject, "highestSchool",
					"");
			String headPic = JsonParamUtil.optString(jsonObject, "headPic",
					"");
			String highestEdu = JsonParamUtil.optString(jsonObject, "highestEdu",
					"本科");
			String hopeCityName = JsonParamUtil.optString(jsonObject, "hopeCityName",
					"北京");
			String hopePost = JsonParamUtil.optString(jsonObject, "hopePost",
					"");
			String hopeSalary = JsonParamUtil.optString(jsonObject, "hopeSalary",
					"6-8k");
			String resumeId = JsonParamUtil.optString(jsonObject, "resumeId",
					"");
			String talId = JsonParamUtil.optString(jsonObject, "talId", "");
			String talLocation = JsonParamUtil.optString(jsonObject, "talLocation",
					"");
			String userName = JsonParamUtil.optString(jsonObject, "userName",
					"用户" + resumeId);
			String videoCover = JsonParamUtil.optString(jsonObject, "videoCover",
					"");
			String videoPath = JsonParamUtil.optString(jsonObject, "videoPath",
					"");
			String workExperience = JsonParamUtil.optString(jsonObject, "workExperience",
					"应届生");
			String workNature = JsonParamUtil.optString(jsonObject, "workNature",
					"全职");
			String userMark = JsonParamUtil.optString(jsonObject, "userMark",
					"文艺青年");
			String fmtPubTime = JsonParamUtil.optString(jsonObject, "fmtPubTime",
					"");
			String talTagStr = "";

			// talTag is null when absent or not an array, and the row then has no tags.
			JSONArray talTag = JsonParamUtil.optJSONArray(jsonObject, "talTag", null);
			if (talTag != null) {
				// Joins the String entries with commas and skips other types; for example
				// ["a","b"] gives "a,b". talTagList below holds the same strings as a list.
				for (int t = 0; t < talTag.length(); t++) {
					if (talTag.get(t) instanceof String) {
						if (t == (talTag.length() - 1)) {
							talTagStr += talTag.get(t);
						} else {
							talTagStr += talTag.get(t) + ",";
						}
					}
				}
			}
			List<String> talTagList = new ArrayList<String>();
			if (talTag != null) {
				for (int j = 0; j < talTag.length(); j++) {
					if (talTag.get(j) instanceof String) {
						talTagList.add((String) talTag.get(j));
					}
				}
			}
			// Builds "school | profession" when both are present, either one alone when only one
			// is, and a fixed placeholder text when both are empty.
			String school_technical="";
			if(!StringUtils.isEmpty(highestSchool)){
				school_technical+=highestSchool;
				if(!StringUtils.isEmpty(belongProfn)){
					school_technical+=" | "+belongProfn;
				}
			}else if(!StringUtils.isEmpty(belongProfn)){
				school_technical+=belongProfn;
			}else{
				school_technical+="TA还没有填写经历哦";
			}
			
			Drawable userSexIcon;
			// Only "1" selects the female icon; the default "0" and any other value select the
			// male icon.
			if ("1".equals(userSex)) {
				userSexIcon = context.getResources().getDrawable(
						R.drawable.sex_woman);
			} else {
				userSexIcon = context.getResources().getDrawable(
						R.drawable.sex_man);
			}
			map.put("isHasVideo", isHasVideo);
			map.put("isHot", isHot);
			map.put("userSexIcon", userSexIcon);
			map.put("school_technical", school_technical);
			ImageData imd=new ImageData();
			imd.setLoadingImage("head");
			imd.setFailImage("head");
			imd.setEmptyImage("head");
			imd.setUrl(headPic);
			map.put("headPic",imd);
			map.put("highestEdu", highestEdu);
			map.put("hopeCityName", hopeCityName);
			// When the cache already holds this talId for the current user, hopePost is stored as
			// gray HighlightText instead of a plain String, so readers of the map must accept both
			// types. A cache failure falls back to the plain String and is logged.
			try {
				boolean exists = resumeCache.contains(
						resumeCache.getUserId(), talId);
				if (exists) {
					HighlightText data = new HighlightText();
					data.setColor("#8d8d8d");
					data.setText(hopePost);
					map.put("hopePost", data);
				} else {
					map.put("hopePost", hopePost);
				}
			} catch (Exception e) {
				map.put("hopePost", hopePost);
				ErrorLogger.log(e);
			}
			map.put("hopeSalary", hopeSalary);
			map.put("resumeId", resumeId);
			map.put("talId", talId);
			map.put("talLocation", talLocation);
			map.put("talTagStr", talTagStr);
			map.put("talTag", talTagList);
			map.put("userName", userName);
			map.put("userMark", userMark);
			map.put("videoCover", videoCover);
			map.put("videoPath", videoPath);
			// workNature is stored under the key natureWork.
			map.put("natureWork", workNature);
			map.put("workExperience", workExperience);
			map.put("fmtPubTime", fmtPubTime);

			// The tag uses the index within this call's array, so appended recommended rows are
			// tagged expect_tag0, expect_tag1 and so on.
			if (showingRecommend) {
				//用于单独处理推荐人才的头部效果
				map.put("expect_tag", "expect_tag"+i);
			}
			
			list.add(map);// 添加map数据
		}
	}

	/**
	 * 获取推荐人才
	 */
	private JSONArray fetchRecommendResumes() {
		// Stays null on an empty response, on success false or on malformed JSON, and the caller
		// then adds no recommended rows. The page requested is recommendPage, which the caller
		// increments after this call.
		JSONArray listArray = null;
		String url = "https://app.valberix.com/mobile/mod205/search/resume/listRecomResume.do";
		RequestParams2 params = RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("pageNow", recommendPage).put("pagePerRow", recommendPageSize);
		String res = HttpUtil.post(url, params.toString());

		if (!StringUtils.isEmpty(res)) {
			try {
				JSONObject jobj = new JSONObject(res);
				boolean success = jobj.getBoolean("success");
				if (success) {
					JSONObject content = jobj.getJSONObject("content");
					listArray = content.getJSONArray("list");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return listArray;
	}
	/**
	 * Rebuilds display rows from the stored first-page JSON. It returns null when nothing is
	 * stored or when the stored text does not parse.
	 */
	public List<Map<String, Object>> getCachedResumes() {
		String key = this.getLocalKey("getFreshData", new String[] { "101" });
		String resume_string = this.getFromLocalWithUserFlag(key);
		List<Map<String, Object>> list = null;
		if (resume_string != null) {
			try {
				JSONArray jsonArray = new JSONArray(resume_string);
				list = new ArrayList<Map<String, Object>>();

				addResumeItems(list, jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;

	}
}
