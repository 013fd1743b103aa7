/*
 * Loads the search history from the server, shows one text per row, and sends a tapped text back
 * to the search activity's head as a new query. save posts a search to the server on a background
 * task; it does not add a row to the list itself.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The HR user's talent searches, latest first; a tap searches again.
 */
public class HrSearchHistoryFragment extends PullRefreshFragment {

	/**
	 * Base path of the search service; each call appends its action name.
	 */
	private static final String SEARCH = "http://app.recruit.example/mobile/mod104/search/";

	/** The searches kept by the server (searchText). */
	private static class HistoryAdapter extends DataAdapter {

		HistoryAdapter(Fragment fragment) {
			super(fragment);
		}

		@Override
		protected String[] getFieldNames() {
			return new String[] {"searchText"};
		}

		@Override
		protected int[] getViewIds() {
			return new int[] {R.id.tv_history_text};
		}

		@Override
		protected int getLayoutId() {
			return R.layout.hr_search_history_item;
		}

		@Override
		protected void initRepository(Context context) {
		}

		/**
		 * Posts the session parameter and expects success together with content.list, turning each
		 * list entry into a row that holds its searchText. A blank answer, success false, or a
		 * body without that structure all give null rather than an empty list. An answer whose
		 * list has two entries gives two rows.
		 */
		@Override
		protected List<Map<String, Object>> getData() {
			String answer = HttpUtil.post(SEARCH + "searchHistory.do",
					RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString());
			try {
				// A blank answer is treated as a failure without being parsed.
				JSONObject obj = StringUtils.isEmpty(answer) ? null : new JSONObject(answer);
				if (obj == null || !obj.optBoolean("success")) {
					return null;
				}
				JSONArray searches = obj.getJSONObject("content").getJSONArray("list");
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < searches.length(); i++) {
					Map<String, Object> row = new HashMap<String, Object>();
					// optString gives "" when an entry lacks searchText, so the row is still
					// added.
					row.put("searchText", searches.getJSONObject(i).optString("searchText"));
					rows.add(row);
				}
				return rows;
			} catch (JSONException e) {
				return null;
			}
		}

		@Override
		protected List<Map<String, Object>> getNextPage() {
			// The history comes as a single page; there are no further pages.
			return null;
		}
	}

	private HistoryAdapter history;

	@Override
	protected DataAdapter getDataAdapter() {
		if (history == null) {
			history = new HistoryAdapter(this);
		}
		return history;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1, as in the other lists: tapping position 1 reads row 0. The next line casts
		// the host to SearchTalentActivity to reach its head.
		String text = ValueConverter.asString(getAdapterData(position - 1, "searchText", history));
		((SearchTalentActivity) mFrameActivity).getHeadFragment().submitQuery(text);
	}

	/** Keeps a search in the history; an empty text is not kept. */
	public void save(final String text) {
		if (StringUtils.isEmpty(text)) {
			return;
		}
		// The post runs off the main thread. Its answer is ignored and onPostExecute does nothing,
		// so the list shows the new search only after a later reload.
		new BackgroundTask() {
			@Override
			protected void doInBackground() {
				HttpUtil.post(SEARCH + "saveSearchHistory.do", RequestParams2.create()
						.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("searchText", text).toString());
			}

			@Override
			protected void onPostExecute() {
			}
		}.execute();
	}
}
