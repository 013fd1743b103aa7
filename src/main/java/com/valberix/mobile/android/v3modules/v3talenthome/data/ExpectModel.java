/*
 * Fetches and saves the current user's job expectation through two POST endpoints, each body
 * starting from the common userId and token held on BaseApplication. loadExpect hands the raw
 * reply to parseExpect, which flattens the content object into a map keyed for the editing form.
 * saveExpect adds fields supplied by the caller and hands the reply to the inherited
 * parseResponse. Both public methods return null when the reply is empty.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.data;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpectModel extends ShareInfoModel{

    public ExpectModel(Context context) {
        super(context);
    }

    /**
     * The reply string comes back from HttpUtil.post itself, so this method returns only after the
     * request finishes and the reply is parsed.
     */
    public Map<String, Object> loadExpect() {
        String url = "https://app.jobsite.example/mobile/mod205/expect/getMyExpect.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token).toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        return parseExpect(result);
    }

    /**
     * The result is null when success is false or absent, or when the text is not valid JSON.
     * Otherwise it holds id and post as strings, plus four SelectItemText.Item values.
     */
    private Map<String, Object> parseExpect(String json) {
        Map<String, Object> map = null;
        try {
            JSONObject object = new JSONObject(json);
            boolean status = JsonParamUtil.optBoolean(object, "success", false);
            if (status) {
                map = new HashMap<String, Object>();

                JSONObject content = JsonParamUtil.optJSONObject(object, "content", null);
                // Every field falls back to an empty string, so a successful reply that lacks some
                // keys still yields a map with every key present.
                String expectCity = JsonParamUtil.optString(content, "expectCity", "");
                String expectSalary = JsonParamUtil.optString(content, "expectSalary", "");
                String id = JsonParamUtil.optString(content, "id", "");
                String jobNature = JsonParamUtil.optString(content, "jobNature", "");
                String post = JsonParamUtil.optString(content, "post", "");
                String postCatg = JsonParamUtil.optString(content, "postCatg", "");
                String postCatgCode = JsonParamUtil.optString(content, "postCatgCode", "");
                String s_expectCity = JsonParamUtil.optString(content, "s_expectCity", "");
                String s_expectSalary = JsonParamUtil.optString(content, "s_expectSalary", "");
                String s_jobNature = JsonParamUtil.optString(content, "s_jobNature", "");

                map.put("id", id);
                map.put("post", post);
                // Each Item pairs a raw field with its s_-prefixed partner, for example expectCity
                // with s_expectCity. expectPost breaks the pattern and pairs postCatgCode with
                // post, so post appears both on its own and inside this item.
                map.put("expectCity", new SelectItemText.Item(expectCity, s_expectCity));
                map.put("expectSalary", new SelectItemText.Item(expectSalary, s_expectSalary));
                map.put("jobNature", new SelectItemText.Item(jobNature, s_jobNature));
                map.put("expectPost", new SelectItemText.Item(postCatgCode, post));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure yields null, the same result as a reply whose success is false.
            map = null;
        }
        return map;
    }

    /**
     * The params fields are appended after the common userId and token. The reply goes to the
     * inherited parseResponse with the save-succeeded and save-failed messages, and its result is
     * returned as is.
     */
    public Map<String, Object> saveExpect(CastRequestParams params) {
        String url = "https://app.jobsite.example/mobile/mod205/expect/editMyExpect.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token).addParams(params).toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        return parseResponse(result, "保存成功", "保存失败");
    }
}
