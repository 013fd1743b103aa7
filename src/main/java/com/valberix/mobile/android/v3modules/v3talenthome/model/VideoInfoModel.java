/*
 * Builds the detail map from two request params with no repository. The video and cover paths are
 * wrapped in a VideoDto under the key "dto", which pairs by position with the view R.id.mvp.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 
 * 处理键值插入的类
 * 
 */
public class VideoInfoModel extends BaseFragmentModel {

	/**
	 * Constructor
	 * @param fragment fragment
	 */
	public VideoInfoModel(Fragment fragment) {
		super(fragment);
	}

	/**
	 * 
	 * 信息的key值
	 * 
	 * @return String[]
	 */
	@Override
	protected String[] getFieldNames() {
		return new String[]{"dto"};
	}

	/**
	 * 
	 * 每个详细信息的item里面包含的控件id
	 * 
	 * @return 返回的intid
	 */
	@Override
	protected int[] getViewIds() {
		return new int[]{R.id.mvp};
	}

	/**
	 * Intentionally empty, because getData reads only params.
	 */
	@Override
	protected void initRepository(Context context) {

	}

	@Override
	protected Map<String, Object> getData() {
		Map<String, Object> videoInfos = new HashMap<String, Object>();

		String videoUrl = getParam("videoPath");
		String coverPath = getParam("coverPath");
		// The cover path is passed first and the video path second, the reverse of the order they
		// are read in.
		VideoDto dto = new VideoDto(coverPath, videoUrl);
		videoInfos.put("dto", dto);
		return videoInfos;
	}
}
