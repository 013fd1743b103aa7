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
	protected String[] getFromKeys() {
		 return new String[] {"circleName","createCirTime","totalPleNumber"};
	}
	@Override
	protected int[] getToIds() {
		 return new int[] { R.id.tv_circle_name, 
				 			R.id.tv_create_circle_time,
				 			R.id.tv_circle_number,
				 			};
	}
	@Override
	protected int getItemLayoutId() {
		return R.layout.hr_circle_list_item;
	}
	@Override
	protected void initModel(Context ctx) {
		if (repository == null)
			repository = new CircleRepository(ctx);
		
	}
	@Override
	protected List<Map<String, Object>> loadFirstPageData() {
		return repository.loadFirstPage();
	}
	@Override
	protected List<Map<String, Object>> loadNextPageData() {
		return null;
	}

	//添加圈子
	public boolean addCircle(String circleName) {
		return repository.addCircle(circleName);
	}
	
	//删除圈子
	public boolean deleteCircle() {
		String circleId = getSelectedString("circleId");
		return repository.deleteCircle(circleId);
	}
	
	//获取权限
	public Map<String,Object> getPermissionDetail(){
		return repository.getPermissionDetail();
	}

}
