/*
 * Lists the user's send records in a list with swipe actions and pull-to-refresh. Tapping a row
 * opens a screen for it, and a swipe action deletes it. getDataAdapter lazily creates the single
 * TalentMySendRecordAdapter that both feeds the list and performs deletions. onItemClick and
 * onItemDelete both read row fields through getAdapterData on that adapter. A delete runs in a
 * BackgroundTask and, on success, reloads the list with refreshData.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.TalentMySendRecordAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentInterviewNotificationActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class TalentMySendRecordFragment extends SwipePullRefreshFragment {

    /**
     * Created on the first call to getDataAdapter. onItemDelete reads this field directly inside
     * its background task, after its own getDataAdapter call has made sure it exists.
     */
    private TalentMySendRecordAdapter talentMySendRecordAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        // A tap on a SwipeMenuLayout row whose isClickItem returns true is ignored, so no screen
        // opens.
        if (view instanceof SwipeMenuLayout) {
            boolean open = ((SwipeMenuLayout) view).isClickItem();
            if (open) {
                return;
            }
        }

        // Row fields are looked up at position - 1, one below the position the list reports for
        // the tap.
        String recruitFlowStatus = ValueConverter.asString(getAdapterData(position - 1, "recruitFlowStatus", getDataAdapter())); //状态
        String postId = ValueConverter.asString(getAdapterData(position - 1, "postId", getDataAdapter()));
        String postName = ValueConverter.asString(getAdapterData(position - 1, "postName", getDataAdapter()));
        String recruitId = ValueConverter.asString(getAdapterData(position - 1, "recruitId", getDataAdapter()));
        String videoIviewId = ValueConverter.asString(getAdapterData(position - 1, "videoIviewId", getDataAdapter()));

        // Only a recruitFlowStatus of exactly "3" opens the interview notification screen, which
        // gets four extras. Any other value, null included, opens the post detail screen with only
        // postId and searchText.
        if ("3".equals(recruitFlowStatus)) {
            Intent intent = getTalentInterviewerInformIntent(position);
            intent.putExtra("postId", postId);
            intent.putExtra("recruitId", recruitId);
            intent.putExtra("searchText", postName);
            intent.putExtra("videoIviewId", videoIviewId);
            startActivity(intent);
        } else {
            Intent intent = getTalentSeePostDetailIntent(position);
            intent.putExtra("postId", postId);
            intent.putExtra("searchText", postName);
            startActivity(intent);
        }
    }

    /**
     * 跳转到职位详情Intent
     *
     * @return Intent
     */
    public Intent getTalentSeePostDetailIntent(int position) {
        return new Intent(mFrameActivity, HrPostDetailActivity.class);
    }

    /**
     * 面试通知
     *
     * @return Intent
     */
    protected Intent getTalentInterviewerInformIntent(int position) {
        return new Intent(mFrameActivity, TalentInterviewNotificationActivity.class);
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (talentMySendRecordAdapter == null) {
            talentMySendRecordAdapter = new TalentMySendRecordAdapter(this);
        }
        return talentMySendRecordAdapter;
    }

    /**
     * 设置无数据时显示的图片
     */
    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_toudijilu;
    }

    /**
     * 删除指定投递数据
     *
     * @param position 列表位置
     */
    @Override
    public void onItemDelete(int position) {
        // Calling getDataAdapter here also makes sure talentMySendRecordAdapter exists before
        // doInBackground dereferences it.
        final String chanceId = (String) getAdapterData(position, "id", getDataAdapter());
        new BackgroundTask() {
            private Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                // A null result shows a fixed delete-failed toast. Otherwise the returned msg is
                // shown whether or not success is true, and only a true success reloads the list.
                if (result != null) {
                    boolean success = ValueConverter.asBoolean(result.get("success"));
                    String msg = ValueConverter.asString(result.get("msg"));
                    if (success) {
                        TalentMySendRecordFragment.this.refreshData();
                    }
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(mFrameActivity, "删除失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void doInBackground() {
                result = talentMySendRecordAdapter.deleteRecord(chanceId);
            }
        }.execute();
    }

}
