package com.valberix.mobile.android.common.listener;

import java.io.Serializable;

/**
 * 第二个参数类型为Object，使用时需要注意进行强制类型转换
 */
public interface ActCallbackListener extends Serializable {
	/**
	 * result is an untyped Object; callers cast it to the type they expect.
	 */
	void onActCallback(boolean isSucc, Object result);
	void onActCallbackDelayed(boolean isSucc, Object result, long delayMillis);
}
