/*
 * Sends a delete request for one credit-file image, identified by credit code, record id and image
 * id, and returns the server's content and success flag as a map. An empty reply gives null.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.model.repository;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditFileDeleter extends ShareInfoModel {

    public CreditFileDeleter(Context context) {
        super(context);
    }

    public Map<String, Object> deleteCreditFile(String creditCode, String id, String imgId) {
        String url = "https://app.jobsite.example/mobile/mob205/creditFile/delete.do";

        RequestParams2 params = RequestParams2.create();
        String paramStr = params
                .put(BaseApplication.sessionParamName,
                        BaseApplication.sessionParamValue)
                .put("id", id).put("creditCode", creditCode).put("imgId",imgId)
                .toString();

        String response = HttpUtil.post(url, paramStr);

        return StringUtils.isEmpty(response) ? null : parseDeleteResult(response);
    }

    private Map<String, Object> parseDeleteResult(String response) {
        Map<String, Object> datas = new HashMap<String, Object>();
        try {

            JSONObject jsonObject = new JSONObject(response);
            // Both keys are read before anything is stored, so a reply that lacks either one, or
            // is not JSON, returns an empty map rather than null. Callers therefore see three
            // outcomes: null, an empty map, or a map with both values.
            String content = jsonObject.getString("content");
            boolean success = jsonObject.getBoolean("success");
            datas.put("content", content);
            datas.put("success", success);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datas;
    }


}
