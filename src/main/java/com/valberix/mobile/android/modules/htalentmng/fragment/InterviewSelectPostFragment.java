/*
 * Lists the HR's posts through InterviewSelectPostAdapter. A tap returns that row's postId and
 * postName with RESULT_OK to the screen that started this one, which is how
 * InterviewNotifyFragment reads them, and closes this screen.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.modules.htalentmng.adapter.InterviewSelectPostAdapter;

/**
 * 选择岗位: the HR's posts; a tapped post (postId, postName) goes back to the interview notice.
 */
public class InterviewSelectPostFragment extends PullRefreshFragment {

	private InterviewSelectPostAdapter postAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		if (postAdapter == null) {
			postAdapter = new InterviewSelectPostAdapter(this);
		}
		return postAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 is the adapter row, e.g. list position 1 reads row 0.
		Intent data = new Intent().putExtra("postId", ValueConverter.asString(getAdapterData(position - 1, "postId", postAdapter)))
				.putExtra("postName", ValueConverter.asString(getAdapterData(position - 1, "postName", postAdapter)));
		// The result is set before finish, so the caller receives it in onActivityResult.
		mFrameActivity.setResult(Activity.RESULT_OK, data);
		mFrameActivity.finish();
	}
}
