/*
 * Lists interviews for an interviewer to judge. Each row shows the candidate and one of up to
 * three recorded answers, picked with three check boxes that behave as one radio group.
 * getFieldNames and getViewIds give keys and views in matching order. bindItemView then wires the
 * row's controls. showAnswer swaps the question text and the answer video. markUnsuitable sends a
 * request in a BackgroundTask and, on success, makes the owning fragment reload.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.video.MyInterViewerVideoPlayer;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.VideoInterviewModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class InterviewerEvaluationHolder extends DataAdapter {
	/**
	 * Created in initRepository and used both for paging and for the unsuitable mark, so it is
	 * null until that hook has run.
	 */
	private VideoInterviewModel dataSource;

	public InterviewerEvaluationHolder(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		// Ten keys, one for each of the ten ids in getViewIds in the same order (question1 goes to
		// tv_questuon_title, dto to mvp), so both arrays must change together.
		return new String[] { "iviewEndTime", "question1","dto", "userName",
				"schoolName", "userAge", "s_eduBackground","s_workYear", "s_userSex","s_userHeadPic" };
	}

	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.tv_time, R.id.tv_questuon_title,R.id.mvp,
				R.id.tv_name, R.id.tv_school_and_specialty, R.id.tv_age,
				R.id.tv_eduction,R.id.tv_experience,
				R.id.iv_sex,R.id.iv_head_image};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.v3_hr_post_view_interviewer_item;
	}

	/**
	 * 由子类完成dataSource的初始化. 注入context
	 */
	@Override
	protected void initRepository(Context context) {
		dataSource = new VideoInterviewModel(context);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		// The first page comes from loadFirstPage; later pages come from loadNextPage.
		return dataSource.loadFirstPage();
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		return dataSource.loadNextPage();
	}
	@Override
	protected void bindItemView(final int index, final View cachedView) {
		// Looked up in the reused row on each bind because the listeners below capture this row's
		// index and replace any set for an earlier item.
		View btn_buheshi = cachedView.findViewById(R.id.btn_buheshi);
		View btn_fushi = cachedView.findViewById(R.id.btn_fushi);
		CheckBox questionOne = (CheckBox) cachedView.findViewById(R.id.rb_question_one);
		CheckBox questionTwo = (CheckBox) cachedView.findViewById(R.id.rb_question_two);
		CheckBox questionThree = (CheckBox) cachedView.findViewById(R.id.rb_question_three);
		MyInterViewerVideoPlayer player = (MyInterViewerVideoPlayer) cachedView.findViewById(R.id.mvp);
		TextView titleTextView = (TextView) cachedView.findViewById(R.id.tv_questuon_title);

		btn_fushi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// getItem is called when the button is clicked, not now, so it marks the data at that
		// index at click time.
		btn_buheshi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//不合适
				markUnsuitable(getItem(index));
			}
		});
		// Each box passes its own number, 1 to 3, so question 2 makes showAnswer read question2,
		// aswVideoCover2 and aswVideoPath2.
		questionOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showAnswer(getItem(index), 1, isChecked, cachedView);
			}
		});
		questionTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showAnswer(getItem(index), 2, isChecked, cachedView);
			}
		});
		questionThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showAnswer(getItem(index), 3, isChecked, cachedView);
			}
		});
		// A row shows the first answer, whichever one the reused view showed.
		questionOne.setChecked(true);
	}

	/**
	 * Shows one question (1 to 3) of a row or page with the player of its answer, and unchecks the
	 * other two.
	 */
	@SuppressWarnings("unchecked")
	public static void showAnswer(Object item, int question, boolean checked, View view) {
		// The item is cast to a map. A null item, or an event for a box being unchecked, changes
		// nothing.
		Map<String, Object> map = (Map<String, Object>) item;
		if (!checked || map == null) {
			return;
		}
		((TextView) view.findViewById(R.id.tv_questuon_title)).setText(ValueConverter.asString(map.get("question" + question)));
		((MyInterViewerVideoPlayer) view.findViewById(R.id.mvp)).setVideo(new VideoDto(ValueConverter.asString(map.get("aswVideoCover" + question)),
				ValueConverter.asString(map.get("aswVideoPath" + question))));
		// Only box question-1 ends up checked; for question 3, i = 2 stays checked while boxes 0
		// and 1 are cleared. Their listeners then get false and return at the check above, so the
		// loop goes no deeper.
		int[] boxes = {R.id.rb_question_one, R.id.rb_question_two, R.id.rb_question_three};
		for (int i = 0; i < boxes.length; i++) {
			((CheckBox) view.findViewById(boxes[i])).setChecked(i == question - 1);
		}
	}

	/** Marks the interview unsuitable at the server; a marked one leaves the list. */
	@SuppressWarnings("unchecked")
	private void markUnsuitable(Object item) {
		final Map<String, Object> map = (Map<String, Object>) item;
		// result carries the server reply from doInBackground to onPostExecute.
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				// recruitId and talResumeId of the clicked row identify the interview sent to
				// markUnsuitable.
				result = dataSource.markUnsuitable(ValueConverter.asString(map.get("recruitId")), ValueConverter.asString(map.get("talResumeId")));
			}

			@Override
			protected void onPostExecute() {
				// A null result shows a fixed failure text; otherwise the server's msg is shown,
				// whether or not it reports success.
				ToastUtils.show(context, result == null ? "标记为不合适失败" : ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				// Only a reply with success true reloads the list, through the adapter's fragment,
				// which must be a PullRefreshFragment for this cast to hold.
				if (result != null && ValueConverter.asBoolean(result.get("success"))) {
					((PullRefreshFragment) fragment).refreshData();
				}
			}
		}.execute();
	}
}
