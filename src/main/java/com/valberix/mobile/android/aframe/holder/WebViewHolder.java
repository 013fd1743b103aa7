package com.valberix.mobile.android.aframe.holder;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valberix.mobile.android.former.web.ProgressWebViewClient;

import live.yizijob.mobile.android.R;

/**
 * The web view of a fragment's page (web_view, with its progress bar pb_upload): loads the page,
 * hands the page's scripts their Java objects, and follows the links tapped in the page when the
 * click flag is "1".
 */
public class WebViewHolder {

	private final Fragment fragment;
	private WebView webView;
	private String clickFlag = "0";

	public WebViewHolder(Fragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWidget(View view) {
		webView = (WebView) view.findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProgressWebViewClient((ProgressBar) view.findViewById(R.id.pb_upload)) {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return !"1".equals(clickFlag);
			}
		});
	}

	public void setClickFlag(String clickFlag) {
		this.clickFlag = clickFlag;
	}

	@SuppressLint("JavascriptInterface")
	public void addJsInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void resume() {
		webView.onResume();
	}

	public void pause() {
		webView.onPause();
	}

	public void destroy() {
		webView.destroy();
	}
}
