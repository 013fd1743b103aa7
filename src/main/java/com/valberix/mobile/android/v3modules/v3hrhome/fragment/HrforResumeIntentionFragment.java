/*
 * Turns a tapped post into the talent customization. The row's postId goes to
 * CustomPostModel.customizeTalent off the main thread, and the answer is toasted. On success the
 * activity finishes with RESULT_OK.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.htalentmng.fragment.InterviewSelectPostFragment;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.CustomPostModel;

import java.util.Map;

/**
 * The HR's posts; the tapped one becomes the post the resume list is matched against.
 */
public class HrforResumeIntentionFragment extends InterviewSelectPostFragment {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the data rows, so position 1 reads row 0.
		final String postId = ValueConverter.asString(getAdapterData(position - 1, "postId", getDataAdapter()));
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = new CustomPostModel(mFrameActivity).customizeTalent(postId);
			}

			@Override
			protected void onPostExecute() {
				// A null answer shows the fixed failure text; otherwise the server's msg is shown,
				// whether or not the call succeeded.
				ToastUtils.show(mFrameActivity, result == null ? "定制人才失败" : ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				if (result != null && ValueConverter.asBoolean(result.get("success"))) {
					mFrameActivity.setResult(Activity.RESULT_OK);
					mFrameActivity.finish();
				}
			}
		}.execute();
	}
}
