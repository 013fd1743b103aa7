/*
 * Model that posts a live-stream preview for publishing. The endpoint is chosen by type, the
 * caller's parameters are merged with the common user id and token, and the JSON reply is handed
 * to parseResponse with fixed success and failure texts.
 */
package com.valberix.mobile.android.v3modules.v3common.castpublish;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;

import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

public class CastPublishModel extends ShareInfoModel {
    public CastPublishModel(Context context) {
        super(context);
    }

    public Map<String, Object> publish(int type, CastRequestParams requestParams) {
        String url;
        // Only type 0 uses the hrPublish endpoint; every other value, negatives included, goes to
        // talPublish.
        if (type == 0) {
            url = "https://app.example/mobile/mod205/castView/hrPublish.do";
        } else {
            url = "https://app.example/mobile/mod205/castView/talPublish.do";
        }


        // The common user id and token are added before the caller's parameters, and the combined
        // set is posted as its string form.
        RequestParams2 params = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token).addParams(requestParams);
        String json = HttpUtil.post(url, params.toString());
        return parseResponse(json, "直播预告发布成功", "直播预告发布失败");
    }
}
