/*
 * Pages the candidates for interview picking from the server, builds one row map per candidate,
 * and removes a candidate's chance on request. loadFirstPage and loadNextPage share the counter
 * pageNow, and both call fetchPage. fetchPage posts the session parameter with the page number and
 * size and passes a non-empty reply to parseResumes. removeChance does not touch paging and needs
 * only the session parameter and a chance id.
 */
package com.valberix.mobile.android.modules.htalentmng.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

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
 * 面试选人数据加载
 *
 */
public class ResumeFilterLoader extends BaseHttpModel {
    /**
     * 当前所在页数
     */
    private int pageNow = 1;
    /**
     * 每页数据量
     */
    private int pageSize = 10;

    public ResumeFilterLoader(Context context) {
        super(context);
    }

    /**
     * 加载第一页面试选人数据
     */
    public List<Map<String, Object>> loadFirstPage() {
        // Resets to page 1 and leaves the counter at 2 whether or not the fetch succeeded.
        pageNow = 1;
        List<Map<String, Object>> data = fetchPage(1, pageSize);
        pageNow++;
        return data;
    }

    /**
     * 加载下一页面试选人数据
     */
    public List<Map<String, Object>> loadNextPage() {
        List<Map<String, Object>> data = fetchPage(pageNow, pageSize);
        // Only a non-null page advances the counter, so a failed request retries the same page on
        // the next call; for example, at pageNow 2 a failure keeps 2.
        if (data != null) {
            pageNow++;
        }
        return data;
    }

    /**
     * The parameters shadow the fields, so this method never changes the stored counter.
     */
    public List<Map<String, Object>> fetchPage(int pageNow, int pageSize) {
        String param = RequestParams2.create().put(BaseApplication.sessionParamName,BaseApplication.sessionParamValue).put("pageNow", pageNow)
                .put("pagePerRow", pageSize).toString();
        String url = "https://app.recruit.example/mobile/mod104/hr/hrFilterResume.do";

        String jsonText =  HttpUtil.post(url, param);
        // Returns null for an empty reply. Otherwise it returns the parsed list, which is null on
        // bad JSON and empty when success is false.
        return StringUtils.isEmpty(jsonText)? null: parseResumes(jsonText);
    }

    private List<Map<String, Object>> parseResumes(String jsonText) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // One formatter is shared by all items of this parse; it uses the default locale and time
        // zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            JSONObject jobj = new JSONObject(jsonText);
            boolean success = jobj.getBoolean("success");
            if (success) {
                JSONObject content = jobj.getJSONObject("content");
                JSONArray jArray = content.getJSONArray("list");
                for (int i = 0; i < jArray.length(); i++) {
                    // The male icon is the default; it changes only when talSex is "1".
                    Drawable sexImage= context.getResources().getDrawable(R.drawable.sex_man);
                    Map<String, Object> map = new HashMap<String, Object>();
                    JSONObject obj = (JSONObject) jArray.get(i);
                    String id=obj.optString("id");
                    String ivImage = obj.optString("talPic_transed");
                    String name = obj.optString("talName_transed");
                    String sex = obj.optString("talSex");
                    String curPost = obj.optString("talNowPosition_transed");
                    String expPost = obj.optString("talPost_transed");
                    String expSalary = obj.optString("talSalary_transed");
                    String jobAddr = obj.optString("talWorkcity_transed");
                    String exception = obj.optString("talWorklife_transed");
                    String interStatue=obj.optString("hrInternalState");
                    String chanceSource=obj.optString("chanceSource");
                    // optString returns a non-null string even for a missing key, so logs.trim()
                    // below always has a string to work on.
                    String logs = obj.optString("recommendLog_transed");
                    String sendPost=obj.optString("postName_transed");
                    String telentId=obj.optString("talUserId");
                    // A missing createTime gives 0, which formats as the epoch instant.
                    long date = obj.optLong("createTime");
                    String time=sdf.format(new Date(date));
                    // statusImage is put only for internal state 2; for any other state the key is
                    // absent from the row.
                    if("2".equals(interStatue)){
                        Drawable statusImage=context.getResources().getDrawable(R.drawable.make_interview);
                        map.put("statusImage",statusImage);
                    }
                    String postId=obj.optString("postId_transed");
                    if("1".equals(sex)){sexImage = context.getResources().getDrawable(R.drawable.sex_woman);}
                    // An empty picture is replaced by the default head drawable itself, so ivImage
                    // may hold either a string or a Drawable.
                    if (TextUtils.isEmpty(ivImage)) {
                        map.put("ivImage",context.getResources().getDrawable(R.drawable.default_headpic));
                    } else {
                        map.put("ivImage",ivImage);
                    }

                    // belowStatus is copied as text and is empty when missing.
                    map.put("postOrStatus",obj.optString("belowStatus"));
                    map.put("id",id);
                    map.put("name", name);
                    map.put("sexImage", sexImage);
                    map.put("expPost", expPost);
                    map.put("curPost", curPost);
                    map.put("expSalary", expSalary);
                    map.put("sendPost",sendPost);
                    map.put("chanceSource",chanceSource);
                    map.put("jobAddr", jobAddr);
                    map.put("logs", logs.trim());
                    // telentId carries talUserId, which InterviewSender sends as userId.
                    map.put("telentId", telentId);
                    map.put("date",time);
                    map.put("postId", postId);
                    map.put("exception",exception);
                    System.out.println(map.toString());
                    list.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error drops the rows already built and returns null, which keeps loadNextPage
            // from advancing the counter.
            list = null;
        }
        return list;
    }


    /**
     * Posts the session parameter with the chance id and returns the server's success flag. An
     * empty reply, invalid JSON or a missing success field all give false.
     */
    public boolean removeChance(String chanceId) {
        String param = RequestParams2.create().put(BaseApplication.sessionParamName,BaseApplication.sessionParamValue).put("chanceId", chanceId).toString();
        String url = "https://app.recruit.example/mobile/mod104/hr/removeChance.do";

        String jsonText = HttpUtil.post(url, param);
        boolean success = false;
        if (!StringUtils.isEmpty(jsonText)) {
            try {
                success = new JSONObject(jsonText).optBoolean("success", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
