/*
 * Sends an interview notice for one talent and turns the reply into a success flag and a message.
 * sendInterview reads values from the caller's map under the keys used by the list rows and the
 * post-name form. It renames several of them for the request (sendPostName to postName, name to
 * userName, telentId to userId, resumeId to resumeid) and posts them with the session parameter.
 * parseResult then builds the result map. No state is kept between calls.
 */
package com.valberix.mobile.android.modules.htalentmng.data;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewSender extends BaseHttpModel {
    public InterviewSender(Context context) {
        super(context);
    }

    /**
     * params must not be null, since every value is read from it with get. A missing key passes
     * null to ValueConverter.
     */
    public Map<String, Object> sendInterview(Map<String, Object> params) {
        String requestParam = RequestParams2.create().put(BaseApplication.sessionParamName,BaseApplication.sessionParamValue)
                .put("postName", ValueConverter.asString(params.get("sendPostName")))
                .put("interviewYear", ValueConverter.asInt(params.get("interviewYear")))
                .put("interviewMonth", ValueConverter.asInt(params.get("interviewMonth")))
                .put("interviewDay", ValueConverter.asInt(params.get("interviewDay")))
                .put("interviewHour", ValueConverter.asInt(params.get("interviewHour")))
                .put("iviewPlace", ValueConverter.asString(params.get("iviewPlace")))
                .put("iviewContacts", ValueConverter.asString(params.get("iviewContacts")))
                .put("iviewPhone", ValueConverter.asString(params.get("iviewPhone")))
                .put("userName", ValueConverter.asString(params.get("name")))
                .put("remarks", ValueConverter.asString(params.get("remarks")))
                .put("userId", ValueConverter.asString(params.get("telentId")))
                .put("chanceId", ValueConverter.asString(params.get("chanceId")))
                .put("resumeid",ValueConverter.asString(params.get("resumeId")))
                .put("postId",ValueConverter.asString(params.get("postId")))
                .toString();
        String url = "http://app.recruit.example/mobile/hr/interview/addInterview.json";

        String jsonText = HttpUtil.post(url, requestParam);
        // Returns null when the reply is empty, which callers must handle separately from a map
        // with success false.
        return StringUtils.isEmpty(jsonText)?null:parseResult(jsonText);
    }

    private Map<String, Object> parseResult(String jsonText) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject obj = new JSONObject(jsonText);
            // optBoolean defaults to false, so a reply without success counts as a failure.
            boolean success = obj.optBoolean("success",false);
            String msg = "";
            if(!success){
                // A missing msg falls back to the network hint; a msg that is present but empty is
                // replaced with the busy-server hint below.
                msg = obj.optString("msg","发送失败请检查网络!");
                if(TextUtils.isEmpty(msg)){
                    msg = "服务器忙请稍候重试!";
                }
            }else{
                // On success the server's msg is ignored and a fixed text is used.
                msg = "发送面试通知成功!";
            }
            map.put("success",success);
            map.put("msg",msg);
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so a malformed reply returns an
            // empty map with neither success nor msg.
            e.printStackTrace();
        }
        return map;
    }
}
