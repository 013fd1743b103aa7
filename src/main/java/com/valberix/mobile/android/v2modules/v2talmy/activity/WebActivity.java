package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.valberix.mobile.android.common.activity.CommonActivityPageActivity;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.SharePanel;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.ShowWebViewJsFragment;

import cn.sharesdk.framework.ShareSDK;

import live.yizijob.mobile.android.R;

/**
 * A web page (extras title, visitURL, isShare "1" for a page that can be shared, args). A page
 * opened with mClickb (an article) is shown by ShowWebViewJsFragment, which follows its links when
 * mClickb is "1".
 */
public class WebActivity extends CommonActivityPageActivity {

	private String title;
	private String visitURL;
	private String isShare;
	private String args;

	@Override
	protected void initData(Intent intent) {
		title = intent.getStringExtra("title");
		visitURL = intent.getStringExtra("visitURL");
		isShare = intent.getStringExtra("isShare");
		args = intent.getStringExtra("args");
		storeParam("visitURL", visitURL);
		storeParam("mClickb", intent.getStringExtra("mClickb"));
	}

	@Override
	protected void initHeadWidget() {
		super.initHeadWidget();
		if (!"1".equals(isShare)) {
			setVisibility(R.id.icon_share, View.GONE);
		}
	}

	@Override
	protected void initMainWidget() {
		if (getParam("mClickb") == null) {
			super.initMainWidget();
		} else {
			replaceFragment(ContainerId.MAIN, new ShowWebViewJsFragment());
		}
	}

	/** Shares the page, by its title and address, through the share panel. */
	@Override
	protected void actShare(View v) {
		ShareSDK.initSDK(this);
		SharePanel sp = new SharePanel(this);
		sp.setOutsideTouchable(true);
		sp.initShareItems();
		sp.setShareContent(visitURL, title, title, "");
		sp.showAtLocation(Gravity.BOTTOM, 0, 0);
	}

	@Override
	public String getUrl() {
		return visitURL;
	}

	@Override
	protected String getHeadTitle() {
		return title;
	}
}
