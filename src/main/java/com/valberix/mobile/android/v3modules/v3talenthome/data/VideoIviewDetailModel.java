/*
 * Loads the detail of one video interview by id and submits it, each through a POST that adds the
 * id to the common userId and token. parseVideoIviewDetail flattens the content object into a map.
 * It also bundles each of the three questions with its answer video path and cover into an
 * InterviewQuestion. Both public methods return null when the reply is empty.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.data;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar.InterviewQuestion;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频面试详情
 *
 */
public class VideoIviewDetailModel extends ShareInfoModel {


    public VideoIviewDetailModel(Context context) {
        super(context);
    }

    /**
     * The id is sent unchanged and selects the interview whose detail comes back.
     */
    public Map<String, Object> loadVideoIviewDetail(String id) {
        String url = "http://app.jobsite.example/mobile/mod205/recruit/videoIviewDetailC.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token)
                .put("id", id).toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        return parseVideoIviewDetail(result);
    }

    /**
     * Returns null when success is false or absent, or when the text is not valid JSON.
     */
    private Map<String, Object> parseVideoIviewDetail(String json) {
        Map<String, Object> map = null;
        try {
            JSONObject object = new JSONObject(json);
            boolean status = JsonParamUtil.optBoolean(object, "success", false);
            if (status) {

                JSONObject content = JsonParamUtil.optJSONObject(object, "content", null);

                // Each field defaults to an empty string, so a successful reply that lacks some
                // answers still yields a map with every key.
                String entpName = JsonParamUtil.optString(content, "entpName", "");
                String id = JsonParamUtil.optString(content, "id", "");
                String aswVideoCover1 = JsonParamUtil.optString(content, "aswVideoCover1", "");
                String aswVideoCover2 = JsonParamUtil.optString(content, "aswVideoCover2", "");
                String aswVideoCover3 = JsonParamUtil.optString(content, "aswVideoCover3", "");
                String aswVideoPath1 = JsonParamUtil.optString(content, "aswVideoPath1", "");
                String aswVideoPath2 = JsonParamUtil.optString(content, "aswVideoPath2", "");
                String aswVideoPath3 = JsonParamUtil.optString(content, "aswVideoPath3", "");
                String postName = JsonParamUtil.optString(content, "postName", "");
                String question1 = JsonParamUtil.optString(content, "question1", "");
                String question2 = JsonParamUtil.optString(content, "question2", "");
                String question3 = JsonParamUtil.optString(content, "question3", "");
                String s_iview_end_time = JsonParamUtil.optString(content, "s_iview_end_time", "");
                String state = JsonParamUtil.optString(content, "state", "");

                // The map is created only after every field has been read.
                map = new HashMap<String, Object>();
                map.put("entpName", entpName);
                map.put("id", id);
                // Paths and covers are stored both as separate keys and inside the question
                // objects below, so readers of either form see the same values.
                map.put("aswVideoPath3", aswVideoPath3);
                map.put("aswVideoPath2", aswVideoPath2);
                map.put("aswVideoPath1", aswVideoPath1);
                map.put("aswVideoCover3", aswVideoCover3);
                map.put("aswVideoCover2", aswVideoCover2);
                map.put("aswVideoCover1", aswVideoCover1);
                map.put("postName", postName);
                // Question N is paired with aswVideoPathN and aswVideoCoverN. Changing the
                // numbering in one place but not the others would attach answers to the wrong
                // questions.
                map.put("question1", new InterviewQuestion(question1, aswVideoPath1, aswVideoCover1));
                map.put("question2", new InterviewQuestion(question2, aswVideoPath2, aswVideoCover2));
                map.put("question3", new InterviewQuestion(question3, aswVideoPath3, aswVideoCover3));
                map.put("s_iview_end_time", s_iview_end_time);
                map.put("state", state);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    /**
     * Takes the same id as loadVideoIviewDetail. The reply goes to the inherited parseResponse
     * with the submit-succeeded and submit-failed messages.
     */
    public Map<String, Object> submitVideoIview(String id) {
        String url = "http://app.jobsite.example/mobile/mod205/recruit/submitVideoIviewC.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token)
                .put("id", id).toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        return parseResponse(result, "提交面试成功", "提交面试失败");
    }
}
