/*
 * Abstract base for a screen that shows one web page in a WebView, under a header with back, title
 * and share icons. The framework's init hooks build the screen: initHeadWidget sets up the header,
 * and initMainWidget inflates the layout, configures the WebView, exposes a JsBridge to page
 * scripts and loads the address from getUrl. Subclasses supply getUrl, getHeadTitle and actShare.
 * A share tap in the header is routed to actShare through the inner ShareListener, while the other
 * header buttons keep the DefaultHeadOperateListener behaviour.
 */
package com.valberix.mobile.android.common.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.former.web.ProgressWebViewClient;

import live.yizijob.mobile.android.R;

@SuppressLint("SetJavaScriptEnabled")
public abstract class CommonActivityPageActivity extends BaseFrameActivity {

	private WebView webView;

	protected abstract void actShare(View v);

	public abstract String getUrl();

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_back, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setVisibility(R.id.icon_share,View.VISIBLE);
		// getHeadTitle is abstract, so the subclass supplies the title at the moment the header is
		// built.
		this.setTitle(getHeadTitle());
		this.getHeadFragment().setOnActHeadOperateListener(new ShareListener());
	}

	@Override
	protected void initMainWidget() {
		this.addViewToMain(R.layout.common_activity_page);
		ProgressBar pb = (ProgressBar) this.findViewById(R.id.pb_upload);
		initProgressBar(pb);
		this.webView = (WebView) this.findViewById(R.id.web_view);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setDrawingCacheEnabled(true);
		// Page scripts reach the JsBridge object under the name "androidIterface", so renaming it
		// breaks any page script that calls it.
		this.webView.addJavascriptInterface(new JsBridge(this),"androidIterface");
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setDrawingCacheEnabled(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		this.webView.getSettings().setUseWideViewPort(true);
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.webView.requestFocus();
		this.webView.loadUrl(getUrl());
		// The client receives the same progress bar that initProgressBar made visible.
		this.webView.setWebViewClient(new ProgressWebViewClient(pb));
	}

	private void initProgressBar(ProgressBar pb) {
		pb.setVisibility(View.VISIBLE);
	}

	protected abstract String getHeadTitle();

	@Override
	protected void initBottomWidget() {

	}

	// ---------------------------------------------------内部类-----------------------------------
	private class ShareListener extends DefaultHeadOperateListener {
		@Override
		public void onShare(View v) {
			actShare(v);
		}
	}

}
