/*
 * Lets the talent pick four fields of the job expectation and save them. Each field is a
 * SelectItemText: a tap loads the option cache through LocalDataManager and shows that field's
 * options in an action sheet, and the picked item is set on the field. Saving reads each field's
 * value into request params under the paired name and sends them through JobExpectModel off the
 * main thread. On success it finishes with RESULT_OK. The model is created once in
 * getPlaneDataAdapter, handed to the base class there and also used by save.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.cache.LocalDataManager;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.common.widget.dialog.ActionSheetDialog;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v3modules.v3talenthome.model.JobExpectModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The talent's job expectation: work type, post category, city and salary, each picked from the
 * app's option lists; 保存 sends them.
 */
public class TalentJobExpectFragment extends BaseFrameFragment {

	private static final int[] FIELD_IDS = {R.id.st_work_type, R.id.st_expect_post, R.id.st_expect_city, R.id.st_expect_salary};
	/**
	 * Paired by index with FIELD_IDS, so the two arrays must keep the same length and order.
	 */
	private static final String[] PARAM_NAMES = {"jobNature", "postCatgCode", "expectCity", "expectSalary"};
	private JobExpectModel model;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_job_expect;
	}

	@Override
	protected void initWidget(View view) {
		for (int id : FIELD_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		view.findViewById(R.id.btn_expect_save).setOnClickListener(this);
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		if (model == null) {
			model = new JobExpectModel(this);
		}
		return model;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_expect_save) {
			save();
		} else {
			// Any other registered view is one of the four fields, so the cast holds.
			pick((SelectItemText) v);
		}
	}

	private void pick(final SelectItemText field) {
		LocalDataManager.loadCache(new ActionCallback() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actCallback(boolean isSucc, Object result) {
				// The options are chosen by field id, with salary as the fallback for any other
				// field.
				Map<String, Object> options = field.getId() == R.id.st_work_type ? LocalDataManager.getWorkTypeMap()
						: field.getId() == R.id.st_expect_post ? LocalDataManager.getPostCategoryMap()
						: field.getId() == R.id.st_expect_city ? LocalDataManager.getCityMap() : LocalDataManager.getSalaryMap();
				final List<SelectItemText.Item> items = new ArrayList<SelectItemText.Item>();
				ActionSheetDialog sheet = new ActionSheetDialog(mFrameActivity).builder();
				// Items and sheet entries are added in the same order, so a sheet index finds its
				// item.
				for (Map.Entry<String, Object> option : options.entrySet()) {
					items.add(new SelectItemText.Item(option.getKey(), ValueConverter.asString(option.getValue())));
					sheet.addSheetItem(ValueConverter.asString(option.getValue()), null, new ActionSheetDialog.ActionSheetListener() {
						@Override
						public void onClick(int which) {
							// which counts from 1 here, so the first sheet entry picks items[0].
							field.setItem(items.get(which - 1));
						}
					});
				}
				sheet.show();
			}
		});
	}

	private void save() {
		final CastRequestParams params = new CastRequestParams();
		for (int i = 0; i < FIELD_IDS.length; i++) {
			// Sends each field's current value, whether it was picked or not.
			params.put(PARAM_NAMES[i], ((SelectItemText) getView().findViewById(FIELD_IDS[i])).getValue());
		}
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = model.saveExpect(params);
			}

			@Override
			protected void onPostExecute() {
				// A null answer shows the fixed failure text; otherwise the server's msg is shown.
				ToastUtils.show(mFrameActivity, result == null ? "保存失败" : ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				if (result != null && ValueConverter.asBoolean(result.get("success"))) {
					// The activity that started this one sees RESULT_OK only after a successful
					// save.
					mFrameActivity.setResult(Activity.RESULT_OK);
					mFrameActivity.finish();
				}
			}
		}.execute();
	}
}
