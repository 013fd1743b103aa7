/*
 * Feeds a list screen of circles: the base adapter binds each row map's circleName, createCirTime
 * and totalPleNumber to the three text views of the row layout, matched by order. Rows come from
 * CircleRepository's first page, and getNextPage supplies nothing more. The same repository
 * handles adding and deleting a circle and the permission lookup.
 */
package com.valberix.mobile.android.modules.hcircle.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Map;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hcircle.repository.CircleRepository;

import live.yizijob.mobile.android.R;

public class CircleListModel extends DataAdapter {
	private CircleRepository repository;
	
	
	public CircleListModel(Fragment fragment) {
		super(fragment);
	}
	@Override
	protected String[] getFieldNames() {
		 return new String[] {"circleName","createCirTime","totalPleNumber"};
	}
	@Override
	protected int[] getViewIds() {
		 return new int[] { R.id.tv_circle_name, 
				 			R.id.tv_create_circle_time,
				 			R.id.tv_circle_number,
				 			};
	}
	@Override
	protected int getLayoutId() {
		return R.layout.hr_circle_list_item;
	}
	@Override
	protected void initRepository(Context ctx) {
		// Created once and then reused, so the fields the repository keeps last across calls.
		if (repository == null)
			repository = new CircleRepository(ctx);
		
	}
	@Override
	protected List<Map<String, Object>> getData() {
		return repository.loadFirstPage();
	}
	@Override
	protected List<Map<String, Object>> getNextPage() {
		return null;
	}

	//添加圈子
	public boolean addCircle(String circleName) {
		return repository.addCircle(circleName);
	}
	
	//删除圈子
	public boolean deleteCircle() {
		// The circle to delete is named by the model's "circleId" param, the same key
		// CircleRepository stores each circle's id under.
		String circleId = getParam("circleId");
		return repository.deleteCircle(circleId);
	}
	
	//获取权限
	public Map<String,Object> getPermissionDetail(){
		return repository.getPermissionDetail();
	}

}
