/*
 * Loads the HR's circles and their members once in the background and shows them expanded in an
 * ExpandableListView, where tapping a member checks or unchecks them. The check marks live in one
 * set of member ids that both the list adapter and the tap handler use. The head's share action
 * sends the checked ids, in the order first checked, through
 * TalentFilterAdapter.pushToCheckedMembers. The screen closes when the server reports success.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandChildItem;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandGroupItem;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.htalentmng.adapter.TalentFilterAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.yizijob.mobile.android.R;

/**
 * 人才推送: the HR's circles with their members. The head's share button sends the talent to the
 * checked members: the resume is pushed to them, or the chance is put into their circle.
 */
public class PushTelentFragment extends BaseFrameFragment implements ExpandableListView.OnChildClickListener {

	/**
	 * Filled once, after the background load; until then it stays empty and the list shows
	 * nothing.
	 */
	private final List<ExpandGroupItem> groups = new ArrayList<ExpandGroupItem>();
	/**
	 * Keyed by member id, so a member listed in two circles is checked or unchecked in both at
	 * once. Insertion order is the order sent.
	 */
	private final Set<String> checked = new LinkedHashSet<String>();
	private TalentFilterAdapter filterAdapter;
	private ExpandableListView listView;

	private final BaseExpandableListAdapter listAdapter = new BaseExpandableListAdapter() {
		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int group) {
			return groups.get(group).getChildren().size();
		}

		@Override
		public Object getGroup(int group) {
			return groups.get(group);
		}

		@Override
		public Object getChild(int group, int child) {
			return groups.get(group).getChildren().get(child);
		}

		// Ids are plain positions, which is why hasStableIds returns false.
		@Override
		public long getGroupId(int group) {
			return group;
		}

		@Override
		public long getChildId(int group, int child) {
			return child;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
			// Reuses the recycled row when there is one; otherwise it inflates the platform's
			// one-line row.
			TextView view = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(mFrameActivity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
			view.setText(groups.get(group).getName());
			return view;
		}

		@Override
		public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
			CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
					: LayoutInflater.from(mFrameActivity).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
			ExpandChildItem item = (ExpandChildItem) getChild(group, child);
			view.setText(item.getName());
			// The check state is read from the set on every bind, so a recycled row does not keep
			// the mark of the row it showed before.
			view.setChecked(checked.contains(item.getId()));
			return view;
		}

		@Override
		public boolean isChildSelectable(int group, int child) {
			return true;
		}
	};

	@Override
	protected int getLayout() {
		return R.layout.hr_push_talent;
	}

	@Override
	protected void initWidget(View view) {
		filterAdapter = new TalentFilterAdapter(this);
		listView = (ExpandableListView) view.findViewById(R.id.elv_push_talent);
		listView.setAdapter(listAdapter);
		listView.setOnChildClickListener(this);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onShare(View v) {
				push();
			}
		});
		// filterAdapter is made before this task starts because doInBackground uses it.
		new BackgroundTask() {
			private List<ExpandGroupItem> loaded;

			@Override
			protected void doInBackground() {
				loaded = filterAdapter.getCircleGroups();
			}

			@Override
			protected void onPostExecute() {
				// Groups are added on the UI thread after the load, and notifyDataSetChanged runs
				// before expandGroup so the groups exist to be expanded.
				groups.addAll(loaded);
				listAdapter.notifyDataSetChanged();
				for (int i = 0; i < groups.size(); i++) {
					listView.expandGroup(i);
				}
			}
		}.execute();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
		String memberId = ((ExpandChildItem) listAdapter.getChild(group, child)).getId();
		// remove returns false when the id was not checked, so one tap toggles the mark either
		// way.
		if (!checked.remove(memberId)) {
			checked.add(memberId);
		}
		listAdapter.notifyDataSetChanged();
		// Returning true marks the tap as handled.
		return true;
	}

	private void push() {
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				// A copy of the set is sent, in check order; with nothing checked, an empty list
				// is sent.
				result = filterAdapter.pushToCheckedMembers(new ArrayList<String>(checked));
			}

			@Override
			protected void onPostExecute() {
				// Null means there was no answer. Otherwise the server's msg is shown, and a
				// success closes the screen.
				if (result == null) {
					ToastUtils.show(mFrameActivity, "推送失败,请检查网络", Toast.LENGTH_SHORT);
					return;
				}
				ToastUtils.show(mFrameActivity, ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				if (ValueConverter.asBoolean(result.get("success"))) {
					mFrameActivity.finish();
				}
			}
		}.execute();
	}
}
