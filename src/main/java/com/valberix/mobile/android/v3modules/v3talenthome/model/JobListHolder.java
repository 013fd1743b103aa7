/*
 * Fills a job list from PostListModel. getData refreshes the list, getNextPage appends more rows
 * and loadCachedData reads the cache, all through the repository that initRepository creates.
 * createItemViews inflates a row for each index in the current range on the UI thread. It gives
 * the first row tagged "tag_expect0" a layout with a title, and only once per list.
 * bindFieldValues and bindItemView then fill each row and set its views' visibility from the row's
 * data.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.multipleTextView.MultipleTextView;
import com.valberix.mobile.android.v3modules.v3talenthome.data.PostListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 处理键值插入的Holder，实现事件处理，数据交互
 * 
 */
public class JobListHolder extends CommonListHolder {
	/**
	 * Records whether the title row has been used. getData and loadCachedData reset it for a fresh
	 * list; getNextPage does not, so appended pages never repeat the title.
	 */
	private boolean titleShown = false;
	
	/**
	 * Constructor
	 * @param context context
	 */
	public JobListHolder(Context context) {
		super(context);
	}
	
	/**
	 * 需要绑定的控件id
	 * @return viewIds
	 */
	@Override
	public int[] getViewIds() {
		// These IDs pair by position with the entries of getFieldNames, so both arrays must keep
		// the same order and length.
		return new int[]{
				R.id.iv_entp_logo,  //企业LOGO
				R.id.tv_post_name, //岗位名称
				R.id.tv_company_name, //公司名称
				R.id.tv_salary,  //岗位薪资
				R.id.tv_entp_nature_scope, //企业性质规模
				R.id.tv_sell_point,  //企业福利卖点
				R.id.tv_number_man, //招聘人数
				R.id.iv_nature_work, //工作类型
				R.id.tv_today, //发布时间
		};
	}
	
	@Override
	public String[] getFieldNames() {
		return new String[]{
				"entpLogo",
				"postName",
				"entpName",
				"postSalary",
				"cityName_postEdu",
				"entpNature",
				"entpScope",
				"natureWork",
				"fmtPubTime"
		};
	}

	/**
	 * 实现的item的resId
	 * @return int
	 */
	@Override
	public int getLayoutId() {
		return  R.layout.v2_talent_jihui_list_item_list;
	}
	
	/**
	 * Used only for the first "tag_expect0" row of a list; every other row uses getLayoutId.
	 */
	private int getTitleLayoutId() {
		return  R.layout.v2_talent_jihui_list_item_have_title;
	}
	
	/**
     * 初始化数据仓库
     * @param context context
     */
	@Override
	public void initRepository(Context context) {
		// The repository must exist before getData, getNextPage or loadCachedData runs, because
		// all three read it with no null check.
		repository = new PostListModel(context);
	}
	
	private PostListModel repository;
	
	
	@Override
	protected List<Map<String, Object>> getData() {
		titleShown=false;
		return repository.refreshExpectPosts("010");
	}
	
	@Override
	protected List<Map<String, Object>> getNextPage() {
		// If a "tag_expect0" row arrives on a later page after the title was shown, it gets the
		// plain layout.
		return repository.loadMoreExpectPosts("010");
	}
	
	/**
	 * 填充item的内容，复写父类方法，实现布局
	 * @see com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder#createItemViews()
	 */
	@Override
	protected void createItemViews() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The range is half-open. With a start of 10 and an end of 20, rows 10 to 19 are
				// built.
				for (int i = getStartIndex(); i < getEndIndex(); i++) {
					try {
						View itemView = null;
						String tag_expect = ValueConverter.asString(getDataList().get(i)
								.get("tag_expect"));
						// Rows tagged "", "tag_expect0", "tag_expect0", "tag_expect1" give plain,
						// title, plain, plain.
						if (StringUtils.isEmpty(tag_expect)) {
							itemView = getInflater().inflate(getLayoutId(), null);
						} else if (tag_expect.equals("tag_expect0")) {
							// 第一条期望岗位使用带标题的布局，只显示一次
							if (titleShown)
								itemView = getInflater().inflate(getLayoutId(), null);
							else
								itemView = getInflater().inflate(getTitleLayoutId(), null);
							// This is set whichever layout was chosen, so only the first matching
							// row can get the title.
							titleShown=true;
						} else
							itemView = getInflater().inflate(getLayoutId(), null);
						// Values are bound before the visibility rules run, and the finished view
						// is stored in getItemViews under its data index.
						bindFieldValues(i, itemView);
						bindItemView(i, itemView);
						getItemViews().put(i, itemView);
					} catch (Exception e) {
						// A failure skips only this row and the loop continues, so that index gets
						// no entry in getItemViews.
						ErrorLogger.log(e);
					}
				}
			}
		});

	}
	
	@Override
	protected void bindItemView(int index, final View childView) {
		if (null != childView) {
			View id_check = childView.findViewById(R.id.id_check);
			View iv_video = childView.findViewById(R.id.iv_video);
			View tv_today = childView.findViewById(R.id.tv_today);
			View tv_feedback = childView.findViewById(R.id.tv_feedback);
			
			// The check view is always hidden. Only iv_video is null-checked; the other looked-up
			// views must exist in both layouts.
			id_check.setVisibility(View.GONE);
			
			View ll_entp_weal = childView.findViewById(R.id.ll_entp_weal);
			
			ImageView iv_nature_work = (ImageView) childView.findViewById((R.id.iv_nature_work));
			
			
			if (null != getDataList()) {
				Map<String, Object> data = getDataList().get(index);
				if (null != data) {
					// These casts throw if a value is not a String. createItemViews catches that and
					// skips the item.
					String isHot = (String) data.get("isHot");
					String entpWeal = (String) data.get("entpWeal");
					String natureWork = (String) data.get("natureWork");
					String videoPath= (String) data.get("videoPath");
					String fmtPubTime = (String) data.get("fmtPubTime");
					// The comma list becomes one label per part, so "a,b" gives two labels. An
					// empty value leaves the view as inflated.
					if (!StringUtils.isEmpty(entpWeal)) {
						((MultipleTextView) ll_entp_weal).setTextViews(new ArrayList<String>(Arrays.asList(entpWeal.split(","))));
					}
					String feedbackTag = (String) data.get("feedbackTag");
					
					if (iv_video != null)  {
						// An empty videoPath, or this exact literal, hides iv_video. Any other
						// value shows it.
						if (StringUtils.isEmpty(videoPath) || "http://video.example/media/37175/2/u37175c2v138782/u37175c2v138782vs.mp4".equals(videoPath)){
							iv_video.setVisibility(View.GONE);
						}else{
							iv_video.setVisibility(View.VISIBLE);
						}
					}
					
					
					// The publish-time view appears only when fmtPubTime has text, and the same
					// rule applies to the feedback view with feedbackTag.
					if (StringUtils.isEmpty(fmtPubTime)) {
						tv_today.setVisibility(View.GONE);
					}else{
						tv_today.setVisibility(View.VISIBLE);
					}
					
					if (StringUtils.isEmpty(feedbackTag)) {
						tv_feedback.setVisibility(View.GONE);
					}else{
						tv_feedback.setVisibility(View.VISIBLE);
					}
					
					
					// The first escaped literal hides the icon. The second and third literals show
					// it with their own drawables. Any other value leaves the icon as the layout
					// set it.
					if (!StringUtils.isEmpty(natureWork)) {
						if ("\u5168\u804c".equals(natureWork)) {
							iv_nature_work.setVisibility(View.GONE);
						} else {
							if ("\u517c\u804c".equals(natureWork)) {
								iv_nature_work.setVisibility(View.VISIBLE);
								iv_nature_work.setImageDrawable(context
										.getResources().getDrawable(
												R.drawable.icon_jianzhi));
							}
							if ("\u5b9e\u4e60".equals(natureWork)) {
								iv_nature_work.setVisibility(View.VISIBLE);
								iv_nature_work.setImageDrawable(context
										.getResources().getDrawable(
												R.drawable.icon_shixi));
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	protected List<Map<String, Object>> loadCachedData() {
		// The cached list is a fresh list too, so the title may be shown again.
		titleShown=false;
		return repository.loadCachedExpectPosts();
	}
}
