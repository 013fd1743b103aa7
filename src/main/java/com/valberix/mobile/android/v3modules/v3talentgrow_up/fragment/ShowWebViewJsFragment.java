/*
 * Hosts a web page whose URL comes from the host activity's "visitURL" parameter and exposes a
 * JsBridge to that page; the WebViewHolder owns the view and is given this fragment's pause and
 * destroy calls.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.CommonWebViewFragment;
import com.valberix.mobile.android.aframe.holder.WebViewHolder;
import com.valberix.mobile.android.former.bridge.JsBridge;

import live.yizijob.mobile.android.R;

public class ShowWebViewJsFragment extends CommonWebViewFragment {

	private WebViewHolder webViewHolder;
	private String clickFlag="0";
	
	@Override
	protected int getLayout() {
		return R.layout.v2_chair_book_info;
	}

	@Override
	protected void initWidget(View view) {
		webViewHolder = new WebViewHolder(this);
		webViewHolder.initWidget(view);
		// The "mClickb" flag is passed on only when present; when it is null, setClickFlag is not
		// called at all.
		clickFlag=getParamStringActivity("mClickb");
	     if(clickFlag != null){
	    	 webViewHolder.setClickFlag(clickFlag);
	    }
		
		// 注册供页面JS调用的接口对象
		webViewHolder.addJsInterface(new JsBridge(mFrameActivity),
				"androidIterface");

		// Loading comes last, after the click flag and the bridge have been set on the holder.
		webViewHolder.loadUrl(ValueConverter
				.asString(getParamActivity("visitURL")));
	}

	@Override
	protected WebViewHolder getWebViewHolder() {
		return webViewHolder;
	}

	@Override
	public void onPause() {
		super.onPause();
		webViewHolder.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webViewHolder.destroy();
	}
}
