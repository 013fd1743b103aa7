/*
 * Loads candidates waiting for interview invitations page by page and turns each JSON row into a
 * display map. loadFirstPage resets the page counter to 1 and loadNextPage continues from it. Both
 * go through fetchPage, which posts the session parameter with page number and size and hands the
 * reply to parseTalents. The counter is shared between the two loaders, so loadFirstPage restarts
 * the sequence whenever it is called.
 */
package com.valberix.mobile.android.modules.htalentmng.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待邀请简历的数据业务层
 */
public class WaitRecruitTalentRepository extends BaseHttpModel {
    /**
     * Holds the next page to request. Each loader advances it by one after fetching, whatever the
     * result, e.g. loadFirstPage fetches page 1 and leaves 2, then loadNextPage fetches 2 and
     * leaves 3.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public WaitRecruitTalentRepository(Context context) {
            super(context);
    }

    public List<Map<String, Object>> loadFirstPage() {
            currentPage = 1;
            List<Map<String, Object>> list = fetchPage(currentPage, pageSize);
            currentPage++;
            return list;
    }

    public List<Map<String, Object>> loadNextPage() {
            List<Map<String, Object>> list = fetchPage(currentPage, pageSize);
            currentPage++;
            return list;
    }

    /**
     * Does not touch currentPage, so it can fetch any page directly; the pageSize parameter hides
     * the field of the same name. Returns null for a null or empty reply, otherwise a list that
     * may be empty.
     */
    public List<Map<String, Object>> fetchPage(int pageNow, int pageSize) {
        String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .put("pageNow", pageNow).put("pagePerRow", pageSize).toString();

        String path = "https://app.talentsite.example/mobile/mod104/hr/findWaitRecruitTalents.do";
        String jsonText = HttpUtil.post(path, param);
        return StringUtils.isEmpty(jsonText) ? null
                : parseTalents(jsonText);

    }

    private List<Map<String, Object>> parseTalents(String jsonText) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            JSONObject jobj;
            try {
                    jobj = new JSONObject(jsonText);
                    // A false success leaves the list empty. A JSONException from invalid text, a
                    // missing success, content or list key, or a bad row is caught below, and the
                    // method returns the rows added so far.
                    if (jobj.getBoolean("success")) {
                            JSONObject content = jobj.getJSONObject("content");
                            JSONArray jArray = content.getJSONArray("list");
                            JSONObject obj = null;
                            Map<String, Object> map = null;
                            for (int i = 0; i < jArray.length(); i++) {
                                    map = new HashMap<String, Object>();
                                    obj = (JSONObject) jArray.get(i);
                                    String ivImage = obj.optString("talPic_transed");
                                    String name = obj.optString("talName_transed");
                                    String sex = obj.optString("talSex");
                                    String sendPost = obj.optString("postName_transed");
                                    String curPost = obj.optString("talNowPosition_transed");
                                    String expPost = obj.optString("talPost_transed");
                                    String expSalary = obj.optString("talSalary_transed");
                                    String jobAddr = obj.optString("talWorkcity_transed");
                                    String recruitId = obj.optString("recruitId");
                                    // A missing reserveTime gives 0, which formats as the epoch
                                    // start in the device's default time zone; a new formatter is
                                    // made for each row.
                                    long reserveTime = obj.optLong("reserveTime");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String date = sdf.format(new Date(reserveTime));
                                    // Reads the same field as sendPost, so both keys carry the
                                    // post name.
                                    String postOrStatus = obj.optString("postName_transed");
                                    String talUserId = obj.optString("talUserId");
                                    String id = obj.optString("id");
                                    String postId = obj.optString("postId");
                                    // exception 存放工作年限
                                    String exception = obj.optString("talWorklife_transed");
                                    Drawable sexImage = context.getResources()
                                                    .getDrawable(R.drawable.sex_man);
                                    // Only sex "1" picks the woman icon; any other value,
                                    // including a missing one, keeps the man icon.
                                    if ("1".equals(sex)) {
                                            sexImage = context.getResources().getDrawable(
                                                            R.drawable.sex_woman);
                                    }
                                    // ivImage holds either a default Drawable or the image string,
                                    // so readers of the map must handle both types.
                                    if (TextUtils.isEmpty(ivImage)) {
                                            Drawable headPic = context.getResources().getDrawable(
                                                            R.drawable.default_headpic);
                                            map.put("ivImage", headPic);
                                    } else {
                                            map.put("ivImage", ivImage);
                                    }
                                    map.put("name", name);
                                    map.put("sendPost", sendPost);
                                    map.put("recruitId", recruitId);
                                    map.put("sexImage", sexImage);
                                    map.put("curPost", curPost);
                                    map.put("expPost", expPost);
                                    map.put("expSalary", expSalary);
                                    map.put("jobAddr", jobAddr);
                                    map.put("date", date);
                                    map.put("postOrStatus", postOrStatus);
                                    // talUserId is stored under telentId, the same key
                                    // InterviewNotifyActivity reads from its intent.
                                    map.put("telentId", talUserId);
                                    map.put("id", id);
                                    map.put("postId", postId);
                                    map.put("exception", exception);
                                    list.add(map);
                            }
                    }
            } catch (JSONException e) {
                    e.printStackTrace();
            }
            // Never returns null; the empty list covers both a failed response and unparsable
            // text.
            return list;
    }
}
