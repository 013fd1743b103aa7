/*
 * Builds the job-seeker home feed: pages of expected posts, recommended posts appended when a page
 * is short, recommended videos, and an interview count, each fetched by a POST carrying the common
 * userId and token. Paging state lives in fields: refreshExpectPosts resets it, and
 * loadMoreExpectPosts advances pageNow, rolling it back when the page comes back null or empty.
 * parseExpectPosts turns each reply into row maps through fillPostItems and caches the raw list of
 * the first page under a user-flagged local key; loadCachedExpectPosts rebuilds rows from that
 * cache. fillPostItems consults PostReadCache so that posts already read get a grey title.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.data;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.model.entity.ImageData;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.common.data.db.cache.PostReadCache;
import com.valberix.mobile.android.v2modules.v2common.utils.HighlightText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListModel extends ShareInfoModel {
    /**
     * Created lazily by requestExpectPosts and loadCachedExpectPosts before they call
     * fillPostItems, which queries it for the read state of each post.
     */
    private PostReadCache cache = null;

    private int pageNow = 1;
    private int pagePerRow = 10;

    /**
     * Recommended posts are paged separately from expected posts. recomPageNow moves forward once
     * per short expected page and returns to 1 only on refresh.
     */
    private int recomPageNow = 1;
    private int recomPagePerRow = 10;
    /**
     * True while the current page is padded with recommended posts; fillPostItems reads it to
     * decide whether to add a tag_expect key to each row.
     */
    private boolean recomShown = false;

    public PostListModel(Context context) {
        super(context);
    }

    public List<Map<String, Object>> loadRecomVideos(String userType) {
        String url = "http://app.jobsite.example/mobile/mod205/recom/getRecomVideoList.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token).put("userType", userType).toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        return parseRecomVideos(result);
    }

    /**
     * Resets both page counters and the padding flag before fetching page 1, so a pull-to-refresh
     * also restarts the recommended sequence.
     */
    public List<Map<String, Object>> refreshExpectPosts(String searchKey) {
        pageNow = 1;
        recomPageNow = 1;
        recomShown = false;
        return requestExpectPosts(pageNow, pagePerRow, searchKey);
    }

    /**
     * Rolls the counter back when nothing comes, so the next attempt retries the same page. For
     * example, starting from pageNow 2, a failed call moves it to 3 and then back to 2.
     */
    public List<Map<String, Object>> loadMoreExpectPosts(String searchKey) {
        pageNow ++;
        List<Map<String, Object>> list = requestExpectPosts(pageNow, pagePerRow, searchKey);
        if (list == null || list.isEmpty()) {
            pageNow--;
        }
        return list;
    }

    /**
     * 请求期望职位列表
     * @param pageNow 页数
     * @param pagePerRow 每页行数
     * @param searchKey 城市，未参与请求
     * @return 职位列表
     */
    private List<Map<String, Object>> requestExpectPosts(int pageNow, int pagePerRow, String searchKey) {
        // fillPostItems needs the read cache, so the cache is created here before the reply is
        // parsed.
        if (cache == null) {
            cache = new PostReadCache(context);
        }

        String url = "http://app.jobsite.example/mobile/mod205/search/post/listExpectPost.do";
        // Page numbers are sent as strings here, while requestRecomPosts passes them as ints.
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token)
                .put("pageNow", "" + pageNow)
                .put("pagePerRow", "" + pagePerRow)
                .toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }

        return parseExpectPosts(result);
    }

    /**
     * Returns null when success is false, when the content or list key is missing (getBoolean and
     * getJSONArray throw), or when the JSON is invalid. A successful reply with an empty list
     * gives an empty list plus any recommended posts.
     */
    private List<Map<String, Object>> parseExpectPosts(String json) {
        List<Map<String, Object>> list = new LinkedList<>();

        try {
            JSONObject object = new JSONObject(json);
            boolean status = object.getBoolean("success");
            if (status) {
                JSONObject content = object.getJSONObject("content");
                JSONArray listArray = content.getJSONArray("list");

                if (listArray == null) {
                    return null;
                } else {
                    JSONArray listArrayTuiJian = null;
                    // With fewer than 4 expected posts, say 2, those 2 rows are filled first. The
                    // current recommended page is then fetched, and its rows are appended after
                    // them below.
                    if (listArray.length() < 4) {
                        // 期望职位不足4条时追加推荐职位
                        fillPostItems(list, listArray);
                        // Set only after the expected rows are filled, so on a refresh those rows
                        // carry no tag_expect key, while the recommended rows appended later do.
                        recomShown = true;

                        listArrayTuiJian = requestRecomPosts();
                        // Advances even when the recommended request fails, so the next short page
                        // asks for the following recommended page.
                        recomPageNow++;
                    } else {
                        recomShown = false;
                        fillPostItems(list, listArray);
                    }

                    // 正常获取到期望职位
                    String key = getLocalKey("getExpectedPostRefreshData", new String[]{"101"});
                    // Only the expected-post array is cached, never the recommended one, and only
                    // for page 1. Writing later pages would replace the first-screen snapshot that
                    // loadCachedExpectPosts reads.
                    String listJson = listArray.toString();
                    if (pageNow == 1) {
                        storeToLocalWithUserFlag(key, listJson);
                    }

                    if (listArrayTuiJian != null) {
                        fillPostItems(list, listArrayTuiJian);
                    }
                }
            } else {
                list = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * 填充列表内容
     *
     * @param list 添加到的列表
     * @param listArray 从网络获取的列表
     * @throws JSONException
     */
    private void fillPostItems(List<Map<String, Object>> list, JSONArray listArray) throws JSONException {
        // An element that is not an object throws JSONException, which aborts the whole parse in
        // the caller. Missing fields get defaults (cityName becomes 北京, postSalary becomes 面议), so
        // every row has every key.
        for (int i = 0; i < listArray.length(); i++) {
            JSONObject jsonObject = listArray.getJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            String entpId = jsonObject.optString("entpId", "");
            String entpLogo = jsonObject.optString("entpLogo", "");
            String cityName = jsonObject.optString("cityName", "北京");
            String entpName = jsonObject.optString("entpName", "某公司委托");
            String entpWeal = jsonObject.optString("entpWeal", "");
            String isHurry = jsonObject.optString("isHurry", "0");
            String isHot = jsonObject.optString("isHot", "0");
            String isSkim = jsonObject.optString("isSkim", "0");
            String isDeliver = jsonObject.optString("isDeliver", "0");
            String postEdu = jsonObject.optString("reqAcademic", "0");
            String entpNature = jsonObject.optString("entpNature", "0");
            String entpScope = jsonObject.optString("entpScope", "0");
            String hrId = jsonObject.optString("hrId", "0");
            String natureWork = jsonObject.optString("natureWork", "无");
            String workExperience = jsonObject.optString("workExperience", "不限");
            String postId = jsonObject.optString("postId", "");
            String postName = jsonObject.optString("postName", "");
            String postSalary = JsonParamUtil.optString(jsonObject, "postSalary", "面议");
            String videoCover = jsonObject.optString("videoCover", "stub");
            String videoPath = jsonObject.optString("videoPath", "");
            String fmtPubTime = jsonObject.optString("fmtPubTime", "");
            String feedbackTag = jsonObject.optString("feedbackTag", "");

            // The logo placeholder is shown while loading, on failure and when the URL is empty.
            ImageData imd = new ImageData();
            imd.setLoadingImage("logo");
            imd.setFailImage("logo");
            imd.setEmptyImage("logo");
            imd.setUrl(entpLogo);

            map.put("entpLogo", imd);
            map.put("postEdu", postEdu);
            map.put("entpNature", entpNature);
            map.put("entpScope", entpScope);
            String cityName_postEdu = formatPostSubtitle(cityName, workExperience, postEdu);
            map.put("cityName_postEdu", cityName_postEdu);
            map.put("cityName", cityName);
            map.put("entpName", entpName);
            map.put("entpWeal", entpWeal);

            map.put("isSkim", isSkim);
            map.put("isHurry", isHurry);
            map.put("isHot", isHot);
            map.put("isDeliver", isDeliver);

            map.put("hrId", hrId);
            map.put("natureWork", natureWork);
            map.put("workExperience", workExperience);
            map.put("postId", postId);
            map.put("fmtPubTime", fmtPubTime);
            map.put("feedbackTag", feedbackTag);
            try {
                // A read post's title becomes a HighlightText in #8d8d8d. Any exception during the
                // lookup falls back to the plain string and is logged, so the row is still added.
                boolean isRead = cache.isRead(cache.getDatabase(), postId);
                if (isRead) {
                    HighlightText highlightText = new HighlightText();
                    highlightText.setColor("#8d8d8d");
                    highlightText.setText(postName);
                    map.put("postName", highlightText);
                } else {
                    map.put("postName", postName);
                }
            } catch (Exception e) {
                map.put("postName", postName);
                ErrorLogger.log(e);
            }

            map.put("postSalary", postSalary);
            map.put("videoCover", videoCover);
            map.put("videoPath", videoPath);
            map.put("entpId", entpId);
            // The suffix is the index within the array currently being filled, so the tags restart
            // at tag_expect0 for each array.
            if (recomShown) {
                map.put("tag_expect", "tag_expect" + i);
            }
            list.add(map);
        }
    }

    /**
     * Joins the three values with two spaces, a bar and two spaces. With cityName and
     * workExperience missing and 本科 as education, the result is 北京  |  不限  |  本科.
     */
    public String formatPostSubtitle(String cityName, String workExperience, String postEdu) {
        return cityName + "  |  " + workExperience + "  |  " + postEdu;
    }

    /**
     * Returns null on a JSON error or when success is false. A successful reply without content
     * gives an empty list, because the array defaults to an empty one.
     */
    private List<Map<String, Object>> parseRecomVideos(String json) {
        List<Map<String, Object>> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.optBoolean("success", false);
            if (success) {
                JSONArray content = JsonParamUtil.optJSONArray(jsonObject, "content", new JSONArray());

                list = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < content.length(); i++) {
                    JSONObject object = (JSONObject) content.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    String id = JsonParamUtil.optString(object, "id", "");
                    String s_videoCoverUrl = JsonParamUtil.optString(object, "s_videoCoverUrl", "");
                    String s_videoUrl = JsonParamUtil.optString(object, "s_videoUrl", "");
                    String videoOrder = JsonParamUtil.optString(object, "videoOrder", "");

                    map.put("s_videoCoverUrl", s_videoCoverUrl); // 封面
                    map.put("s_videoUrl", s_videoUrl); // 播放路径
                    map.put("id", id); // ID
                    map.put("videoOrder", videoOrder); // 排序
                    list.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }

    /**
     * Returns null when the reply is empty, unsuccessful or unparseable; parseExpectPosts then
     * appends nothing.
     */
    private JSONArray requestRecomPosts() {
        JSONArray listArray = null;
        String url = "http://app.jobsite.example/mobile/mod205/search/post/listRecomPost.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token)
                .put("pageNow", recomPageNow)
                .put("pagePerRow", recomPagePerRow)
                .toString();
        String result = HttpUtil.post(url, body);
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                boolean status = object.getBoolean("success");
                if (status) {
                    JSONObject content = object.getJSONObject("content");
                    listArray = content.getJSONArray("list");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listArray;
    }

    /**
     * The count is read from content as a string, and is "0" when absent. Null is returned for an
     * empty reply, when success is false, or when success is missing, since getBoolean then
     * throws.
     */
    public Map<String, Object> loadVideoIviewCount() {
        String url = "http://app.jobsite.example/mobile/mod205/recruit/getVideoIviewCountC.do";
        String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token).toString();
        String result = HttpUtil.post(url, body);
        if (StringUtils.isEmpty(result)) {
            return null;
        }

        Map<String, Object> returnMap = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean status = jsonObject.getBoolean("success");
            if (status) {
                String count = JsonParamUtil.optString(jsonObject, "content", "0");
                returnMap = new HashMap<>();
                returnMap.put("count", count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnMap;
    }

    /**
     * Rebuilds rows from the page-1 array that parseExpectPosts stored under the same key. Returns
     * null when nothing is stored or the stored text is not valid JSON.
     */
    public List<Map<String, Object>> loadCachedExpectPosts() {
        String key = getLocalKey("getExpectedPostRefreshData", new String[]{"101"});
        String json = getFromLocalWithUserFlag(key);
        List<Map<String, Object>> list = null;
        if (cache == null) {
            cache = new PostReadCache(context);
        }
        try {
            if (StringUtils.isEmpty(json)) {
                return null;
            } else {
                JSONArray listArray = new JSONArray(json);
                list = new ArrayList<>();
                fillPostItems(list, listArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }
}
