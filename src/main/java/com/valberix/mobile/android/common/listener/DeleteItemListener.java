/*
 * Placeholder ContextPositionListener: a delete only shows a short "删除" toast in the given
 * context, and the position is ignored.
 */
package com.valberix.mobile.android.common.listener;

import android.content.Context;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;

public class DeleteItemListener implements ContextPositionListener {

	@Override
	public void deleteItem(Context context, int position) {
		ToastUtils.show(context, "删除",
				Toast.LENGTH_SHORT);
	}

}
