/*
 * Collects an interview notice for one talent and sends it in the background through
 * InterviewPostNameAdapter.sendInterview. The send button checks six required fields, parses the
 * date and the hour, and adds the talent, chance, resume and post ids kept as the screen's params.
 * The select-post button opens InterviewSelectPostActivity, and the post picked there replaces the
 * stored postId and sendPostName. A successful send closes the screen.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewSelectPostActivity;
import com.valberix.mobile.android.modules.htalentmng.adapter.InterviewPostNameAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 面试通知: the form of an interview notice for one talent. The post is typed, or picked from the
 * HR's posts; the talent, chance, resume and post come from the screen's stored params.
 */
public class InterviewNotifyFragment extends BaseFrameFragment {

	private static final int SELECT_POST = 100;
	/**
	 * The fields are checked in this order, and the first empty one stops the send. Remarks is not
	 * among them, so it may be left empty.
	 */
	private static final int[] REQUIRED = {R.id.et_interview_postname, R.id.et_interview_date, R.id.et_interview_hour,
			R.id.et_interview_place, R.id.et_interview_contacts, R.id.et_interview_phone};
	private InterviewPostNameAdapter postNameAdapter;
	private View root;

	@Override
	protected int getLayout() {
		return R.layout.hr_interview_notify;
	}

	@Override
	protected void initWidget(View view) {
		root = view;
		view.findViewById(R.id.btn_interview_select_post).setOnClickListener(this);
		view.findViewById(R.id.btn_interview_send).setOnClickListener(this);
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		// Made once and reused; send calls sendInterview on this same object.
		if (postNameAdapter == null) {
			postNameAdapter = new InterviewPostNameAdapter(this);
		}
		return postNameAdapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_interview_select_post) {
			Intent intent = new Intent(mFrameActivity, InterviewSelectPostActivity.class);
			// The currently stored postId goes along to the picker.
			startActivityForResult(intent.putExtra("postId", getParamStringActivity("postId")), SELECT_POST);
		} else {
			send();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a missing result leaves the stored post as it was.
		if (requestCode == SELECT_POST && resultCode == Activity.RESULT_OK && data != null) {
			mFrameActivity.storeParam("postId", data.getStringExtra("postId"));
			mFrameActivity.storeParam("sendPostName", data.getStringExtra("postName"));
			// Reloads the plane data now that the stored post has changed.
			refreshPlaneData();
		}
	}

	private String text(int id) {
		// Because of trim(), a field holding only spaces counts as empty.
		return ((EditText) root.findViewById(id)).getText().toString().trim();
	}

	private void send() {
		for (int id : REQUIRED) {
			if (TextUtils.isEmpty(text(id))) {
				ToastUtils.show(mFrameActivity, "请输入" + ((EditText) root.findViewById(id)).getHint(), Toast.LENGTH_SHORT);
				return;
			}
		}
		final Map<String, Object> params = new HashMap<String, Object>();
		Calendar day = Calendar.getInstance();
		try {
			// The date must parse as yyyy-MM-dd and the hour must be a whole number: "9" passes,
			// while "9:30" throws NumberFormatException. Either failure shows one toast and sends
			// nothing. SimpleDateFormat is lenient by default, so an out-of-range month or day
			// rolls over instead of failing.
			day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text(R.id.et_interview_date)));
			params.put("interviewHour", Integer.parseInt(text(R.id.et_interview_hour)));
		} catch (ParseException | NumberFormatException e) {
			ToastUtils.show(mFrameActivity, "请输入正确的面试日期和时间", Toast.LENGTH_SHORT);
			return;
		}
		params.put("interviewYear", day.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so a March date gives 2 and is sent as 3.
		params.put("interviewMonth", day.get(Calendar.MONTH) + 1);
		params.put("interviewDay", day.get(Calendar.DAY_OF_MONTH));
		params.put("sendPostName", text(R.id.et_interview_postname));
		params.put("iviewPlace", text(R.id.et_interview_place));
		params.put("iviewContacts", text(R.id.et_interview_contacts));
		params.put("iviewPhone", text(R.id.et_interview_phone));
		params.put("remarks", text(R.id.et_interview_remarks));
		// These values come from getParamStringActivity, so postId is the picked post once one has
		// been chosen.
		for (String key : new String[] {"name", "telentId", "chanceId", "resumeId", "postId"}) {
			params.put(key, getParamStringActivity(key));
		}
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = postNameAdapter.sendInterview(params);
			}

			@Override
			protected void onPostExecute() {
				// Null means there was no answer. Otherwise the server's msg is shown, and the
				// screen closes only on success.
				if (result == null) {
					ToastUtils.show(mFrameActivity, "发送失败请检查网络!", Toast.LENGTH_SHORT);
					return;
				}
				ToastUtils.show(mFrameActivity, ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				if (ValueConverter.asBoolean(result.get("success"))) {
					mFrameActivity.finish();
				}
			}
		}.execute();
	}
}
