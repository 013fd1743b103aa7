/*
 * Pages reserve talents from the server and turns each JSON item into a row map for the list.
 * loadFirstPage resets the page counter to 1, and loadNextPage continues from where the counter
 * points. Both go through fetchPage, which posts the session parameter with the page number and
 * size and hands a non-empty reply to parseTalents. The counter pageNow is the only state kept
 * between calls, so on one instance the first page must be loaded before the next pages.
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
 * 加载储备人才数据
 *
 */
public class BackupTalentLoader extends BaseHttpModel{
    /**
     * 当前所在页数
     */
    private int pageNow = 1;
    /**
     * 每页数据量
     */
    private int pageSize = 10;

    public BackupTalentLoader(Context context) {
        super(context);
    }

    /**
     * 加载第一页数据
     */
    public List<Map<String, Object>> loadFirstPage(){
        // Page 1 is fetched and the counter moves to 2 even when the fetch returns null, so the
        // next call asks for page 2.
        pageNow=1;
        List<Map<String,Object>> data = fetchPage(pageNow,pageSize);
        pageNow++;
        return data;
    }

    /**
     * 加载下一页数据
     */
    public List<Map<String, Object>> loadNextPage() {
        List<Map<String,Object>> data = fetchPage(pageNow,pageSize);
        // A null result (empty reply or bad JSON) leaves the counter unchanged, so the same page
        // is requested again. An empty list from success false still advances it. For example,
        // with pageNow 3, a failed call keeps 3 and a successful one makes it 4.
        if (data != null) {
            pageNow++;
        }
        return data;
    }

    /**
     * The arguments shadow the fields, so a caller can fetch any page without touching the stored
     * counter.
     */
    public List<Map<String, Object>> fetchPage(int pageNow, int pageSize) {
        String param = RequestParams2.create().put(BaseApplication.sessionParamName,BaseApplication.sessionParamValue).put("pageNow", pageNow)
                .put("pagePerRow", pageSize).toString();
        String url = "http://app.recruit.example/mobile/mod104/hr/findBackupTalents.do";

        String jsonText = HttpUtil.post(url,param);
        // Null means no usable reply. Otherwise the result is the parsed list, which is empty when
        // the server reports success false.
        return StringUtils.isEmpty(jsonText)?null:parseTalents(jsonText);
    }

    private List<Map<String, Object>> parseTalents(String jsonText) {
        List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
        try {
            JSONObject jobj = new JSONObject(jsonText);
            // getBoolean throws when success is missing; the catch below then turns the whole
            // result into null.
            boolean success = jobj.getBoolean("success");
            if(success){
                JSONObject content = jobj.getJSONObject("content");
                JSONArray jsonArray = content.getJSONArray("list");
                for(int i=0;i<jsonArray.length();i++){
                    // The cast throws ClassCastException, not JSONException, if an item is not an
                    // object, and this method does not catch it.
                    JSONObject obj =(JSONObject)jsonArray.get(i);
                    Map<String,Object> map = new HashMap<String,Object>();
                    String ivImage = obj.optString("talPic_transed");
                    String name = obj.optString("talName_transed");
                    String sex = obj.optString("talSex");
                    String curPost = obj.optString("talNowPosition_transed");
                    String expPost = obj.optString("talPost_transed");
                    String expSalary = obj.optString("talSalary_transed");
                    Drawable statusImage = null;
                    String statue = obj.optString("talHandleState");
                    // Every row starts with the male icon and switches to the female icon only
                    // when talSex is exactly "1", so a missing or other value keeps the male icon.
                    Drawable sexImage = context.getResources().getDrawable(R.drawable.sex_man);
                    if("1".equals(sex)){sexImage = context.getResources().getDrawable(R.drawable.sex_woman);}
                    // States 3 and 5 pick a status icon. State 6 sets the postOrStatus text
                    // instead and leaves statusImage null. Any other state gets neither.
                    if("3".equals(statue)){statusImage = context.getResources().getDrawable(R.drawable.entryed);}
                    else if("5".equals(statue)){statusImage = context.getResources().getDrawable(R.drawable.no_fit);}
                     else if("6".equals(statue)){map.put("postOrStatus","人才储备");}
                    // An empty picture becomes the name default_headpic, stored as a string.
                    if (TextUtils.isEmpty(ivImage)) {ivImage = "default_headpic";}
                    System.out.println("historystatue"+statue);
                    String jobAddr = obj.optString("talWorkcity_transed");
                    // optLong gives 0 when reserveTime is missing, which formats as the epoch
                    // instant in the device time zone.
                    long time = obj.optLong("reserveTime");
                    // A new formatter is made for each item; it uses the device's default locale
                    // and time zone.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String date= sdf.format(new Date(time));
                    String talUserId=obj.optString("talUserId");
                    String id=obj.optString("id");
                    map.put("ivImage",ivImage);
                    map.put("name",name);
                    map.put("sexImage",sexImage);
                    map.put("curPost",curPost);
                    map.put("expPost",expPost);
                    map.put("expSalary",expSalary);
                    map.put("statusImage",statusImage);
                    map.put("jobAddr",jobAddr);
                    map.put("date",date);
                    map.put("statue",statue);
                    // The user id is stored under the key telentId, which InterviewSender reads
                    // and sends as userId.
                    map.put("telentId",talUserId);
                    map.put("id",id);
                    list.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error discards rows already parsed and returns null, so loadNextPage will not
            // advance the counter.
            list = null;
        }
        return list;
    }
}
