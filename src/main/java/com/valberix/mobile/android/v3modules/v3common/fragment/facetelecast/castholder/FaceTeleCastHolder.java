package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.castholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.BitmapFileUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.ActionCallback;

import live.yizijob.mobile.android.R;

/**
 * The cast room of the cast screens, to start a cast or to watch one: BaseCastHolder with hearts
 * that a tap adds and the room hears, and the cast's cover (extra webcastCover) where its stream
 * would play: a live stream can't be had here. The creator's control messages pause the stream
 * (in a call), resume it, or end the cast, and a viewer then leaves.
 */
public class FaceTeleCastHolder extends BaseCastHolder {

	private ActionCallback exitCallback;

	public FaceTeleCastHolder(BaseFrameFragment fragment) {
		super(fragment);
	}

	@Override
	public void initWidget(View view) {
		super.initWidget(view);
		ImageView cover = (ImageView) view.findViewById(R.id.iv_cast_cover);
		if (cover != null) {
			BitmapFileUtils.loadImage(cover, activity.getIntent().getStringExtra("webcastCover"), R.drawable.cast_null_display);
		}
		heartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				heartView.updateApproveCount(heartView.getTotalNumber() + 1);
				sendApprovingCount(String.valueOf(heartView.getTotalNumber()));
			}
		});
	}

	/** Hears that the viewer left the room because the cast ended (true). */
	public void setExitCallback(ActionCallback callback) {
		exitCallback = callback;
	}

	/** The creator, back in the own room, streams again. */
	public void startLive() {
		setStopCastVisible(false);
	}

	public void onBackPressed() {
		activity.finish();
	}

	/** Ends the stream, and reports the room with its hearts to the server. */
	public void stopTelecast() {
		requestBroadcastUrl();
	}

	/** The creator is in a call (type 6, state 4): the stream pauses. */
	@Override
	protected void onCreatorInCall() {
		setStopCastVisible(true);
	}

	/** The creator is back from the call (type 5, state 1). */
	@Override
	protected void onCreatorBackFromCall() {
		setStopCastVisible(false);
	}

	/** State 2 with type 6 is what the creator sends on closing the cast. */
	@Override
	protected void onCastEnded() {
		ToastUtils.show(activity, "直播已结束", Toast.LENGTH_SHORT);
		leaveRoomSession();
		if (exitCallback != null) {
			exitCallback.actCallback(true, null);
		}
	}
}
