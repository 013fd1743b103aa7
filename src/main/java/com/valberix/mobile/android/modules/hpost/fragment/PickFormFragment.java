package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A form of typed fields and rows that open pickers. A picker hands back "key" (the code, which
 * goes into the form's values) and "value" (the name, which the row shows), and "parentKey" when
 * the pick lies under another one (an industry's class). The head's save sends the values.
 */
public abstract class PickFormFragment extends BaseFrameFragment {

	/** The form's values: the codes picked, the texts typed, and the fields of a record shown. */
	protected final CastRequestParams values = new CastRequestParams();
	private final List<Intent> mPickers = new ArrayList<Intent>();
	private final List<String[]> mPickFields = new ArrayList<String[]>();
	private final List<TextView> mPickViews = new ArrayList<TextView>();

	/** The typed fields, and the ids of their EditTexts. */
	protected abstract String[] getTextFields();

	protected abstract int[] getTextIds();

	/** A message when a value the save needs is missing; null when all are there. */
	protected abstract String checkValues();

	/** Sends the values (off the main thread); the server's answer, null when none came. */
	protected abstract Map<String, Object> send(Map<String, Object> values);

	/** Runs once the save succeeded. */
	protected abstract void onSaved();

	@Override
	protected void initWidget(View view) {
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSave(View v) {
				save();
			}
		});
	}

	/**
	 * A row whose text view (viewId) shows the pick; a tap on the row opens the picker. The pick
	 * goes into field, and its parent pick into parentField (null for none).
	 */
	protected void addPickRow(View root, int viewId, Intent picker, String field, String parentField) {
		final int requestCode = mPickers.size();
		mPickers.add(picker);
		mPickFields.add(new String[] {field, parentField});
		mPickViews.add((TextView) root.findViewById(viewId));
		((View) root.findViewById(viewId).getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(mPickers.get(requestCode), requestCode);
			}
		});
	}

	/** Shows a record: its fields become the values; rows show the names (fieldName) of the codes. */
	protected void showRecord(View root, Map<String, Object> record) {
		values.putAll(record);
		for (int i = 0; i < mPickViews.size(); i++) {
			String field = mPickFields.get(i)[0];
			mPickViews.get(i).setText(ValueConverter.asString(record.containsKey(field + "Name") ? record.get(field + "Name") : record.get(field)));
		}
		for (int i = 0; i < getTextIds().length; i++) {
			((TextView) root.findViewById(getTextIds()[i])).setText(ValueConverter.asString(record.get(getTextFields()[i])));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || data == null || requestCode >= mPickFields.size()) {
			return;
		}
		String[] field = mPickFields.get(requestCode);
		values.put(field[0], data.getStringExtra("key"));
		if (field[1] != null) {
			values.put(field[1], data.getStringExtra("parentKey"));
		}
		mPickViews.get(requestCode).setText(data.getStringExtra("value"));
	}

	protected void save() {
		for (int i = 0; i < getTextIds().length; i++) {
			values.put(getTextFields()[i], ((TextView) getView().findViewById(getTextIds()[i])).getText().toString().trim());
		}
		String missing = checkValues();
		if (missing != null) {
			ToastUtils.show(mFrameActivity, missing, Toast.LENGTH_SHORT);
			return;
		}
		final CastRequestParams sent = new CastRequestParams();
		sent.putAll(values);
		new BackgroundTask() {
			private Map<String, Object> answer;

			@Override
			protected void doInBackground() {
				answer = send(sent);
			}

			@Override
			protected void onPostExecute() {
				if (!isAdded()) {
					return;
				}
				ToastUtils.show(mFrameActivity, answer == null ? "保存失败,请稍后重试" : ValueConverter.asString(answer.get("msg")),
						Toast.LENGTH_SHORT);
				if (answer != null && ValueConverter.asBoolean(answer.get("success"))) {
					onSaved();
				}
			}
		}.execute();
	}
}
