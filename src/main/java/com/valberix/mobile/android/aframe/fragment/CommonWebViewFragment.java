package com.valberix.mobile.android.aframe.fragment;

import com.valberix.mobile.android.aframe.holder.WebViewHolder;

/**
 * A fragment that shows a web page through its WebViewHolder, which it resumes with the fragment.
 */
public abstract class CommonWebViewFragment extends BaseFrameFragment {

	protected abstract WebViewHolder getWebViewHolder();

	/** A value that the host activity keeps with storeParam. */
	public Object getParamActivity(String key) {
		return mFrameActivity.getParam(key);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getWebViewHolder() != null) {
			getWebViewHolder().resume();
		}
	}
}
