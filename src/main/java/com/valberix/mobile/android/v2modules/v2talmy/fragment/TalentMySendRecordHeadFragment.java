/*
 * Sets up the send-record screen's header once the activity is created: a visible back icon and
 * title, plus a right-hand text button that opens a popup menu. The four action items added at the
 * end fill that popup in this order: all, sent, interview notice, unsuitable.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.common.listener.ViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPopupMenuHeaderFragment;

import live.yizijob.mobile.android.R;

public class TalentMySendRecordHeadFragment extends CommonPopupMenuHeaderFragment {

    @Override
    protected void initHeaderOnActivityCreated() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitleVisibility(View.VISIBLE);
        setTitle("投递记录");
        setRightTextVisibility(View.VISIBLE);
        setRightText("筛选");
        setRightClickCallback(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPopupMenue(v);
            }
        });
        addActionItem("全部");
        addActionItem("已投递");
        addActionItem("面试通知");
        addActionItem("不合适");
    }

}
