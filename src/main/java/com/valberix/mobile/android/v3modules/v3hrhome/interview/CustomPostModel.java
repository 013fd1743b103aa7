/*
 * Wraps three session-authenticated HTTP POST calls about customized posts: requesting talent
 * customization for a post, fetching the video interview count, and fetching the customized post.
 * Each call builds its body with RequestParams2, returns null when the response body is empty, and
 * otherwise hands the text to a parser. The count parser and the post parser each return a flat
 * map, or null when the JSON fails to parse or its "success" flag is not true.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.interview;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPostModel extends ShareInfoModel {
    public CustomPostModel(Context context) {
        super(context);
    }

    /**
     * 定制人才
     */

    public Map<String, Object> customizeTalent(String postId) {
        // Sends the session parameter and postId. A non-empty response goes to the inherited
        // parseResponse together with the success and failure messages to report.
        String url = "http://app.talentsite.example/mobile/mod205/post/setPostCustom.do";
        String content = RequestParams2.create()
                .put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .put("postId", postId)
                .toString();
        String data = HttpUtil.post(url, content);
        if (StringUtils.isEmpty(data))
            return null;
        return parseResponse(data, "定制人才成功", "定制人才失败");
    }


    /**
     * 获取视频面试数量
     */
    public Map<String, Object> loadVideoIviewCount() {
        // Sends only the session parameter, and the resulting map holds the count under the key
        // "count".
        String url = "http://app.talentsite.example/mobile/mod205/recruit/getVideoIviewCountB.do";
        String content = RequestParams2.create()
                .put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .toString();
        String data = HttpUtil.post(url, content);
        if (StringUtils.isEmpty(data))
            return null;

        return parseInterviewCount(data);
    }


    /**
     * 获取定制职位数据
     */

    public Map<String, Object> fetchCustomPost() {
        // Sends only the session parameter, so the server decides which post is the customized
        // one. The returned map uses the keys built in parseCustomPost.
        String url = "http://app.talentsite.example/mobile/mod205/post/getCustomPost.do";
        String content = RequestParams2.create()
                .put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .toString();
        String data = HttpUtil.post(url, content);
        if (StringUtils.isEmpty(data))
            return null;

        return parseCustomPost(data);
    }


    /**
     * 解析视频面试数量
     */
    private Map<String, Object> parseInterviewCount(String data) {
        // A missing or false "success" flag yields null. For a body like
        // {"success":true,"content":"3"} the result is {count="3"}. The map is created only after
        // parsing succeeds, so a JSONException leaves it null.
        Map<String, Object> map = null;
        try {
            JSONObject json = new JSONObject(data);
            boolean success = json.optBoolean("success", false);

            if (!success)
                return null;

            String count = JsonParamUtil.optString(json, "content", null);

            map = new HashMap<String, Object>();
            map.put("count", count);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 解析定制职位
     */
    private Map<String, Object> parseCustomPost(String data) {
        // Copies eight fields of the "content" object into a map, with null as the default for
        // each. It renames "id" to "postId", which is the same name customizeTalent sends.
        Map<String, Object> map = null;
        try {
            JSONObject json = new JSONObject(data);

            boolean success = json.optBoolean("success", false);

            if (!success)
                return null;

            JSONObject content = JsonParamUtil.optJSONObject(json, "content", null);
            String postCatgCode = JsonParamUtil.optString(content, "postCatgCode", null);
            String id = JsonParamUtil.optString(content, "id", null);
            String postCity = JsonParamUtil.optString(content, "postCity", null);
            String postName = JsonParamUtil.optString(content, "postName", null);
            String postSalary = JsonParamUtil.optString(content, "postSalary", null);
            String postWorktype = JsonParamUtil.optString(content, "postWorktype", null);
            String reqAcademic = JsonParamUtil.optString(content, "reqAcademic", null);
            String reqJobExp = JsonParamUtil.optString(content, "reqJobExp", null);

            map = new HashMap<String, Object>();
            map.put("postCatgCode", postCatgCode);
            map.put("postId", id);
            map.put("postCity", postCity);
            map.put("postName", postName);
            map.put("postSalary", postSalary);
            map.put("postWorktype", postWorktype);
            map.put("reqAcademic", reqAcademic);
            map.put("reqJobExp", reqJobExp);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

}
