/*
 * Loads the current user's credit score, grade and evaluation time, from the local cache or from
 * the server, and turns them into display strings. fetchScore posts only the session parameter and
 * stores the raw reply under the key that getCachedScore reads, and both go through parseScore.
 * parseScore returns null for an empty reply, a false success flag or malformed JSON.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.model.repository;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditScoreRepository extends ShareInfoModel {
    public CreditScoreRepository(Context context) {
        super(context);
    }

    public Map<String, Object> getCachedScore() {
        // With no key arguments there is a single cache entry, read here and written by fetchScore
        // through the same user-flag helpers.
        String localKey = getLocalKey("getData", null);
        String response = getFromLocalWithUserFlag(localKey);

        return !StringUtils.isEmpty(response) ? parseScore(response) : null;
    }

    public Map<String, Object> fetchScore() {
        String url = "http://app.jobsite.example/mobile/mob205/creditFile/getScoreAndGradeAndTime.do";

        RequestParams2 params = RequestParams2.create();
        String paramStr = params
                .put(BaseApplication.sessionParamName,
                        BaseApplication.sessionParamValue)
                .toString();

        String response = HttpUtil.post(url, paramStr);

        String localKey = getLocalKey("getData", null);
        storeToLocalWithUserFlag(localKey, response);

        return !StringUtils.isEmpty(response) ? parseScore(response)
                : null;
    }

    private Map<String, Object> parseScore(String response) {
        Map<String, Object> datas = null;
        try {
            datas = new HashMap<String, Object>();

            JSONObject jo = new JSONObject(response);

            // success is required; false gives null instead of a map.
            boolean success = jo.getBoolean("success");
            if (!success) {
                datas = null;

            } else {
                JSONObject content = jo.getJSONObject("content");
                // Any of the three fields that is missing becomes an empty string.
                String evalScore = JsonParamUtil.optString(content, "evalScore", "");
                String gradeName = JsonParamUtil.optString(content, "gradeName", "");
                String updateTime = JsonParamUtil.optString(content, "updateTime", "");
                datas.put("evalScore", evalScore);
                // The time is stored with its label already prepended, so a value X shows as
                // "评估时间:X".
                datas.put("updateTime", "评估时间:" + updateTime);
                // A score of "0" shows the no-credit text whatever the grade. Otherwise the grade
                // gets a prefix, so "A" becomes "信用A". A missing score is "" rather than "0", so
                // it takes the else branch and shows just "信用" if the grade is missing too.
                if ("0".equals(evalScore)) {
                    datas.put("gradeName", "暂无信用");
                } else {
                    datas.put("gradeName", "信用" + gradeName);
                }
            }

        } catch (JSONException e) {
            // Any JSON error, including a missing content object, returns null.
            datas = null;
            e.printStackTrace();
        }

        return datas;
    }
}
