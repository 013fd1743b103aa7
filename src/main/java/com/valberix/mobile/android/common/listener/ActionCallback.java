package com.valberix.mobile.android.common.listener;

import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;

/**
 * 第二个参数类型为Object，使用时需要注意进行强制类型转换
 */
public interface ActionCallback extends Serializable {
	/**
	 * result is an untyped Object; callers cast it to the type they expect.
	 */
	void actCallback(boolean isSucc, Object result);

	/** Calls actCallback on the main thread once the delay has passed. */
	default void onActCallbackDelayed(final boolean isSucc, final Object result, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				actCallback(isSucc, result);
			}
		}, delayMillis);
	}
}
