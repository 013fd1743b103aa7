/*
 * Fetches account settings from the server on a background thread and hands them to a listener.
 * The constructor starts a BackgroundTask at once. Its doInBackground posts the common user and
 * session parameters through HttpUtil and parses the reply into a map. Its onPostExecute passes
 * that map to the listener, if one has been set by then. The map is null when the reply is empty
 * or is not valid JSON.
 */
package com.valberix.mobile.android.v2modules.v2common.utils;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthSettingsLoader {
    private Context context;
    /**
     * This field is read only in onPostExecute; a null listener there means the result is dropped.
     */
    private AuthSettingsListener listener;

    public AuthSettingsLoader(Context context){
        this.context = context;
        // Loading starts in the constructor. Call setListener right away, or onPostExecute may run
        // before a listener is set and the result is lost.
        loadAuthority();
    }

    private void loadAuthority(){
        new BackgroundTask() {
            // The map is written in doInBackground and read in onPostExecute; it stays null when
            // loadSettings returns null.
            private Map<String, Object> authorityMap;
            @Override
            protected void onPostExecute() {
                if (listener != null) {
                    // The first argument is always true, even when the request failed; the
                    // server's own flag is in the map under "success", and the map itself may be
                    // null.
                    listener.onResult(true,authorityMap);
                }
            }

            @Override
            protected void doInBackground() {
                AuthSettingsRequest authorityRequest = new AuthSettingsRequest(context);
                authorityMap = authorityRequest.loadSettings();
            }
        }.execute();
    }

    public void setListener(AuthSettingsListener listener) {
        this.listener = listener;
    }

    private class AuthSettingsRequest extends ShareInfoModel {

        public AuthSettingsRequest(Context context) {
            super(context);
        }

        public Map<String,Object> loadSettings() {
            // userId and sessionId are read from BaseApplication when the request is built, so
            // they must be set before the loader is created.
            String param = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.sessionId).toString();
            String url = "https://app.example/mobile/mod200/auth/talAuthSet.do";
            String answer = HttpUtil.post(url, param);
            // An empty or null reply yields a null map rather than a map of defaults.
            if (!StringUtils.isEmpty(answer)) {
                return parseAuthorityJson(answer);
            } else {
                return null;
            }
        }

        private Map<String, Object> parseAuthorityJson(String json) {

            Map<String, Object> authorityMap = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Missing fields take defaults: success false, content null, and 0 for both status
                // values. For example, {"success":true,"content":{"entpCertPsSt":2}} gives
                // entpCertPsSt 2, entpVdPsSt 0 and success true.
                boolean success = JsonParamUtil.optBoolean(jsonObject, "success", false);
                JSONObject content = JsonParamUtil.optJSONObject(jsonObject, "content", null);
                int entpCertPsSt = JsonParamUtil.getInt(content,"entpCertPsSt",0);
                int entpVdPsSt = JsonParamUtil.getInt(content,"entpVdPsSt",0);
                authorityMap = new HashMap<String, Object>();
                authorityMap.put("entpCertPsSt", entpCertPsSt);
                authorityMap.put("entpVdPsSt", entpVdPsSt);
                authorityMap.put("success", success);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return authorityMap;
        }
    }

    public interface AuthSettingsListener {
        /**
         * object is the Map<String, Object> built by parseAuthorityJson, or null.
         */
        void onResult(Boolean success, Object object);
    }
}
