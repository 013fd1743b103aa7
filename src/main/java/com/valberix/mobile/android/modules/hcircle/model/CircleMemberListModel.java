/*
 * Lists one circle's members and adds or deletes members. Each load reads the circle id again from
 * the model's params. Each row map's memberUserName and memberUser go to the name and email views
 * of the row layout, in that order. Only one page is loaded, since getNextPage supplies nothing.
 */
package com.valberix.mobile.android.modules.hcircle.model;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hcircle.repository.CircleMemberRepository;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class CircleMemberListModel extends DataAdapter{
	private CircleMemberRepository repository;
	private String circleId;
	
	public CircleMemberListModel(Fragment fragment) {
		super(fragment);
	}
	@Override
	protected String[] getFieldNames() {
		return new String[] {"memberUserName","memberUser"};
	}
	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.tv_member_name, R.id.tv_member_email };
	}
	@Override
	protected int getLayoutId() {
		return R.layout.hr_circle_member_list_item;
	}
	@Override
	protected void initRepository(Context ctx) {
		if (repository == null)
			repository = new CircleMemberRepository(ctx);
	}
	
	@Override
	protected List<Map<String, Object>> getData() {
		// Read on every load, so a changed "circleId" param takes effect on the next refresh.
		circleId = getParam("circleId");
		return repository.loadMembers(circleId);
	}
	@Override
	protected List<Map<String, Object>> getNextPage() {
		return null;
	}
	
	//添加Member
	public boolean addMember(String memberName, String memberAct, String memberPsd) {
		// If any one field is empty, the call is rejected before a request is made.
		if(TextUtils.isEmpty(memberName)||TextUtils.isEmpty(memberAct)||TextUtils.isEmpty(memberPsd))return false;
		circleId = ValueConverter.asString(getParam("circleId"));
		return repository.addMember(memberName, memberAct, memberPsd, circleId);
	}
	//删除Member
	public boolean deleteMember() {
		// The member is named by the "id" param, matching the "id" key that CircleMemberRepository
		// puts in each row map.
		String id = getParam("id");
		return repository.deleteMember(id);
	}

}
