/*
 * Makes the server calls for a user's circles: listing them, adding and deleting one, and reading
 * the permission detail, each a POST carrying the application's session parameter. The list is
 * parsed into row maps whose keys match the ones CircleListModel binds and reads. In those maps
 * the add time is shown as a date and the member count carries a suffix. The last parsed list is
 * kept in circles, and the last add result in circleAdded.
 */
package com.valberix.mobile.android.modules.hcircle.repository;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleRepository extends BaseHttpModel {

	private int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * Replaced on each fetch. It becomes null after an empty response, a false "success" or a
	 * parse error.
	 */
	private List<Map<String, Object>> circles;

	private boolean circleAdded = false;

	public CircleRepository(Context ctx) {
		super(ctx);
	}

	public List<Map<String, Object>> loadFirstPage() {
		//第一次从网络加载数据
		pageIndex = 1;
		List<Map<String, Object>> page = fetchCircles(pageIndex, pageSize);
		pageIndex += pageSize;
		return page;

	}

	public List<Map<String, Object>> fetchCircles(int pageNow, int pageSize) {
		String url = "http://app.service.example/mobile/user/circle/getHrCircleList.json";
		// Only the session parameter is sent, so the server decides which circles come back.
		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString();
        String jsonText = HttpUtil.post(url, param);
        
		

		circles = parseCircles(jsonText);
		return circles;
	}

	private List<Map<String, Object>> parseCircles(String jsonText) {
		if (TextUtils.isEmpty(jsonText))
			return null;

		circles = new ArrayList<Map<String, Object>>();

		try {
			JSONObject jObj = new JSONObject(jsonText);
			boolean success = jObj.optBoolean("success", false);

			if (!success)
				return null;
			else {

				JSONArray jArray = jObj.getJSONArray("content");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = (JSONObject) jArray.get(i);
					Map<String, Object> map = new HashMap<String, Object>();

					// 获取json数据
					String hrUserId = obj.optString("hrUserId");
					String circleName = obj.optString("circleName");
					String circleId = obj.optString("id");
					String totalPleNumber = obj.optString("circleCount");
					// optLong gives 0 when addTime is missing, which formats as the epoch date.
					// The format uses the device's default time zone, so the same timestamp can
					// show a different day on devices in different zones.
					long createCirTime = obj.optLong("addTime");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String time = sdf.format(new Date(createCirTime));// 将毫秒时间戳格式化为日期
					
					// 将对应的key，value放到map容器中
					map.put("circleName", circleName);
					map.put("hrUserId", hrUserId);
					map.put("createCirTime", time);
					// A fixed suffix is appended to the count text, so "5" becomes "5" plus that
					// suffix, and a missing count shows the suffix alone.
					map.put("totalPleNumber", totalPleNumber + "人");
					// The server's "id" is stored under circleId, the key
					// CircleListModel.deleteCircle reads its param by.
					map.put("circleId", circleId);

					circles.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return circles;
	}

	public boolean addCircle(String circleName) {
		circleAdded = requestAddCircle(circleName);
		return circleAdded;
	}

	private boolean requestAddCircle(String circleName) {
		boolean opResult = false;

		String url = "http://app.service.example/mobile/user/circle/addCircle.json";

		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("circleName", circleName).toString();
		
		String jsonText = HttpUtil.post(url, param);
		try {
			if (!TextUtils.isEmpty(jsonText)) {
				// Only an exact match with one fixed text counts as success. Any other text, a
				// missing msg or an empty response gives false.
				String msg = new JSONObject(jsonText).optString("msg");

				if ("成功！".equals(msg))
					opResult = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return opResult;
	}

	public boolean deleteCircle(String circleId) {
		boolean opResult = false;

		String url = "http://app.service.example/mobile/user/circle/deleteCircle.json";

		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("id", circleId).toString();
        String jsonText = HttpUtil.post(url, param);


		if (!TextUtils.isEmpty(jsonText)) {
			try {
				// optBoolean falls back to false, so a missing "success" or invalid JSON counts as
				// failure.
				opResult = new JSONObject(jsonText).optBoolean("success", false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return opResult;
	}
	
	
	/**
	 * Returns null for an empty response or invalid JSON. Otherwise it returns a map with
	 * "success", plus authProcessStatus from "content" on success, or "msg" on failure.
	 */
	public Map<String, Object> getPermissionDetail() {


		String url = "http://app.service.example/mobile/mod106/permis/hrPermisDetail.do";
		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString();
        String jsonText = HttpUtil.post(url, param);

		Map<String, Object> map = new HashMap<String, Object>();
		if (TextUtils.isEmpty(jsonText)) {
			map = null;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonText);
				boolean success = jsonObject.optBoolean("success", false);

				map.put("success", success);

				if (success) {
					// A successful body without "content" throws here and so returns null. A
					// missing authProcessStatus becomes 0 through optInt.
					map.put("authProcessStatus", jsonObject.getJSONObject("content").optInt("authProcessStatus"));
				} else {
					// A missing msg is replaced by a fixed default text, so the failure map always
					// has a message.
					String msg = jsonObject.optString("msg", "请检查您的网络");
					map.put("msg", msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}

		}

		return map;
	}

}
