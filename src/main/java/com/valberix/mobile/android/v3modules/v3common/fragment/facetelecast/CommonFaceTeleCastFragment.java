package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.castholder.FaceTeleCastHolder;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * Starts a cast and runs it: the title (and what a subclass adds to the request, with the place
 * the screen keeps), then, once the server has opened the cast, its room over the camera. The
 * camera and the stream are a device that can't be had here: a plain area stands for the camera,
 * which releaseSourse lets go. Closing the cast goes to showCloseWindow with the room's id.
 */
public abstract class CommonFaceTeleCastFragment extends BaseFrameFragment {

	private static final String[] PLACE_KEYS = {"latitude", "longitude", "city", "address"};
	protected FaceTeleCastHolder holder;
	protected EditText et_telecast_title;
	protected EditText et_invite_code;
	private TextView cameraView;
	private boolean started;
	private boolean backCamera;

	protected abstract void showCloseWindow(Object data);

	protected abstract int getTelecastImageTitle();

	protected abstract void startSuccess();

	/** Keeps the title for the next cast. */
	protected abstract void saveCountMsg(String title);

	/** Starts the cast with the request's params; the server's answer (success, msg, castId, roomId). */
	protected abstract Map<String, Object> getCastServiceMap(CastRequestParams params);

	@Override
	protected int getLayout() {
		return R.layout.v3_face_telecast;
	}

	@Override
	protected void initWidget(View view) {
		((ImageView) view.findViewById(R.id.iv_telecast_title)).setImageResource(getTelecastImageTitle());
		et_telecast_title = (EditText) view.findViewById(R.id.et_telecast_title);
		et_invite_code = (EditText) view.findViewById(R.id.et_invite_code);
		cameraView = (TextView) view.findViewById(R.id.tv_telecast_camera);
		view.findViewById(R.id.btn_start_telecast).setOnClickListener(this);
		holder = new FaceTeleCastHolder(this);
		holder.initWidget(view);
		holder.setCloseListener(new ActionCallback() {
			@Override
			public void actCallback(boolean flag, Object data) {
				showCloseWindow(data);
			}
		});
		holder.setSwitchCameraListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backCamera = !backCamera;
				cameraView.setText(backCamera ? R.string.cast_camera_back : R.string.cast_camera_front);
			}
		});
	}

	@Override
	public void onClick(View v) {
		final String title = et_telecast_title.getText().toString().trim();
		if (title.length() == 0) {
			ToastUtils.show(mFrameActivity, "请输入直播标题", Toast.LENGTH_SHORT);
			return;
		}
		saveCountMsg(title);
		final CastRequestParams params = new CastRequestParams();
		params.put("castTitle", title);
		for (String key : PLACE_KEYS) {
			params.put(key, getParamStringActivity(key));
		}
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = getCastServiceMap(params);
			}

			@Override
			protected void onPostExecute() {
				if (result == null) {
					ToastUtils.show(mFrameActivity, "请检查网络设置", Toast.LENGTH_SHORT);
				} else if (!ValueConverter.asBoolean(result.get("success"))) {
					ToastUtils.show(mFrameActivity, ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				} else if (isAdded()) {
					startCast(title, ValueConverter.asString(result.get("castId")), ValueConverter.asString(result.get("roomId")));
				}
			}
		}.execute();
	}

	private void startCast(String title, String castId, String roomId) {
		started = true;
		setVisibility(R.id.ll_telecast_start, View.GONE);
		setVisibility(R.id.fl_telecast_room, View.VISIBLE);
		cameraView.setText(R.string.cast_camera_front);
		holder.setWebCastId(castId);
		holder.startChatSession(getView(), roomId);
		holder.setRoomTitle(title);
		holder.enterChatRoom(roomId);
		startSuccess();
	}

	/** Lets the camera go (for a call). */
	public void releaseSourse() {
		cameraView.setText("");
	}

	/** Back closes a cast under way, after asking; else the screen. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (started) {
			holder.showCloseDialog();
		} else {
			mFrameActivity.finish();
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		holder.onResumeHolder();
	}

	@Override
	public void onPause() {
		holder.onPauseHolder();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		holder.leaveRoomSession();
		holder.onDestroyHolder();
		super.onDestroy();
	}
}
