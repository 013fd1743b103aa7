/*
 * One page of the video interview example, built by newInstance from a picture and a zero-based
 * position. The page shows the picture and a step label. Its next button hands the position to a
 * callback that the host sets through setOnActCallBack.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.common.listener.ActionCallback;

import live.yizijob.mobile.android.R;

/**
 * A page of the video interview example: its picture; a tap tells the callback the page's
 * position.
 */
public class TalentVideoInterviewerDemoItemFragment extends Fragment {

	private Drawable drawable;
	/**
	 * Zero-based: position 0 is labelled 第1步 and position 2 is labelled 第3步.
	 */
	private int position;
	private ActionCallback callBack;

	/**
	 * Picture and position are stored straight on the instance, so they must be passed here rather
	 * than set later.
	 */
	public static Fragment newInstance(Drawable drawable, int position) {
		TalentVideoInterviewerDemoItemFragment fragment = new TalentVideoInterviewerDemoItemFragment();
		fragment.drawable = drawable;
		fragment.position = position;
		return fragment;
	}

	public void setOnActCallBack(ActionCallback callBack) {
		this.callBack = callBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.v3_talent_video_demo_item, container, false);
		((ImageView) view.findViewById(R.id.iv_demo)).setImageDrawable(drawable);
		((TextView) view.findViewById(R.id.tv_demo_step)).setText("第" + (position + 1) + "步");
		view.findViewById(R.id.tv_demo_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap made before a callback is set is ignored rather than failing.
				if (callBack != null) {
					// Reports true together with this page's position, so the host knows which
					// page asked to go on.
					callBack.actCallback(true, position);
				}
			}
		});
		return view;
	}
}
