/*
 * Posts a user id with the session parameter to an enterprise lookup endpoint and reduces the JSON
 * reply to a map. The map holds success plus either msg or entpId and entpName. An empty reply or
 * a JSON error gives null instead of a map.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.hrauth;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class HrAuthQuery extends BaseHttpModel {

    public HrAuthQuery(Context context) {
        super(context);
    }

    public Map<String, Object> queryHrAuthedEntp(String userId) {
        RequestParams2 params = RequestParams2.create();

        String paramStr = params
                .put(BaseApplication.sessionParamName,
                        BaseApplication.sessionParamValue)
                .put("userId", userId).toString();

        String url = "https://app.jobsite.example/mobile/mod205/entp/hrAuthedEntp.do";
        String responseStr = HttpUtil.post(url, paramStr);

        // The post returns the body directly, so this method waits for the server before parsing.
        return StringUtils.isEmpty(responseStr) ? null : parseResponse(responseStr);
    }

    private Map<String, Object> parseResponse(String responseStr) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject jo = new JSONObject(responseStr);
            // A missing success field counts as false, so such replies take the msg branch.
            boolean success = jo.optBoolean("success", false);
            result.put("success", success);

            if (!success) {
                // msg is required on failure; a failure reply without it throws, and the whole
                // result becomes null.
                String msg = jo.getString("msg");
                result.put("msg", msg);

            } else {
                JSONObject content = jo.getJSONObject("content");
                // entpId is required through getString, while entpName uses optString and becomes
                // an empty string when absent.
                String entpId = content.getString("entpId");
                result.put("entpId", entpId);
                result.put("entpName", content.optString("entpName"));
            }

        } catch (JSONException e) {
            // A malformed reply yields null rather than a partly filled map.
            result = null;
            e.printStackTrace();
        }

        return result;
    }

}
