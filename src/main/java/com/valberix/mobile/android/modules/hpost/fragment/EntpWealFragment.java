/*
 * Lists the company benefits as rows with check marks. Once the options are shown, it loads the
 * company in the background and checks the benefits it already has. The head's save then joins the
 * checked rows' codes and names in list order.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.cache.LocalDataManager;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.model.EntpPostModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Picks the company's benefits, several at once, starting from those the company has; the head's
 * save hands them back, codes and names each joined by commas.
 */
public class EntpWealFragment extends OptionPickFragment {

	@Override
	protected Map<String, Object> getOptions() {
		return LocalDataManager.getCompanyBenefitMap();
	}

	@Override
	protected int getItemLayout() {
		return android.R.layout.simple_list_item_multiple_choice;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		// Multiple choice mode lets isItemChecked report each row on its own.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSave(View v) {
				StringBuilder keys = new StringBuilder();
				StringBuilder names = new StringBuilder();
				// mKeys and mNames are filled together in showOptions, so index i names the same
				// option in both.
				for (int i = 0; i < mKeys.size(); i++) {
					if (mListView.isItemChecked(i)) {
						// A comma goes in only after the first pick. For example, checked codes
						// "1" and "3" give "1,3", and nothing checked gives an empty string.
						keys.append(keys.length() > 0 ? "," : "").append(mKeys.get(i));
						names.append(names.length() > 0 ? "," : "").append(mNames.get(i));
					}
				}
				handBack(new Intent().putExtra("key", keys.toString()).putExtra("value", names.toString()));
			}
		});
	}

	@Override
	protected void onOptionsShown() {
		new BackgroundTask() {
			private Map<String, Object> entp;

			@Override
			protected void doInBackground() {
				entp = new EntpPostModel(mFrameActivity).getEntp();
			}

			@Override
			protected void onPostExecute() {
				if (entp != null && isAdded()) {
					// The company's stored codes are split on commas and matched against each
					// row's code. A row whose code is not stored is unchecked.
					List<String> had = Arrays.asList(ValueConverter.asString(entp.get("entpWeal")).split(","));
					for (int i = 0; i < mKeys.size(); i++) {
						mListView.setItemChecked(i, had.contains(mKeys.get(i)));
					}
				}
			}
		}.execute();
	}

	/**
	 * Left empty so a tap only toggles the check and does not hand back a single pick as the base
	 * class would.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
