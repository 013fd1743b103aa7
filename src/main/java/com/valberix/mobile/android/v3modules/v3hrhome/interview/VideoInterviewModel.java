/*
 * Loads the video interview answers for one post, page by page, and lets HR mark a candidate as
 * unsuitable. loadFirstPage resets the inherited page counter and loadNextPage advances it. Both
 * go through fetchPage, which posts the stored post id along with the page number and page size.
 * parseVideoList turns each list entry into a map ready for display, with labelled questions, a
 * formatted end date, a sex icon drawable and a VideoDto for the first answer. A null return means
 * an empty response, a false "success" flag or malformed JSON.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.interview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.widget.imageView.DateFormatUtil;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * model HR查看视频面试
 */

public class VideoInterviewModel extends ShareInfoModel {

    public VideoInterviewModel(Context context) {
        super(context);
    }


    /**
     * Resets the counter to 1, so loadNextPage calls made afterwards request page 2, then page 3,
     * and so on.
     */
    public List<Map<String, Object>> loadFirstPage() {
        startPage = 1;
        return fetchPage();
    }


    /**
     * The counter is advanced before the request and stays advanced even when fetchPage returns
     * null, so the next call asks for the page after it.
     */
    public List<Map<String, Object>> loadNextPage() {
        startPage++;
        return fetchPage();
    }

    /**
     * 分页查询
     */
    private List<Map<String, Object>> fetchPage() {
        // postId comes from the activity parameters, where HrVideoInterviewerPostListActivity
        // stores a value under this key in initData.
        String postId = getActivityParamString("postId");
        String url = "http://app.talentsite.example/mobile/mod205/recruit/videoIviewByPostB.do";
        String content = RequestParams2.create()
                .put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .put("postId", postId)
                .put("pageNow", startPage)
                .put("pagePerRow", pageSize)
                .toString();
        String data = HttpUtil.post(url, content);
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        return parseVideoList(data);
    }


    /**
     * 解析json
     */
    private List<Map<String, Object>> parseVideoList(String data) {
        List<Map<String, Object>> videolist = null;
        try {
            JSONObject json = new JSONObject(data);
            // A false or missing flag returns null, while a successful response whose "list" is
            // empty returns an empty list.
            boolean success = JsonParamUtil.optBoolean(json, "success", false);
            if (!success)
                return null;

            // getJSONObject and getJSONArray throw when "content" or "list" is missing, which
            // lands in the catch block and returns null.
            JSONObject content = json.getJSONObject("content");
            JSONArray list = content.getJSONArray("list");

            videolist = new LinkedList<Map<String, Object>>();

            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                Map<String, Object> temp = new HashMap<String, Object>();
                String aswVideoPath1 = JsonParamUtil.optString(obj, "aswVideoPath1", "");
                String aswVideoPath2 = JsonParamUtil.optString(obj, "aswVideoPath2", "");
                String aswVideoPath3 = JsonParamUtil.optString(obj, "aswVideoPath3", "");
                String aswVideoCover1 = JsonParamUtil.optString(obj, "aswVideoCover1", "");
                String aswVideoCover2 = JsonParamUtil.optString(obj, "aswVideoCover2", "");
                String aswVideoCover3 = JsonParamUtil.optString(obj, "aswVideoCover3", "");
                String iviewEndTime = JsonParamUtil.optString(obj, "iviewEndTime", "");
                String id = JsonParamUtil.optString(obj, "id", "");
                String postId = JsonParamUtil.optString(obj, "postId", "");
                String postName = JsonParamUtil.optString(obj, "postName", "");
                String question1 = JsonParamUtil.optString(obj, "question1", "");
                String question2 = JsonParamUtil.optString(obj, "question2", "");
                String question3 = JsonParamUtil.optString(obj, "question3", "");
                String recruitId = JsonParamUtil.optString(obj, "recruitId", "");
                String talUserId = JsonParamUtil.optString(obj, "talUserId", "");

                String talResumeId = JsonParamUtil.optString(obj, "talResumeId", "");

                //简历详情信息
                JSONObject resume = JsonParamUtil.optJSONObject(obj, "resume", null);
                String s_eduBackground = JsonParamUtil.optString(resume, "s_eduBackground", "");
                String schoolName = JsonParamUtil.optString(resume, "schoolName", "");
                String post = JsonParamUtil.optString(resume, "post", "");
                String userAge = JsonParamUtil.optString(resume, "userAge", "");
                String s_userHeadPic = JsonParamUtil.optString(resume, "s_userHeadPic", "");
                String userName = JsonParamUtil.optString(resume, "userName", "");
                String s_userSex = JsonParamUtil.optString(resume, "s_userSex", "");
                String s_workYear = JsonParamUtil.optString(resume, "s_workYear", "");

                temp.put("id", id);
                temp.put("recruitId", recruitId);
                temp.put("talResumeId", talResumeId);
                temp.put("postId", postId);
                temp.put("talUserId", talUserId);
                temp.put("postName", postName);
                // The raw end time is passed through DateFormatUtil with the pattern yyyy/MM/dd
                // before it is displayed.
                temp.put("iviewEndTime", DateFormatUtil.format(iviewEndTime,"yyyy/MM/dd"));
                // The labels are prefixed here, so an empty question still shows as "问题1: ".
                temp.put("question1", "问题1: " + question1);
                temp.put("question2", "问题2: " + question2);
                temp.put("question3", "问题3: " + question3);
                temp.put("aswVideoPath1", aswVideoPath1);
                temp.put("aswVideoPath2", aswVideoPath2);
                temp.put("aswVideoPath3", aswVideoPath3);
                temp.put("aswVideoCover1", aswVideoCover1);
                temp.put("aswVideoCover2", aswVideoCover2);
                temp.put("aswVideoCover3", aswVideoCover3);
                temp.put("userName", userName);
                // With no school name, expectPost is the bare post and schoolName stays empty.
                // Otherwise a trailing space and a "| " prefix let the two read as one line:
                // schoolName "X大学" with post "Java" become "X大学 " and "| Java".
                if (StringUtils.isEmpty(schoolName)) {
                    temp.put("expectPost", post);
                    temp.put("schoolName", schoolName);
                } else {
                    temp.put("schoolName", schoolName + " ");
                    temp.put("expectPost", "| " + post);
                }
                // The suffix is always appended, so "25" becomes "25岁" and an empty userAge shows
                // as just "岁".
                temp.put("userAge", userAge + "岁");
                temp.put("s_workYear", s_workYear);

                temp.put("s_eduBackground", s_eduBackground);

                // The man icon is the default. Only the exact value "女" switches to the woman
                // icon, so an empty or any other value shows the man icon.
                Drawable sexIcon = context.getResources().getDrawable(R.drawable.sex_man);
                if ("女".equals(s_userSex)) {
                    sexIcon = context.getResources().getDrawable(R.drawable.sex_woman);
                }
                temp.put("s_userSex", sexIcon);
                temp.put("s_userHeadPic", s_userHeadPic);

                // Only the first answer's cover and video path go into the VideoDto. Answers 2 and
                // 3 are reachable only through their own path and cover keys.
                VideoDto dto = new VideoDto(aswVideoCover1, aswVideoPath1);
                temp.put("dto", dto);
                videolist.add(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Entries parsed before the error are discarded, so one malformed entry makes the
            // whole page null.
            videolist = null;
        }

        return videolist;
    }

    /**
     * 标为不合适
     */

    public Map<String, Object> markUnsuitable(String recruitId, String resumeid) {
        // Sends recruitId, and the resume id under the lowercase key "resumeid". A non-empty
        // response goes to the inherited parseResponse with the success and failure messages.
        String url = "http://app.talentsite.example/mobile/mod205/hrRecruit/markNO4VIview.do";
        String content = RequestParams2.create()
                .put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .put("recruitId", recruitId)
                .put("resumeid", resumeid)
                .toString();
        String data = HttpUtil.post(url, content);
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        return parseResponse(data, "标记为不合适", "标记为不合适失败");
    }
}
