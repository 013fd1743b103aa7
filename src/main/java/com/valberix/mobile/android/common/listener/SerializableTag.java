package com.valberix.mobile.android.common.listener;

import java.io.Serializable;

/**
 * 标示一个类是可以序列化的标志
 */
public interface SerializableTag extends Serializable {
}
