/*
 * Adapter for upcoming-stream preview rows. It binds six fields per row and marks expired entries.
 * It also wires two actions per row: joining the stream's chat team through the NIM TeamService,
 * and toggling follow state. The follow toggle changes the row's isFollow value and icons at once,
 * then confirms on a BackgroundTask through FollowDataModel. Pages come from ForeshowDataModel.
 * dataList is refreshed from getDataList on every bind, and the click handlers and follow tasks
 * read and write that shared list by position.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v2modules.v2common.utils.AccountUtils;
import com.valberix.mobile.android.v3modules.v3common.castabout.model.FollowDataModel;
import com.valberix.mobile.android.v3modules.v3common.castabout.model.ForeshowDataModel;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

public class ForeshowListAdapter extends DataAdapter {
    private ForeshowDataModel foreshowModel;
    private FollowDataModel followModel;
    private List<Map<String, Object>> dataList;
    /**
     * Read once when the adapter is constructed, so an account change afterwards is not picked up
     * by this adapter.
     */
    private String imAccount = BaseApplication.getYxAccount();

    public ForeshowListAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Field names and view ids are paired by index: headPic goes to head_new_live, castTitle
        // to new_live_item_intro, and so on.
        return new String[]{"headPic", "userName", "castLabel", "vsCastCover", "pubTime", "castTitle"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{
                R.id.head_new_live,
                R.id.new_live_item_name,
                R.id.tv_company_or_hope_host,
                R.id.new_live_item_cover,
                R.id.tv_live_time,
                R.id.new_live_item_intro};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_foreshow_item;
    }

    @Override
    protected void initRepository(Context context) {
        if (foreshowModel == null) {
            foreshowModel = new ForeshowDataModel(context);
        }
        if (followModel == null) {
            followModel = new FollowDataModel(context);
        }
    }

    @Override
    protected List<Map<String, Object>> getData() {
        return foreshowModel.loadData();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return foreshowModel.loadMoreData();
    }

    @Override
    protected void bindItemView(final int position, View view) {
        final ImageView addattention = (ImageView) view.findViewById(R.id.live_foreshow_add_attention);
        final ImageView attentioned = (ImageView) view.findViewById(R.id.live_foreshow_attentioned);
        RelativeLayout attention = (RelativeLayout) view.findViewById(R.id.attention);
        ImageView past_due = (ImageView) view.findViewById(R.id.past_due);
        ImageView live_foreshow_join_crowd = (ImageView) view.findViewById(R.id.live_foreshow_join_crowd);

        // The icon state follows isFollow on every bind, so recycled views can't keep another
        // row's icons. "1" passes true, which shows addattention and hides attentioned.
        dataList = getDataList();
        if (dataList != null) {
            Map<String, Object> map = dataList.get(position);
            if (map != null) {
                String isFollow = ValueConverter.asString(map.get("isFollow"));
                if ("1".equals(isFollow)) {
                    setAttentionState(true, addattention, attentioned);
                } else {
                    setAttentionState(false, addattention, attentioned);
                }
            }
        }

        // status and nimTid are read again here. teamId becomes a final local that the join
        // listener below captures for this row.
        Map<String, Object> map = dataList.get(position);
        final String status = ValueConverter.asString(map.get("status"));
        final String teamId = ValueConverter.asString(map.get("nimTid"));
        // Only "2" shows past_due; any other status hides it, also on a recycled row view.
        if (!"2".equals(status)) {
            past_due.setVisibility(View.GONE);
        } else {


            past_due.setVisibility(View.VISIBLE);
        }

        //加群
        live_foreshow_join_crowd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets no request. Any redirect to login is left to
                // AccountUtils.checkLogin.
                if (AccountUtils.checkLogin(activity)) {
                    // The team id comes from the row's nimTid, and the account read at
                    // construction is passed as the second argument.
                    NIMClient.getService(TeamService.class).applyJoinTeam(teamId, imAccount).setCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onTeamJoined((Team) o);
                        }

                        public void onTeamJoined(Team team) {
                            // joining is set and then cleared in the same call, so every success
                            // shows the toast and opens the team session.
                            joining = true;
                            if (joining) {
                                joining = false;
                                showToast("加群成功");
                                SessionHelper.startTeamSession(context, teamId, null);

                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            // Code 809 opens the team session just like a success. The other
                            // listed codes show a message. Any code not listed here shows nothing.
                            switch (code) {
                                case 801:
                                    showToast("群人数达到上限");
                                    break;
                                case 809:
                                    SessionHelper.startTeamSession(context, teamId, null);
                                    break;
                                case 16:
                                    showToast("暂不支持同一账号同时两个地方登录app");
                                    break;
                                case 803:
                                    showToast("群不存在");
                                    break;
                                case 804:
                                    showToast("您已不再群内");
                                    break;
                                case 805:
                                    showToast("群类型不匹配");
                                    break;
                                case 807:
                                    showToast("群成员状态错误");
                                    break;
                            }
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            // Exceptions from the request get a single generic message, whatever
                            // their cause.
                            showToast("进入群聊异常");
                        }
                    });
                }
            }
        });

        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon and the row's isFollow change before the request runs; updateFollow
                // reverts them if the request fails.
                if (AccountUtils.checkLogin(activity)) {
                    // This cast assumes isFollow is stored as a String. A missing value (null)
                    // takes the else branch.
                    String isFollow = (String) dataList.get(position).get("isFollow");
                    // Example: isFollow "0" becomes "1", the icons are set with true, and
                    // updateFollow runs with type 2, which calls unfollow.
                    if ("0".equals(isFollow)) {

                        setAttentionState(true, addattention, attentioned);
                        dataList.get(position).put("isFollow", "1");
                        updateFollow(2, "取消关注成功", position);

                    } else {

                        setAttentionState(false, addattention, attentioned);
                        dataList.get(position).put("isFollow", "0");
                        // Example: isFollow "1" becomes "0", the icons are set with false, and
                        // updateFollow runs with type 1, which calls follow.
                        updateFollow(1, "关注成功,在直播开始前我们会提醒您", position);
                    }
                }
            }
        });
    }

    /**
     * A single flag shared by every row's join callback; it is only touched inside onTeamJoined.
     */
    private boolean joining;

    private void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The two icons are always set opposite to each other, so exactly one of them is visible after
     * each call.
     */
    public void setAttentionState(boolean show, ImageView addattention, ImageView attentioned) {
        if (show) {
            addattention.setVisibility(View.VISIBLE);
            attentioned.setVisibility(View.GONE);
        } else {
            addattention.setVisibility(View.GONE);
            attentioned.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type 1 calls follow and any other value calls unfollow. Each task keeps its own result; a
     * failure puts the row's isFollow back and rebinds the rows.
     */
    private void updateFollow(final int type, final String successText, final int position) {
        new BackgroundTask() {
            String castId;
            Map<String, Object> result;

            {
                // castId is read on the calling thread when the task is built, so doInBackground
                // never touches dataList.
                castId = ValueConverter.asString(dataList.get(position).get("castId"));
            }

            @Override
            protected void doInBackground() {
                CastRequestParams params = new CastRequestParams();
                params.put("castId", castId);
                if (type == 1) {
                    result = followModel.follow(params);
                } else {
                    result = followModel.unfollow(params);
                }
            }

            @Override
            protected void onPostExecute() {
                if (result != null) {
                    boolean isSuccess = ValueConverter.asBoolean(result.get("success"));
                    String msg = ValueConverter.asString(result.get("msg"));
                    // On failure the server's msg is shown. On success the caller's text is shown,
                    // not the server's.
                    if (!isSuccess) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtils.show(activity, successText, Toast.LENGTH_SHORT);
                    }
                } else {
                    Toast.makeText(context, "请求数据失败!", Toast.LENGTH_SHORT).show();
                }
                if (result == null || !ValueConverter.asBoolean(result.get("success"))) {
                    // Revert example: a follow attempt (type 1) that started from "1" set the row
                    // to "0"; on failure it is put back to "1". An unfollow (type 2) is put back
                    // to "0". notifyDataSetChanged then rebinds the icons from the restored value.
                    dataList.get(position).put("isFollow", type == 1 ? "1" : "0");
                    notifyDataSetChanged();
                }
            }

        }.execute();
    }
}
