/*
 * Imports a resume from a web address. The head's "导入" button reads the address field, posts it
 * with the session parameters in a background task, and on success finishes with result code 300
 * so the caller can reload; on failure it shows the server's message.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 导入简历: the talent gives the address of a resume of theirs on the web, and the server takes its
 * infos into the talent's resume; done, it goes back with result 300 so that the resume is shown
 * again.
 */
public class ImportResumeWebInfosActivity extends BaseFrameActivity {

	/**
	 * The server endpoint for importing a resume.
	 */
	private static final String URL = "http://app.recruit.example/mobile/mod104/resume/importResume.do";

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setTitle("导入简历");
		setRightText("导入");
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onRightTextClick(View v) {
				// The address is read and trimmed at the moment of the tap and sent even when it
				// is empty.
				importResume(((EditText) findViewById(R.id.et_import_url)).getText().toString().trim());
			}
		});
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.talmy_import_resume);
	}

	@Override
	protected void initBottomWidget() {
	}

	private void importResume(final String url) {
		new BackgroundTask() {
			private String answer;

			@Override
			protected void doInBackground() {
				// The session parameter name and value from BaseApplication are added to the body.
				answer = HttpUtil.post(URL, RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
						.put("url", url).toString());
			}

			@Override
			protected void onPostExecute() {
				// success is compared as the string "true" with "" as the default, so a missing or
				// unparsable answer goes to the failure branch.
				if ("true".equals(JsonParamUtil.getString(answer, "success", ""))) {
					// Result code 300 tells the caller that the import worked.
					setResult(300);
					finish();
				} else {
					// The toast shows the server's msg, or "导入失败" when there is none.
					ToastUtils.show(ImportResumeWebInfosActivity.this, JsonParamUtil.getString(answer, "msg", "导入失败"), Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
