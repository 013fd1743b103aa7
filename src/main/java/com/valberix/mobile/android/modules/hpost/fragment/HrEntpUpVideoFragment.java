/*
 * Shows the company video and replaces it with one picked from the phone. On start it loads the
 * company in the background and plays its video with the logo as the cover. The head's right icon
 * opens the media store picker. A picked video is read fully into memory and uploaded through
 * EntpPostModel. On success the player switches to the new address, and the address is set as the
 * activity's result without closing the screen.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.widget.dialog.DialogUtils;
import com.valberix.mobile.android.modules.hpost.model.EntpPostModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The company video: plays the one the company has; the head's upload picks a video from the
 * phone's media store and uploads it as the company video, which is then handed back ("key" its
 * address, "value" 已上传).
 */
public class HrEntpUpVideoFragment extends BaseFrameFragment {

	/**
	 * Request code that matches the media store pick in onActivityResult.
	 */
	private static final int PICK_VIDEO = 1;
	private MyVideoPlayer mPlayer;
	/**
	 * Logo address used as the cover for both the loaded and the uploaded video. It stays null
	 * until the company load finishes.
	 */
	private String mCover;

	@Override
	protected int getLayout() {
		return R.layout.hpost_entp_video;
	}

	@Override
	protected void initWidget(View view) {
		mPlayer = (MyVideoPlayer) view.findViewById(R.id.ply_entp_video);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onRightIconClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
			}
		});
		new BackgroundTask() {
			private Map<String, Object> entp;

			@Override
			protected void doInBackground() {
				entp = new EntpPostModel(mFrameActivity).getEntp();
			}

			@Override
			protected void onPostExecute() {
				if (entp != null && isAdded()) {
					mCover = ValueConverter.asString(entp.get("entpLogo"));
					mPlayer.setVideo(new VideoDto(mCover, ValueConverter.asString(entp.get("entpVideo"))));
				}
			}
		}.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick that carries a content Uri starts an upload. A cancelled pick does
		// nothing.
		if (requestCode == PICK_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			upload(data.getData());
		}
	}

	private void upload(final Uri video) {
		// The loading dialog blocks the screen until onPostExecute dismisses it, whatever the
		// outcome.
		final Dialog dialog = DialogUtils.createLoadingDialog(mFrameActivity, "视频上传中...");
		dialog.show();
		new BackgroundTask() {
			private Map<String, Object> answer;

			@Override
			protected void doInBackground() {
				try {
					// Reads the whole video through the content resolver in 8 KB chunks. The loop
					// ends when read returns -1 at the end of the stream.
					InputStream in = mFrameActivity.getContentResolver().openInputStream(video);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						bytes.write(buffer, 0, n);
					}
					in.close();
					// The Uri's last path segment is sent as the file name.
					answer = new EntpPostModel(mFrameActivity).uploadVideo(bytes.toByteArray(), video.getLastPathSegment());
				} catch (IOException e) {
					// A read error leaves answer null, so the toast reports failure and nothing
					// else changes.
					ErrorLogger.log(e);
				}
			}

			@Override
			protected void onPostExecute() {
				dialog.dismiss();
				ToastUtils.show(mFrameActivity, answer == null ? "视频上传失败" : ValueConverter.asString(answer.get("msg")), Toast.LENGTH_SHORT);
				// Only an answer whose "success" is true updates the player and the result;
				// "content" holds the uploaded video's address.
				if (answer != null && ValueConverter.asBoolean(answer.get("success")) && isAdded()) {
					String url = ValueConverter.asString(answer.get("content"));
					mPlayer.setVideo(new VideoDto(mCover, url));
					// The result is set but the screen stays open, so the new address reaches the
					// opener whenever the user leaves.
					mFrameActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("key", url).putExtra("value", "已上传"));
				}
			}
		}.execute();
	}
}
