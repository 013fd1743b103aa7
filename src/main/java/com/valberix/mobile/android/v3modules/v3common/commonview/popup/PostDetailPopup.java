/*
 * Lists the HR user's posts as one text line each, giving name, salary and city joined by two
 * spaces; ListPopup rebuilds these rows on each show. With no posts, a single placeholder row
 * appears. Tapping it does nothing, because onItemClick ignores positions past the post list. A
 * tap on a real row opens the post detail screen with that post's postId.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The posts of the HR user whose cast a talent watches (userId): name, salary and city; a tap opens
 * the post.
 */
public class PostDetailPopup extends ListPopup {

	private List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
	private String userId;

	public PostDetailPopup(Fragment fragment) {
		super(fragment);
	}

	public void setPostList(List<Map<String, Object>> postList) {
		posts = postList;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	protected List<String> getItems() {
		List<String> items = new ArrayList<String>();
		for (Map<String, Object> post : posts) {
			items.add(ValueConverter.asString(post.get("postName")) + "  " + ValueConverter.asString(post.get("postSalaryName")) + "  "
					+ ValueConverter.asString(post.get("workCityName")));
		}
		if (items.isEmpty()) {
			items.add("暂无在招职位");
		}
		return items;
	}

	@Override
	protected void onItemClick(int position) {
		// Guards the placeholder row: with an empty list, position 0 is not a post.
		if (position < posts.size()) {
			fragment.startActivity(new Intent(getContext(), HrPostDetailActivity.class)
					.putExtra("postId", ValueConverter.asString(posts.get(position).get("postId"))));
		}
	}
}
