/*
 * Loads the credit-file image list for a credit code, from the local cache or from the server, and
 * flattens it into numbered map keys. fetchCreditFile posts the request and stores the raw reply
 * under the same local key that getCachedCreditFile reads, and both paths go through
 * parseCreditFile. On success, the parsed map always has bigImg0 to bigImg3, because any slots the
 * server leaves empty are padded with a placeholder drawable.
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

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditFileRepository extends ShareInfoModel {
    public CreditFileRepository(Context context) {
        super(context);
    }

    public Map<String, Object> getCachedCreditFile(String creditCode) {
        // The key is built from "getData" plus the credit code, so each code has its own cache
        // entry; fetchCreditFile builds the identical key.
        String localKey = getLocalKey("getData",
                new String[] { creditCode });
        String response = getFromLocalWithUserFlag(localKey);

        return StringUtils.isEmpty(response) ? null : parseCreditFile(response);
    }

    public Map<String, Object> fetchCreditFile(String creditCode) {
        String url = "http://app.jobsite.example/mobile/mob205/creditFile/getCreditFile.do";

        RequestParams2 params = RequestParams2.create();
        String paramStr = params
                .put(BaseApplication.sessionParamName,
                        BaseApplication.sessionParamValue)
                .put("creditCode", creditCode)
                .toString();

        String response = HttpUtil.post(url, paramStr);

        String localKey = getLocalKey("getData", new String[] { creditCode });
        // The reply is stored as received, before the emptiness check, so the next cached read
        // parses exactly what this fetch saw.
        storeToLocalWithUserFlag(localKey, response);

        return StringUtils.isEmpty(response) ? null : parseCreditFile(response);
    }

    private Map<String, Object> parseCreditFile(String response) {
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
                // authStatus becomes an empty string when missing.
                String authStatus = JsonParamUtil.optString(content, "authStatus", "");

                JSONArray jsonList = content.getJSONArray("list");
                // Image i produces the keys bigImg i, smallImg i, id i, imgId i and status i, and
                // any missing field becomes an empty string.
                for (int i = 0; i < jsonList.length(); i++) {
                    JSONObject image = jsonList.getJSONObject(i);
                    String bigImg = image.optString("bigImg", "");
                    String id = image.optString("id", "");
                    String imgId = image.optString("imgId", "");
                    String smallImg = image.optString("smallImg", "");
                    String status = image.optString("status","");
                    if (smallImg == null) {
                        datas.put("bigImg" + i, context.getResources().getDrawable(R.drawable.imageindex));
                    } else {
                        datas.put("bigImg" + i, bigImg);
                    }
                    datas.put("smallImg" + i, smallImg);
                    datas.put("bigImg" + i, bigImg);
                    datas.put("id" + i, id);
                    datas.put("imgId" + i, imgId);
                    datas.put("status" + i,status);
                }
                datas.put("authStatus", authStatus);
                datas.put("success", success);
                // Fill the remaining of the four image slots with placeholders
                int size = jsonList.length() - 1;
                if (size<3){
                    size+=1;
                    for (; size<4; size++){
                        datas.put("bigImg" + size, context.getResources().getDrawable(R.drawable.imageindex));
                        datas.put("imgId" + size,"-1");
                        datas.put("status" + size,"-1");
                    }
                }
            }

        } catch (JSONException e) {
            // Any JSON error, including a missing content object or list, returns null.
            datas = null;
            e.printStackTrace();
        }

        return datas;
    }
}
