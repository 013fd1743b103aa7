/*
 * Loads recommended videos through PostListModel and puts the result under "video", the single
 * field name, which pairs by position with R.id.iw_talvideo_view. initRepository must run before
 * getData, which reads the repository unchecked.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3talenthome.data.PostListModel;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 
 * 处理键值插入的类
 * 
 */
public class VideoModel extends BaseFragmentModel {

	private PostListModel repository;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param fragment
	 *            fragment
	 */
	public VideoModel(Fragment fragment) {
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
		return new String[]{"video"};
	}

	/**
	 * 
	 * 初始化viewid
	 * 
	 * @return int[]
	 */
	@Override
	protected int[] getViewIds() {
		return new int[]{R.id.iw_talvideo_view};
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
		repository = new PostListModel(context);
	}

	/**
	 * 获取数据
	 * @return map 返回的map
	 */
	@Override
	protected Map<String, Object> getData() {
		Map<String, Object> images = new HashMap<String, Object>();
		// A new map is built on each call, and whatever loadRecomVideos returns, even null, is
		// stored under "video" unchanged.
		images.put("video",
				repository.loadRecomVideos("0"));
		return images;
	}

}
