package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import com.valberix.mobile.android.modules.htalentmng.activity.InterviewSelectPostActivity;

/**
 * 选择职位: the HR's posts, one to pick; the screen of the talent management's post pick.
 */
public class HrSelectPostActivity extends InterviewSelectPostActivity {
}
