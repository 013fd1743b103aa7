/*
 * Lists the name of each attachment of one resume and opens its link when a row is tapped. The
 * names live in the ArrayAdapter and the links in urls, and both are filled in step so that a row
 * position indexes both. Every request goes through send, which adds the session and resumeId,
 * posts to an action under the resume base, and on success rebuilds both lists from content.list
 * in the answer. The screen loads the list on start. The add bar appears only when the intent has
 * id_icon_add, and its button posts the typed name and link, then shows the list the server sends
 * back.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 简历附件: the attachments of a resume (extra resumeMap), each a named link that a tap opens. With
 * the extra id_icon_add the talent adds attachments to their own resume.
 */
public class ResumeAccessoryActivity extends BaseFrameActivity implements AdapterView.OnItemClickListener {

	private static final String RESUME = "http://app.recruit.example/mobile/mod104/resume/";
	/**
	 * Parallel to the adapter names: the row at position i opens urls.get(i).
	 */
	private final List<String> urls = new ArrayList<String>();
	private ArrayAdapter<String> names;
	private String resumeId;

	@Override
	protected void initData(Intent intent) {
		Map<?, ?> resume = (Map<?, ?>) intent.getSerializableExtra("resumeMap");
		// An empty string when there is no resume map; send still posts it as resumeId.
		resumeId = resume == null ? "" : ValueConverter.asString(resume.get("resumeId"));
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("简历附件");
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.tmyresume_accessory);
		names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.lv_accessory);
		list.setAdapter(names);
		list.setOnItemClickListener(this);
		// hasExtra checks only that the extra is present, so any value of id_icon_add shows the
		// add bar.
		findViewById(R.id.ll_accessory_add).setVisibility(getIntent().hasExtra("id_icon_add") ? View.VISIBLE : View.GONE);
		findViewById(R.id.tv_accessory_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding goes through the same send, so the list in the answer replaces the one on
				// screen.
				send("addResumeAccessory.do", RequestParams2.create()
						.put("accName", ((EditText) findViewById(R.id.et_accessory_name)).getText().toString().trim())
						.put("accUrl", ((EditText) findViewById(R.id.et_accessory_url)).getText().toString().trim()));
			}
		});
		// The first load sends no parameters of its own; send adds the session and the resumeId.
		send("resumeAccessoryList.do", RequestParams2.create());
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The link is parsed exactly as the server gave it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
	}

	/** Posts to the resume's attachments and shows the list the server answers with. */
	private void send(final String action, final RequestParams2 params) {
		new BackgroundTask() {
			private String answer;

			@Override
			protected void doInBackground() {
				answer = HttpUtil.post(RESUME + action, params.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
						.put("resumeId", resumeId).toString());
			}

			@Override
			protected void onPostExecute() {
				// On failure the shown list is left as it was.
				if (!"true".equals(JsonParamUtil.getString(answer, "success", ""))) {
					ToastUtils.show(ResumeAccessoryActivity.this, JsonParamUtil.getString(answer, "msg", "加载失败"), Toast.LENGTH_SHORT);
					return;
				}
				try {
					JSONArray accessories = new JSONObject(answer).getJSONObject("content").getJSONArray("list");
					// Both lists are cleared together so that their positions stay aligned after
					// the refill.
					names.clear();
					urls.clear();
					for (int i = 0; i < accessories.length(); i++) {
						// optString gives "" for a missing key, so a record with no accName still
						// adds a row and the names keep matching the urls.
						names.add(accessories.getJSONObject(i).optString("accName"));
						urls.add(accessories.getJSONObject(i).optString("accUrl"));
					}
					// The empty hint shows when the answer lists no attachments and hides
					// otherwise.
					findViewById(R.id.tv_accessory_empty).setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
				} catch (JSONException e) {
					ToastUtils.show(ResumeAccessoryActivity.this, "加载失败", Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
