package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.v3modules.v3talenthome.data.ExpectModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 
 * 处理键值插入的类
 * 
 */
public class JobExpectModel extends BaseFragmentModel {

	// repository
	private ExpectModel repository;
	/**
	 * 
	 * 构造函数
	 * 
	 * @param fragment
	 *            fragment
	 */
	public JobExpectModel(Fragment fragment) {
		super(fragment);
	}

	/**
	 * 
	 * 初始化keys
	 * 
	 * @return String[]
	 */
	@Override
	protected String[] getFieldNames() {
		// Keys pair with getViewIds by index, so both arrays must keep the same length and order.
		// Each value under a key is shown in the view at the same position.
		return new String[]{"jobNature", "expectPost", "expectCity",
				"expectSalary"};
	}

	/**
	 * 
	 * 初始化viewid
	 * 
	 * @return int[]
	 */
	@Override
	protected int[] getViewIds() {
		// Same order as getFieldNames: work type, post, city, salary.
		return new int[]{R.id.st_work_type, R.id.st_expect_post,
				R.id.st_expect_city, R.id.st_expect_salary};
	}

	/**
	 * 
	 * 初始化仓库
	 * 
	 * @param context
	 *            上下文
	 */
	@Override
	protected void initRepository(Context context) {
		// getData and saveExpect use this repository, so it must be set before either runs.
		repository = new ExpectModel(context);
	}

	/**
	 * 获取数据
	 * @return map 返回的map
	 */
	@Override
	protected Map<String, Object> getData() {
		// Returns the repository's map as is. Its keys must match getFieldNames for the values to
		// bind.
		return repository.loadExpect();
	}

	/**
	 * 
	 * 接口调用
	 * @param request 参数对象
	 * @return Map
	 */
	public Map<String, Object> saveExpect(CastRequestParams request) {
		// Passes the request straight to saveExpect and returns that call's result map unchanged.
		return repository.saveExpect(request);
	}

}
