package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import com.valberix.mobile.android.modules.hpost.activity.HrPostAddActivity;

/**
 * Publishing a job post, as a push opens it: the post adding page.
 */
public class HrPostPublishAvtivity extends HrPostAddActivity {
}
