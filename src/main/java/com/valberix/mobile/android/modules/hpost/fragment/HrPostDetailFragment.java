/*
 * Shows one post, whose data HrPostDetailModel loads for the frame. HR users see an edit button;
 * it copies the loaded post and opens the edit screen with the post's id. Everyone else has the
 * button hidden. The head's share fetches the post's share text by id in the background and offers
 * it to the phone's sharing apps through a chooser.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.activity.HrEditPostDetailActivity;
import com.valberix.mobile.android.modules.hpost.model.HrPostDetailModel;

import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * A post: to its HR one of the HR's posts, to a talent a published one. The HR's edit opens its
 * form (HrEditPostDetailActivity, "postId" and "postMap"); the head's share hands the post's share
 * text to the apps of the phone.
 */
public class HrPostDetailFragment extends BaseFrameFragment {

	/**
	 * Request code the edit screen is opened with.
	 */
	private static final int EDIT_POST = 1;
	private HrPostDetailModel mModel;

	@Override
	protected int getLayout() {
		return R.layout.hpost_post_detail;
	}

	@Override
	protected void initWidget(View view) {
		view.findViewById(R.id.btn_post_edit).setOnClickListener(this);
		// The click listener is set for everyone, but users who are not HR never see the button,
		// so only HR can reach onClick.
		if (!BaseApplication.USER_TYPE_HR.equals(BaseApplication.getUserType())) {
			view.findViewById(R.id.btn_post_edit).setVisibility(View.GONE);
		}
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onShare(View v) {
				share();
			}
		});
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		// Created once and kept, so onClick reads the same model that loaded the page.
		if (mModel == null) {
			mModel = new HrPostDetailModel(this);
		}
		return mModel;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// The post is the model's first item. Until it has loaded as a Map, a tap does nothing.
		Object post = mModel.getItem(0);
		if (post instanceof Map) {
			// The post's fields are copied into a CastRequestParams so they travel as the
			// "postMap" extra, which the edit form reads back.
			CastRequestParams postMap = new CastRequestParams();
			postMap.putAll((Map<String, Object>) post);
			startActivityForResult(new Intent(getActivity(), HrEditPostDetailActivity.class)
					.putExtra("postId", getParamStringActivity("postId")).putExtra("postMap", postMap), EDIT_POST);
		}
	}

	private void share() {
		new BackgroundTask() {
			private Map<String, Object> info;

			@Override
			protected void doInBackground() {
				// Share info is fetched by the post id from the screen's parameters.
				info = new ShareInfoModel(mFrameActivity).fetchPostShareInfo(getParamStringActivity("postId"));
			}

			@Override
			protected void onPostExecute() {
				// A missing answer shows a fixed failure text; a failed answer shows the server's
				// message.
				if (info == null || !ValueConverter.asBoolean(info.get("success"))) {
					ToastUtils.show(mFrameActivity, info == null ? "分享失败" : ValueConverter.asString(info.get("msg")), Toast.LENGTH_SHORT);
					return;
				}
				// The subject is the title; the text puts title, summary and address on separate
				// lines.
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_SUBJECT, ValueConverter.asString(info.get("title")))
						.putExtra(Intent.EXTRA_TEXT, info.get("title") + "\n" + info.get("summary") + "\n" + info.get("url"));
				startActivity(Intent.createChooser(send, "分享职位"));
			}
		}.execute();
	}
}
