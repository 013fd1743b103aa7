package com.valberix.mobile.android.aframe.model.repository;

import android.content.Context;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.cache.LocalCacheModel;

/**
 * Base of the models that talk to the server: the context they work in, and a local copy of
 * answers kept per logged-in user.
 */
public class BaseHttpModel {

	protected Context context;

	public BaseHttpModel(Context context) {
		this.context = context;
	}

	/** A value that the screen this model works for keeps with storeParam. */
	protected String getActivityParamString(String key) {
		return context instanceof BaseFrameActivity ? ((BaseFrameActivity) context).getParamString(key) : null;
	}

	/** The local key of a call of this model with its arguments. */
	protected String getLocalKey(String method, String[] args) {
		StringBuilder key = new StringBuilder(getClass().getName()).append('.').append(method);
		if (args != null) {
			for (String arg : args) {
				key.append('_').append(arg);
			}
		}
		return key.toString();
	}

	protected void storeToLocalWithUserFlag(String localKey, String value) {
		new LocalCacheModel().putValue(localKey, value);
	}

	protected String getFromLocalWithUserFlag(String localKey) {
		return new LocalCacheModel().getValue(localKey);
	}
}
