/*
 * Collects the topic, time and introduction from three fields and hands them to
 * CastPublishModel.publish on a BackgroundTask, with a type chosen from the signed-in user's type.
 * The topic and introduction can first be filled from CommonChoiceMyCastOrderActivity, whose
 * result comes back through onActivityResult under REQUEST_CHOICE_ORDER. The server's answer is
 * kept in result between the background step and onPostExecute.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonChoiceMyCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.castpublish.CastPublishModel;

import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Reserving a cast: its topic, time and introduction, published as a preview for HR (type 0) or a
 * talent (type 1). The topic can be taken from one of the user's orders. Once published the screen
 * closes with RESULT_OK.
 */
public class CommonStartCastOrderFragment extends BaseFrameFragment {

	/**
	 * Request code that marks the order chooser's result in onActivityResult; results under any
	 * other code are ignored there.
	 */
	private static final int REQUEST_CHOICE_ORDER = 1;
	private EditText titleView;
	private EditText timeView;
	private EditText introView;
	/**
	 * Written by doInBackground and read by onPostExecute of the same task; each publish
	 * overwrites it.
	 */
	private Map<String, Object> result;

	@Override
	protected int getLayout() {
		return R.layout.cast_start_order;
	}

	@Override
	protected void initWidget(View view) {
		titleView = (EditText) view.findViewById(R.id.et_cast_title);
		timeView = (EditText) view.findViewById(R.id.et_cast_time);
		introView = (EditText) view.findViewById(R.id.et_cast_intro);
		view.findViewById(R.id.tv_choice_my_order).setOnClickListener(this);
		view.findViewById(R.id.btn_publish_cast).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the order chooser is told apart; any other clicked view, here the publish button,
		// publishes.
		if (v.getId() == R.id.tv_choice_my_order) {
			startActivityForResult(new Intent(mFrameActivity, CommonChoiceMyCastOrderActivity.class), REQUEST_CHOICE_ORDER);
		} else {
			publish();
		}
	}

	private void publish() {
		final CastRequestParams params = new CastRequestParams();
		params.put("castTitle", titleView.getText().toString());
		// Only the time is trimmed; the title and introduction are sent as typed, spaces included.
		params.put("pubTime", timeView.getText().toString().trim());
		params.put("castIntro", introView.getText().toString());
		// 0 when the user type equals BaseApplication.USER_TYPE_HR, 1 for every other type.
		final int type = BaseApplication.USER_TYPE_HR.equals(BaseApplication.getUserType()) ? 0 : 1;
		new BackgroundTask() {
			@Override
			protected void doInBackground() {
				result = new CastPublishModel(mFrameActivity).publish(type, params);
			}

			@Override
			protected void onPostExecute() {
				// A null answer gets a fixed failure message; otherwise the server's msg is shown
				// whether or not the publish succeeded.
				if (result == null) {
					ToastUtils.show(mFrameActivity, "直播预告发布失败", Toast.LENGTH_SHORT);
					return;
				}
				ToastUtils.show(mFrameActivity, ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				// Only on success does the screen close with RESULT_OK; a failure leaves the
				// fields filled for another try.
				if (ValueConverter.asBoolean(result.get("success"))) {
					mFrameActivity.setResult(Activity.RESULT_OK);
					mFrameActivity.finish();
				}
			}
		}.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Copies only the title and introduction from the chosen order's extras; the time field
		// keeps what was typed.
		if (requestCode == REQUEST_CHOICE_ORDER && resultCode == Activity.RESULT_OK) {
			titleView.setText(data.getStringExtra("castTitle"));
			introView.setText(data.getStringExtra("castIntro"));
		}
	}
}
