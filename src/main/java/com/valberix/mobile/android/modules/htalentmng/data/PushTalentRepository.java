/*
 * Supplies the talent-push screen's data and sends its two actions. buildCircleGroups turns the
 * first page of circles and each circle's members into expandable group and child items for
 * selection. pushToLeaders and joinCircle join the chosen child ids with commas and post them with
 * the session parameter. parseResponse reduces the JSON reply to a success flag and a message. The
 * calls share no state, so no call order is needed.
 */
package com.valberix.mobile.android.modules.htalentmng.data;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandChildItem;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandGroupItem;
import com.valberix.mobile.android.modules.hcircle.repository.CircleMemberRepository;
import com.valberix.mobile.android.modules.hcircle.repository.CircleRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTalentRepository extends BaseHttpModel {
    /**
     * Both helper repositories are built from the same context in the constructor and used only by
     * buildCircleGroups.
     */
    private CircleMemberRepository memberStore;
    private CircleRepository circleStore;

    public PushTalentRepository(Context context) {
        super(context);
        memberStore = new CircleMemberRepository(context);
        circleStore = new CircleRepository(context);
    }

    /**
     * Only circles with a non-empty id and name become groups, and only members with a non-empty
     * user id and name become children; a circle whose member list is null or fully filtered still
     * appears as a group with no children.
     */
    public List<ExpandGroupItem> buildCircleGroups() {
        List<ExpandGroupItem> dataList = new ArrayList<ExpandGroupItem>();
        List<Map<String, Object>> circleList = circleStore.loadFirstPage();
        if (circleList != null) {
            for (Map<String, Object> mapCircle : circleList) {
                String circleId = ValueConverter.asString(mapCircle.get("circleId"));
                String circleName = ValueConverter.asString(mapCircle.get("circleName"));
                if (!TextUtils.isEmpty(circleId) && !TextUtils.isEmpty(circleName)) {
                    // One member request is made per kept circle, so the cost grows with the
                    // number of circles on the first page.
                    List<Map<String, Object>> memberList = memberStore.loadMembers(circleId);
                    List<ExpandChildItem> list = new ArrayList<ExpandChildItem>();
                    for (Map<String, Object> mapMember : memberList != null ? memberList : new ArrayList<Map<String, Object>>()) {
                        String memberUserId = (String) mapMember.get("memberUserId");
                        String memberUserName = (String) mapMember.get("memberUserName");
                        if (!TextUtils.isEmpty(memberUserId) && !TextUtils.isEmpty(memberUserName)) {
                            list.add(new ExpandChildItem(memberUserId, memberUserName));
                        }
                    }
                    ExpandGroupItem groupItem = new ExpandGroupItem(circleId, circleName, list);
                    dataList.add(groupItem);
                }
            }
        }
        return dataList;
    }

    /**
     * Returns success, defaulting to false, and msg, defaulting to a fixed text when the key is
     * absent; text that is not valid JSON yields an empty map, so reading success from it gives
     * null.
     */
    private Map<String, Object> parseResponse(String jsonText) {
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonText);
            boolean success = jsonObject.optBoolean("success", false);
            String msg = jsonObject.optString("msg", "成功");
            map.put("msg", msg);
            map.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;

    }

    public Map<String, Object> pushToLeaders(List<String> checkedChildren,
            String resumeId) {
        String path = "https://app.talentsite.example/mobile/mod104/hr/searchChancePushLeaders.do";
        String leaderIds = "";
        // Joins ids in list order, e.g. [a, b, c] gives "a,b,c"; a null or empty list sends an
        // empty leaderIds. Because the comma test looks at the built string, an empty first id
        // lets the next one start without a comma.
        if (checkedChildren != null && !checkedChildren.isEmpty()) {
            for (String child : checkedChildren) {
                if (TextUtils.isEmpty(leaderIds)) {
                    leaderIds += child;
                } else {
                    leaderIds += "," + child;
                }
            }
        }
        String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .put("resumeid", resumeId)
                .put("leaderIds", leaderIds).toString();
        // A null or empty reply returns null rather than a map, so callers must tell a missing
        // reply apart from a parsed failure.
        String jsonText = HttpUtil.post(path, param);
        return StringUtils.isEmpty(jsonText) ? null
                : parseResponse(jsonText);
    }

    public Map<String, Object> joinCircle(List<String> checkedChildren,
            String chanceId) {
        String path = "https://app.talentsite.example/mobile/mod104/hr/comeInCircle.do";
        String leaderIds = "";
        if (checkedChildren != null && !checkedChildren.isEmpty()) {
            for (String child : checkedChildren) {
                if (TextUtils.isEmpty(leaderIds)) {
                    leaderIds += child;
                } else {
                    leaderIds += "," + child;
                }
            }
        }
        // Same encoding and reply handling as pushToLeaders, but keyed by chanceId instead of
        // resumeid.
        String param = RequestParams2.create()
                .put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
                .put("chanceId", chanceId)
                .put("leaderIds", leaderIds).toString();
        String jsonText = HttpUtil.post(path, param);
        return StringUtils.isEmpty(jsonText) ? null
                : parseResponse(jsonText);
    }

}
