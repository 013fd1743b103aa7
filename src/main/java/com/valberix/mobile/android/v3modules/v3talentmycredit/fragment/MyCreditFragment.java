/*
 * Shows the user's credit grade and one credit file's proof images. The grade comes from
 * levelModel as the fragment's data source. One tab is built per code from the string arrays, and
 * each tab switch stores the code in the activity and loads that file in the background. Tapping a
 * filled image slot asks to confirm, deletes the image on the server and reloads the same file.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.widget.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.fragment.CreditImageFragmentModel;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.fragment.CreditLevelFragmentModel;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.repository.CreditFileDeleter;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The credit grade with its time of evaluation, and the proof images (up to 4) of the credit file
 * picked by its code; a tap on an image deletes it.
 */
public class MyCreditFragment extends BaseFrameFragment {

	/**
	 * Activity parameter key holding the selected credit code; delete reads it back.
	 */
	private static final String CREDIT_CODE = "creditCode";
	/**
	 * The four image slots; a slot's index i selects the file fields imgId<i> and id<i>.
	 */
	private static final int[] IMAGE_IDS = {R.id.Image_id1, R.id.Image_id2, R.id.Image_id3, R.id.Image_id4};
	private CreditLevelFragmentModel levelModel;
	private CreditImageFragmentModel imageModel;
	/**
	 * Holds one tab per credit code, each tagged with its code string.
	 */
	private ViewGroup codeTabs;

	@Override
	protected int getLayout() {
		return R.layout.credit_main;
	}

	@Override
	protected void initWidget(View view) {
		// The two arrays are read by the same index, so names needs at least as many entries as
		// codes.
		String[] codes = getResources().getStringArray(R.array.credit_codes);
		String[] names = getResources().getStringArray(R.array.credit_names);
		codeTabs = (ViewGroup) view.findViewById(R.id.ll_credit_codes);
		for (int i = 0; i < codes.length; i++) {
			TextView tab = new TextView(getActivity());
			tab.setText(names[i]);
			tab.setTag(codes[i]);
			tab.setPadding(0, 12, 0, 12);
			tab.setOnClickListener(this);
			// Zero width with weight 1 shares the row equally, so three codes give each tab a
			// third.
			codeTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		for (int id : IMAGE_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		// Runs after the tabs are added, so the highlight loop finds the first tab; an empty codes
		// array would throw here.
		showCreditFile(codes[0]);
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		if (levelModel == null) {
			levelModel = new CreditLevelFragmentModel(this);
		}
		return levelModel;
	}

	@Override
	public void onClick(View v) {
		// Only tabs carry a String tag, so the tag tells a tab from an image slot.
		if (v.getTag() instanceof String) {
			showCreditFile((String) v.getTag());
			return;
		}
		for (int i = 0; i < IMAGE_IDS.length; i++) {
			if (v.getId() == IMAGE_IDS[i]) {
				confirmDelete(i);
			}
		}
	}

	/** Shows the images of the credit file with this code. */
	private void showCreditFile(String creditCode) {
		// Stored before the new model is built, so delete later reads back the code now shown.
		mFrameActivity.storeParam(CREDIT_CODE, creditCode);
		for (int i = 0; i < codeTabs.getChildCount(); i++) {
			TextView tab = (TextView) codeTabs.getChildAt(i);
			// Only the tab whose tag matches gets the highlight color; every other tab is reset.
			tab.setTextColor(getResources().getColor(creditCode.equals(tab.getTag()) ? R.color.head_background : R.color.text_dark));
		}
		final CreditImageFragmentModel model = new CreditImageFragmentModel(this);
		// The newest model replaces the old one, and confirmDelete reads from it.
		imageModel = model;
		new BackgroundTask() {
			@Override
			protected void doInBackground() {
				model.refreshData();
			}

			@Override
			protected void onPostExecute() {
				// Guards against a late answer. After tapping tab A and then B, A's task may
				// finish last, but its model is no longer imageModel, so it is not shown. A
				// detached fragment also skips the update.
				if (isAdded() && model == imageModel) {
					model.notifyDataSetChanged();
				}
			}
		}.execute();
	}

	@SuppressWarnings("unchecked")
	private void confirmDelete(int slot) {
		final Map<String, Object> file = (Map<String, Object>) imageModel.getItem(0);
		// With no file loaded the id is empty, and the check below returns.
		final String imgId = file == null ? "" : ValueConverter.asString(file.get("imgId" + slot));
		// A slot with an empty or "-1" imgId offers no deletion.
		if (imgId.length() == 0 || "-1".equals(imgId)) {
			return;
		}
		final String id = ValueConverter.asString(file.get("id" + slot));
		new AlertDialogBuilder(getActivity()).builder().setTitle("删除图片").setMessage("确定删除这张证明图片吗？").setNegativeButton("取消", null)
				.setPositiveButton("删除", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete(id, imgId);
					}
				}).show();
	}

	private void delete(final String id, final String imgId) {
		// The code is read once, before the request, so the reload after success targets the same
		// file even if another tab was picked meanwhile.
		final String creditCode = getParamStringActivity(CREDIT_CODE);
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = new CreditFileDeleter(getActivity()).deleteCreditFile(creditCode, id, imgId);
			}

			@Override
			protected void onPostExecute() {
				// A missing reply is treated the same as a refused delete.
				if (result != null && ValueConverter.asBoolean(result.get("success"))) {
					ToastUtils.show(getActivity(), ValueConverter.asString(result.get("content")), Toast.LENGTH_SHORT);
					// Reloading through showCreditFile also switches the tabs back to this code.
					showCreditFile(creditCode);
				} else {
					ToastUtils.show(getActivity(), "删除失败", Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
