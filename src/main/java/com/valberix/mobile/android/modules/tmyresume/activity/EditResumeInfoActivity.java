/*
 * Fills five form fields from the resume map passed in, and on save posts their trimmed texts with
 * the session and the resume id to the resume edit endpoint. KEYS, PARAMS and FIELDS are parallel
 * arrays: index i names the map key read into field i and the request parameter it is sent under.
 * The request runs on a BackgroundTask. When its success flag is "true", the activity sets result
 * 200 and finishes; otherwise it shows the server's msg or a fallback toast.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;

import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 编辑简历: the talent's own resume (extra resumeMap) in a form; saved, it goes back with result
 * 200 so that the resume is shown again.
 */
public class EditResumeInfoActivity extends BaseFrameActivity {

	private static final String URL = "http://app.recruit.example/mobile/mod104/resume/editResume.do";
	/**
	 * Map keys read from resumeMap, in the same order as PARAMS and FIELDS. For example, index 2
	 * reads dCurPosition into et_resume_position and sends it back as nowPosition.
	 */
	private static final String[] KEYS = {"dUserName", "dUserMobile", "dCurPosition", "dExpectPost", "dExpectWorkAddress"};
	/**
	 * Both loops run to FIELDS.length and index all three arrays, so KEYS, PARAMS and FIELDS must
	 * keep the same length and order.
	 */
	private static final String[] PARAMS = {"userName", "userMobile", "nowPosition", "hopePost", "expectWorkAddress"};
	private static final int[] FIELDS = {R.id.et_resume_name, R.id.et_resume_mobile, R.id.et_resume_position, R.id.et_resume_post,
			R.id.et_resume_address};
	/**
	 * Set in initData and read both when filling the form and when taking the resumeId in save;
	 * both places allow it to be null.
	 */
	private Map<?, ?> resume;

	@Override
	protected void initData(Intent intent) {
		// Null when the intent carries no resumeMap extra.
		resume = (Map<?, ?>) intent.getSerializableExtra("resumeMap");
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_save, View.VISIBLE);
		setTitle("编辑简历");
		// Only onSave is overridden, so the save icon is the only place a save starts.
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSave(View v) {
				save();
			}
		});
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.tmyresume_edit);
		// Each field gets its map value as text. When resume is null, every field gets
		// asString(null).
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) findViewById(FIELDS[i])).setText(ValueConverter.asString(resume == null ? null : resume.get(KEYS[i])));
		}
	}

	@Override
	protected void initBottomWidget() {
	}

	private void save() {
		// With no resume map the resumeId is sent as an empty string.
		final RequestParams2 params = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("resumeId", resume == null ? "" : ValueConverter.asString(resume.get("resumeId")));
		for (int i = 0; i < FIELDS.length; i++) {
			// The texts are trimmed before sending, so a field holding only spaces is sent as
			// empty.
			params.put(PARAMS[i], ((EditText) findViewById(FIELDS[i])).getText().toString().trim());
		}
		new BackgroundTask() {
			private String answer;

			@Override
			protected void doInBackground() {
				// The answer is kept in a field of the task so that onPostExecute can read it
				// after the post returns.
				answer = HttpUtil.post(URL, params.toString());
			}

			@Override
			protected void onPostExecute() {
				// Success is a string comparison with "true". A missing flag falls to the given
				// default of an empty string and takes the toast path.
				if ("true".equals(JsonParamUtil.getString(answer, "success", ""))) {
					setResult(200);
					finish();
				} else {
					ToastUtils.show(EditResumeInfoActivity.this, JsonParamUtil.getString(answer, "msg", "保存失败"), Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
