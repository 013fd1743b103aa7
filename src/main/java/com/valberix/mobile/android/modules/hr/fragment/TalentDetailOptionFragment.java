/*
 * Shows the HR's bar of seven resume operations and forwards each tap to the ResumeStatusListener
 * callback that matches the tapped view. The listener can be set at any time, and taps before it
 * is set are dropped. setMakeMisFit relabels and disables the unsuitable item, and it needs the
 * view to exist.
 */
package com.valberix.mobile.android.modules.hr.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.ResumeStatusListener;

import live.yizijob.mobile.android.R;

/**
 * The bar of an HR user's operations under a resume: recommend, first select, unsuitable,
 * contact, suitable, interview, entered. Each item is hidden until the screen shows it; a tap goes
 * to the listener.
 */
public class TalentDetailOptionFragment extends BaseFrameFragment {

	/** The views of the bar. */
	public static class OperateItemIds {
		/**
		 * Layout is the bar's container; it is not in ITEMS, so it gets no click listener.
		 */
		public static final Integer Layout = R.id.fl_layout;
		public static final Integer Recommend = R.id.talent_op_tuijian;
		public static final Integer FirstSelect = R.id.talent_op_chuxuan;
		public static final Integer Unsuitable = R.id.talent_op_buheshi;
		public static final Integer Contact = R.id.talent_op_call;
		public static final Integer Suitable = R.id.talent_op_heshi;
		public static final Integer Interview = R.id.talent_op_mianshi;
		public static final Integer Entered = R.id.talent_op_ruzhi;
		/**
		 * firstItemId and secondItemId are aliases of Recommend and FirstSelect.
		 */
		public static final Integer firstItemId = Recommend;
		public static final Integer secondItemId = FirstSelect;
	}

	/**
	 * The seven tappable items, each wired to this fragment in initWidget.
	 */
	private static final Integer[] ITEMS = {OperateItemIds.Recommend, OperateItemIds.FirstSelect, OperateItemIds.Unsuitable,
			OperateItemIds.Contact, OperateItemIds.Suitable, OperateItemIds.Interview, OperateItemIds.Entered};

	private ResumeStatusListener listener;

	@Override
	protected int getLayout() {
		return R.layout.hr_talent_detail_option;
	}

	@Override
	protected void initWidget(View view) {
		for (Integer id : ITEMS) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	public void setOnActTalentOperateListener(ResumeStatusListener listener) {
		this.listener = listener;
	}

	/** Shows that the talent was marked unsuitable. */
	public void setMakeMisFit() {
		// getView() is null before the view is made or after it is destroyed, so call this only
		// while the bar is shown.
		TextView unsuitable = (TextView) getView().findViewById(OperateItemIds.Unsuitable);
		unsuitable.setText("已标为不合适");
		// A disabled view takes no clicks, so onUnsuitable is not sent again after the mark.
		unsuitable.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// Dispatches on the same R ids that OperateItemIds holds.
		int id = v.getId();
		if (id == R.id.talent_op_tuijian) {
			listener.onRecommend(v);
		} else if (id == R.id.talent_op_chuxuan) {
			listener.onFirstSelect(v);
		} else if (id == R.id.talent_op_buheshi) {
			listener.onUnsuitable(v);
		} else if (id == R.id.talent_op_call) {
			listener.onContact(v);
		} else if (id == R.id.talent_op_heshi) {
			listener.onSuitable(v);
		} else if (id == R.id.talent_op_mianshi) {
			listener.onInterview(v);
		} else if (id == R.id.talent_op_ruzhi) {
			listener.onEntered(v);
		}
	}
}
