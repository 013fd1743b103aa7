package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v3modules.v3talenthome.data.VideoIviewListModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 
 *         处理键值插入的类
 * 
 */
public class InterviewerStatusModel extends DataAdapter {

	/**
	 * Assigned in initRepository. getData and getNextPage both read it.
	 */
	private VideoIviewListModel repository;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param fragment
	 *            fragment
	 */
	public InterviewerStatusModel(Fragment fragment) {
		super(fragment);
	}

	/**
	 * 各item应该绑定的实体属性名(相应的控件id数组，与之一一对应)
	 * 
	 * @return propertyNames 各item应该绑定的实体属性名
	 */
	@Override
	protected String[] getFieldNames() {
		// Five names pair by index with the five ids in getViewIds. The image status goes to an
		// ImageView, the rest to text views.
		return new String[]{"entpName", "postName", "time", "videoStatus",
				"imageStatus"};
	}

	/**
	 * 
	 * 返回resID
	 * 
	 * @return resid
	 */
	@Override
	protected int[] getViewIds() {
		return new int[]{R.id.tv_company_name, R.id.tv_post_name,
				R.id.tv_reside_time, R.id.tv_video_interviewer_status,
				R.id.iv_image_status};
	}

	/**
	 * item的布局resId
	 * 
	 * @return intid
	 */
	@Override
	protected int getLayoutId() {
		// Every list row is inflated from this layout. It must contain all ids from getViewIds.
		return R.layout.v3_talent_interviewer_fragment_item;
	}

	/**
	 * 
	 * 初始化仓库
	 * 
	 * @param context
	 *            context
	 */
	@Override
	protected void initRepository(Context context) {
		repository = new VideoIviewListModel(context);

	}

	/**
	 * 返回list集合
	 * 
	 * @return list
	 */
	@Override
	protected List<Map<String, Object>> getData() {
		// Fetches the first page again through refreshVideoIviewList.
		return repository.refreshVideoIviewList();
	}

	/**
	 * 
	 * 接口调用
	 * 
	 * @return list
	 */
	@Override
	protected List<Map<String, Object>> getNextPage() {
		// Fetches the next page through loadMoreVideoIviewList.
		return repository.loadMoreVideoIviewList();
	}

}
