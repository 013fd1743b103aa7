/*
 * Pages through the user's video interview invitations and turns each into a row map with a status
 * label, an icon drawable and remaining-time text. pageNow is shared state: refreshVideoIviewList
 * resets it to 1, and loadMoreVideoIviewList advances it and steps it back when nothing comes.
 * requestVideoIviewList reads pageNow both for the request and to decide whether to show a demo
 * row. On page 1, an empty reply or an empty list yields a single demo entry instead of nothing.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.ImageOptionHelper;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;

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
 * 视频面试列表
 *
 */
public class VideoIviewListModel extends ShareInfoModel {
    /**
     * Sent with each request. Page 1 is also the only page that can produce the demo row.
     */
    private int pageNow = 1;
    private int pagePerRow = 10;

    public VideoIviewListModel(Context context) {
        super(context);
    }

    public List<Map<String, Object>> refreshVideoIviewList() {
        pageNow = 1;
        return requestVideoIviewList();
    }

    /**
     * Starting from pageNow 1, a call moves to 2. If page 2 comes back null or empty, the counter
     * returns to 1, so the next call asks for page 2 again.
     */
    public List<Map<String, Object>> loadMoreVideoIviewList() {
        pageNow++;
        List<Map<String, Object>> list = requestVideoIviewList();
        if (list == null || list.isEmpty()) {
            pageNow--;
        }
        return list;
    }

    private List<Map<String, Object>> requestVideoIviewList() {
        String url = "https://app.jobsite.example/mobile/mod205/recruit/getVideoIviewListC.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token)
                .put("pageNow", pageNow)
                .put("pagePerRow", pagePerRow)
                .toString();
        String result = HttpUtil.post(url, body);

        List<Map<String, Object>> list = null;
        // An empty reply on page 1 yields a one-row list holding the demo entry, marked by its
        // demo key. On a later page it yields null, which makes loadMoreVideoIviewList roll the
        // page back.
        if (StringUtils.isEmpty(result)) {

            if (pageNow == 1) {

                // This demo row must stay identical to the one built in parseVideoIviewList; both
                // use the same keys, texts and icon.
                list = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("videoStatus", "面试示例");
                map.put("demo", "demo");
                map.put("entpName", "视频面试示例");
                map.put("postName", "产品经理");
                map.put("time", "请在5天内面试");
                Drawable background = context.getResources().getDrawable(R.drawable.icon_video_write);
                map.put("imageStatus", background);
                list.add(map);
            } else {
                return null;
            }
        } else {
            list = parseVideoIviewList(result);
        }
        return list;
    }

    /**
     * Returns null only when success is false or absent, or when the JSON is invalid. A successful
     * reply without a list gives an empty list.
     */
    private List<Map<String, Object>> parseVideoIviewList(String json) {
        List<Map<String, Object>> list = null;
        try {
            JSONObject object = new JSONObject(json);
            boolean status = JsonParamUtil.optBoolean(object, "success", false);
            if (status) {
                list = new ArrayList<>();

                JSONObject contentJson = JsonParamUtil.optJSONObject(object, "content", null);
                JSONArray jsonArray = JsonParamUtil.optJSONArray(contentJson, "list", null);

                if (jsonArray == null) {
                    return list;
                }

                // An empty list on page 1 becomes the demo row. On later pages the list stays
                // empty, so loadMoreVideoIviewList rolls the page back.
                if (jsonArray.length() == 0) {
                    if (pageNow == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("videoStatus", "面试示例");
                        map.put("demo", "demo");
                        map.put("entpName", "视频面试示例");
                        map.put("postName", "产品经理");
                        map.put("time", "请在5天内面试");
                        Drawable background = context.getResources().getDrawable(R.drawable.icon_video_write);
                        map.put("imageStatus", background);
                        list.add(map);
                    }
                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        // Each element is cast to JSONObject. Every field defaults to an empty
                        // string except state, which defaults to 0 and so shows as an interview
                        // still to enter.
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        String entpId = JsonParamUtil.optString(item, "entpId", "");
                        String entpName = JsonParamUtil.optString(item, "entpName", "");
                        String hrUserId = JsonParamUtil.optString(item, "hrUserId", "");
                        String hrUserName = JsonParamUtil.optString(item, "hrUserName", "");
                        String id = JsonParamUtil.optString(item, "id", "");
                        String postId = JsonParamUtil.optString(item, "postId", "");
                        String postName = JsonParamUtil.optString(item, "postName", "");
                        String recruitCode = JsonParamUtil.optString(item, "recruitCode", "");
                        String recruitId = JsonParamUtil.optString(item, "recruitId", "");
                        String iviewEndTime = JsonParamUtil.optString(item, "iviewEndTime", "");
                        String s_state = JsonParamUtil.optString(item, "s_state", ""); // 描述
                        String state = JsonParamUtil.optString(item, "state", "0");
                        String talHandleState = JsonParamUtil.optString(item, "talHandleState", "");
                        String serviceCurrTime = JsonParamUtil.optString(item, "serviceCurrTime", ""); // 服务器当前时间

                        Drawable background;

                        // State 0 gets the write icon and 进入面试; state 1 gets the status icon and
                        // 已过期; state 2 gets the status icon and 删除. Any other state gets the
                        // status icon and no videoStatus key.
                        if (state.equals("0")) {
                            background = context.getResources().getDrawable(R.drawable.icon_video_write);
                            map.put("videoStatus", "进入面试");
                        } else if (state.equals("1")) {
                            background = context.getResources().getDrawable(R.drawable.icon_video_status);
                            map.put("videoStatus", "已过期");
                        } else if (state.equals("2")) {
                            background = context.getResources().getDrawable(R.drawable.icon_video_status);
                            map.put("videoStatus", "删除");
                        } else {
                            background = context.getResources().getDrawable(R.drawable.icon_video_status);
                        }
                        map.put("imageStatus", background);

                        map.put("id", id);
                        map.put("s_state", s_state);
                        map.put("postId", postId);
                        map.put("hrUserId", hrUserId);
                        map.put("entpId", entpId);
                        map.put("entpName", entpName);
                        map.put("state", state);
                        map.put("postName", postName);
                        // The remaining time is computed from iviewEndTime and the serviceCurrTime
                        // sent in the same item. An empty result becomes 0天0小时结束, so every row has
                        // some time text.
                        String remainingTime = ImageOptionHelper.getRemainingTime(iviewEndTime, serviceCurrTime); // 计算截止时间
                        if (StringUtils.isEmpty(remainingTime)) { remainingTime = "0天0小时结束"; }
                        map.put("time", remainingTime);
                        map.put("serviceCurrTime", serviceCurrTime);

                        list.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
