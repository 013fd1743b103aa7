package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3talenthome.data.VideoIviewDetailModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 
 * 处理键值插入的类
 * 
 */
public class InterviewInfoModel extends BaseFragmentModel {

	// repository
	private VideoIviewDetailModel repository;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param fragment 对应的fragment
	 */
	public InterviewInfoModel(Fragment fragment) {
		// The repository is set in initRepository. getData and submitInterview both need it.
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
		// Six keys pair by index with the six ids in getViewIds. The end time goes to
		// tv_reside_time, and the three questions go in order.
		return new String[]{"entpName", "postName", "s_iview_end_time",
				"question1", "question2", "question3"};
	}

	/**
	 * 
	 * 初始化viewid
	 * 
	 * @return int[]
	 */
	@Override
	protected int[] getViewIds() {
		return new int[]{R.id.tv_company_name, R.id.tv_post_name,
				R.id.tv_reside_time, R.id.mcp_questiion_one,
				R.id.mcp_questiion_two, R.id.mcp_questiion_three};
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
		repository = new VideoIviewDetailModel(context);
	}

	/**
	 * 获取数据
	 * @return map 返回的map
	 */
	@Override
	protected Map<String, Object> getData() {
		// The same "id" param drives both the detail load here and the submission in submitInterview.
		String id = getParam("id");
		return repository.loadVideoIviewDetail(id);
	}

	/**
	 * 
	 * 接口调用
	 * @return Map
	 */
	public Map<String, Object> submitInterview() {
		String id = getParam("id");
		// Calls submitVideoIview for the current id and returns its result map.
		return repository.submitVideoIview(id);
	}
}
