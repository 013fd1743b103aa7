package com.valberix.mobile.android.v2modules.v2hrmsg.activity;

import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;

/**
 * An HR user's IM chats: the same list as a talent's.
 */
public class HrQiuzhiMsgListActivity extends TalentQiuzhiMsgListActivity {
}
