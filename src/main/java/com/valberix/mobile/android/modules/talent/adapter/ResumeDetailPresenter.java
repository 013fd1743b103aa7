/*
 * Loads one resume from resumeDetail.do, keyed by resumeId, telentId (sent as talId) and chanceId.
 * Each key is taken from the screen's stored params, or else from the starting intent. Twelve of
 * the resume's fields are bound to the resume views, and its video goes to the player. Each mark
 * method posts one chance id to an HR action and returns that action's success and msg.
 * loadShareInfo needs the resume already loaded, because it reads the userId from it.
 */
package com.valberix.mobile.android.modules.talent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.aframe.widget.video.VideoDto;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The resume a screen shows (by resumeId, telentId or chanceId), the marks an HR user puts on the
 * talent of a chance, and the resume's share text.
 */
public class ResumeDetailPresenter extends BaseFragmentModel {

	private static final String DETAIL = "http://app.recruit.example/mobile/mod104/resume/resumeDetail.do";
	private static final String HR = "http://app.recruit.example/mobile/mod104/hr/";

	public ResumeDetailPresenter(TalentResumeFragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		// Same order as getViewIds, one to one: twelve names and twelve views, e.g. sendPost goes
		// to tv_send_post.
		return new String[] {"dHeadPic", "dUserName", "dJobState", "dUserAge", "dEducation", "dCurPosition", "dWorkExperience",
				"dCurEntpName", "dExpectPost", "dExpectSalary", "dExpectWorkAddress", "sendPost"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {ViewIds.talentImageId, ViewIds.talentNameId, ViewIds.talentJobStateId, ViewIds.talentAgeId,
				ViewIds.educationId, ViewIds.curPositionId, ViewIds.workExperienceId, ViewIds.previousCompanyId,
				ViewIds.expectPositionId, ViewIds.expectSalaryId, ViewIds.expectAddressId, R.id.tv_send_post};
	}

	/**
	 * Left empty because requests go through the static post method below.
	 */
	@Override
	protected void initRepository(Context context) {
	}

	/** A value the screen keeps, else the extra it was started with. */
	private String param(String key) {
		String value = getParam(key);
		Activity activity = fragment.getActivity();
		// A stored value wins; with none, the intent extra is used, and with no activity the
		// result is null.
		return value != null || activity == null ? value : activity.getIntent().getStringExtra(key);
	}

	@Override
	protected Map<String, Object> getData() {
		JSONObject answer = post(DETAIL, RequestParams2.create().put("resumeId", param("resumeId"))
				.put("talId", param("telentId")).put("chanceId", param("chanceId")));
		// No answer, success false or no content object each give null.
		JSONObject content = answer == null || !answer.optBoolean("success") ? null : answer.optJSONObject("content");
		if (content == null) {
			return null;
		}
		Map<String, Object> resume = new HashMap<String, Object>();
		for (Iterator<String> keys = content.keys(); keys.hasNext();) {
			String key = keys.next();
			// Every content value is copied as its string form through optString.
			resume.put(key, content.optString(key));
		}
		return resume;
	}

	/** Binds the record, and the resume's video to the player. */
	@Override
	public void notifyDataSetChanged() {
		// Fields are bound first, then the video. Nothing more is bound when the view is gone or
		// no resume is loaded.
		super.notifyDataSetChanged();
		View root = fragment.getView();
		Object item = getItem(0);
		if (root != null && item instanceof Map) {
			Map<?, ?> resume = (Map<?, ?>) item;
			((MyVideoPlayer) root.findViewById(R.id.ply_talent_video)).setVideo(
					new VideoDto(ValueConverter.asString(resume.get("videoCover")), ValueConverter.asString(resume.get("videoPath"))));
		}
	}

	/**
	 * Unlike the other marks, this one takes its chance id as an argument instead of reading it
	 * from the params.
	 */
	public Map<String, Object> markSuitable(String chanceId) {
		return mark("markSuitable.do", chanceId);
	}

	public Map<String, Object> markFirstSelect() {
		return mark("markFirstSelect.do", param("chanceId"));
	}

	public Map<String, Object> markEntered() {
		return mark("markEntered.do", param("chanceId"));
	}

	public Map<String, Object> markMisFit() {
		return mark("markMisFit.do", param("chanceId"));
	}

	/** The share text of the resume shown; null before it is loaded. */
	public Map<String, Object> loadShareInfo() {
		Object item = getItem(0);
		return item instanceof Map ? new ShareInfoModel(context).fetchUserShareInfo(ValueConverter.asString(((Map<?, ?>) item).get("userId"))) : null;
	}

	/** {success, msg} of a mark; null when the server gave no answer. */
	private Map<String, Object> mark(String action, String chanceId) {
		JSONObject answer = post(HR + action, RequestParams2.create().put("chanceId", chanceId));
		if (answer == null) {
			return null;
		}
		Map<String, Object> result = new HashMap<String, Object>();
		// A reply without success reads as false, and one without msg reads as an empty string.
		result.put("success", answer.optBoolean("success"));
		result.put("msg", answer.optString("msg"));
		return result;
	}

	private static JSONObject post(String url, RequestParams2 params) {
		String answer = HttpUtil.post(url, params.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString());
		try {
			// An empty reply and an unparseable reply both give null.
			return StringUtils.isEmpty(answer) ? null : new JSONObject(answer);
		} catch (JSONException e) {
			return null;
		}
	}
}
