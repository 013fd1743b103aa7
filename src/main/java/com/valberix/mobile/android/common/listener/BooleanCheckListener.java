/*
 * Callback that judges one boolean value and returns whether it passes.
 */
package com.valberix.mobile.android.common.listener;

/**
 * Boolean值校验接口
 */
public interface BooleanCheckListener {
	boolean validate(boolean checkValue);
}
