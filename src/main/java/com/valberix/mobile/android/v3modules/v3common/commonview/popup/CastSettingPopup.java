package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.bpo.CastServiceMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The creator's settings of a cast: its order level among the live casts (lev0 as it comes, lev1
 * recommended, lev2 on top). The level picked is getOrderLevel at once and is kept with the cast
 * on the server.
 */
public class CastSettingPopup extends ListPopup {

	private static final String[] LEVELS = {"普通排序", "推荐直播", "置顶直播"};
	private String webCastId;
	private String orderLevel = "lev0";

	public CastSettingPopup(Fragment fragment) {
		super(fragment);
	}

	public void setWebCastId(String webCastId) {
		this.webCastId = webCastId;
	}

	public void setOrderLevel(String orderLevel) {
		this.orderLevel = orderLevel;
	}

	public String getOrderLevel() {
		return orderLevel;
	}

	@Override
	protected List<String> getItems() {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < LEVELS.length; i++) {
			items.add((("lev" + i).equals(orderLevel) ? "✓ " : "") + LEVELS[i]);
		}
		return items;
	}

	@Override
	protected void onItemClick(int position) {
		orderLevel = "lev" + position;
		final String level = orderLevel;
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = new CastServiceMapper(getContext()).setOrderLevel(webCastId, level);
			}

			@Override
			protected void onPostExecute() {
				ToastUtils.show(getContext(), result == null ? "请检查网络设置" : ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
			}
		}.execute();
	}
}
