package com.valberix.mobile.android.modules.htalentmng.data;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.ParamBuilder;
import com.valberix.mobile.android.aframe.util.StringUtil;
import com.valberix.mobile.android.aframe.util.ValueUtil;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewSender extends BaseHttpModel {
    public InterviewSender(Context context) {
        super(context);
    }

    public Map<String, Object> sendInterview(Map<String, Object> params) {
        String requestParam = ParamBuilder.create().add(BaseApplication.sessionParamName,BaseApplication.sessionParamValue)
                .add("postName", ValueUtil.toStringValue(params.get("postName")))
                .add("interviewYear", ValueUtil.toIntValue(params.get("interviewYear")))
                .add("interviewMonth", ValueUtil.toIntValue(params.get("interviewMonth")))
                .add("interviewDay", ValueUtil.toIntValue(params.get("interviewDay")))
                .add("interviewHour", ValueUtil.toIntValue(params.get("interviewHour")))
                .add("iviewPlace", ValueUtil.toStringValue(params.get("iviewPlace")))
                .add("iviewContacts", ValueUtil.toStringValue(params.get("iviewContacts")))
                .add("iviewPhone", ValueUtil.toStringValue(params.get("iviewPhone")))
                .add("userName", ValueUtil.toStringValue(params.get("name")))
                .add("remarks", ValueUtil.toStringValue(params.get("remarks")))
                .add("userId", ValueUtil.toStringValue(params.get("telentId")))
                .add("chanceId", ValueUtil.toStringValue(params.get("chanceId")))
                .add("resumeid",ValueUtil.toStringValue(params.get("resumeId")))
                .add("postId",ValueUtil.toStringValue(params.get("postId")))
                .toString();
        String url = "http://app.recruit.example/mobile/hr/interview/addInterview.json";

        String jsonText = HttpUtil.post(url, requestParam);
        return StringUtil.isEmpty((CharSequence) jsonText)?null:parseResult(jsonText);
    }

    private Map<String, Object> parseResult(String jsonText) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject obj = new JSONObject(jsonText);
            boolean success = obj.optBoolean("success",false);
            String msg = "";
            if(!success){
                msg = obj.optString("msg","发送失败请检查网络!");
                if(TextUtils.isEmpty(msg)){
                    msg = "服务器忙请稍候重试!";
                }
            }else{
                msg = "发送面试通知成功!";
            }
            map.put("success",success);
            map.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
