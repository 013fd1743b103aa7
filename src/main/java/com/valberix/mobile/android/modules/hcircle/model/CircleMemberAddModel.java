/*
 * Model for adding a member: it supplies no list data and passes a new member's name, account and
 * password, together with the circle id from its params, to CircleMemberRepository.
 */
package com.valberix.mobile.android.modules.hcircle.model;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.model.list.SimpleListModel;
import com.valberix.mobile.android.modules.hcircle.repository.CircleMemberRepository;

import java.util.List;

public class CircleMemberAddModel extends SimpleListModel{

	private CircleMemberRepository repository;
	private String circleId;
	
	public CircleMemberAddModel(Fragment fragment) {
		super(fragment);
	}
	
	@Override
	protected void initRepository(Context ctx) {
		if (repository == null)
			repository = new CircleMemberRepository(ctx);
	}
	@Override
	public List getListData() {
		return null;
	}
	
	//添加Member
	public boolean addMember(String memberName, String memberAct, String memberPsd) {
		// The call is rejected only when all three inputs are empty; if any one of them has text,
		// the request is sent.
		if(TextUtils.isEmpty(memberName)&&TextUtils.isEmpty(memberAct)&&TextUtils.isEmpty(memberPsd))return false;
		circleId = ValueConverter.asString(getParam("circleId"));
		return repository.addMember(memberName, memberAct, memberPsd, circleId);
	}
}
