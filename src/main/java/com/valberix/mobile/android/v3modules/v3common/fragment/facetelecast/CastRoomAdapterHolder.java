package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.valberix.mobile.android.aframe.util.BitmapFileUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v3modules.v3common.commonview.horizontallistview.HorizontalListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The viewers of a cast room, in the order they came, as the room's member strip shows them:
 * avatar and name. An item is the viewer's map (userId, accountId, userType, isAPP) from the
 * extension the viewer entered with.
 */
public class CastRoomAdapterHolder extends BaseAdapter {

	private final Activity activity;
	private final List<ChatRoomMember> members = new ArrayList<ChatRoomMember>();

	public CastRoomAdapterHolder(Activity activity) {
		this.activity = activity;
	}

	/** Adds a viewer, or puts one again in its place. */
	public void addMember(ChatRoomMember member) {
		int index = indexOf(member);
		if (index < 0) {
			members.add(member);
		} else {
			members.set(index, member);
		}
		notifyDataSetChanged();
	}

	public void removeMember(ChatRoomMember member) {
		int index = indexOf(member);
		if (index >= 0) {
			members.remove(index);
			notifyDataSetChanged();
		}
	}

	/** The viewers are these, shown in the strip. */
	public void setMembers(List<ChatRoomMember> list, HorizontalListView view) {
		members.clear();
		members.addAll(list);
		view.setAdapter(this);
	}

	/** Orders the viewers by a number of their extension (such as pert, the match), highest first. */
	public void sortBy(final String key) {
		Collections.sort(members, new Comparator<ChatRoomMember>() {
			@Override
			public int compare(ChatRoomMember a, ChatRoomMember b) {
				return extension(b, key) - extension(a, key);
			}
		});
		notifyDataSetChanged();
	}

	private static int extension(ChatRoomMember member, String key) {
		return member.getExtension() == null ? 0 : ValueConverter.asInt(member.getExtension().get(key));
	}

	private int indexOf(ChatRoomMember member) {
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).getAccount().equals(member.getAccount())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		ChatRoomMember member = members.get(position);
		Map<String, Object> extension = member.getExtension() == null ? new HashMap<String, Object>() : member.getExtension();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("userId", ValueConverter.asString(extension.get("userId")));
		item.put("accountId", member.getAccount());
		item.put("userType", ValueConverter.asString(extension.get("userType")));
		item.put("isAPP", ValueConverter.asString(extension.get("isAPP")));
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.cast_room_member_item, parent, false);
		ChatRoomMember member = members.get(position);
		BitmapFileUtils.loadImage((ImageView) view.findViewById(R.id.iv_member_head), member.getAvatar(), R.drawable.default_headpic);
		((TextView) view.findViewById(R.id.tv_member_name)).setText(member.getNick());
		return view;
	}
}
