/*
 * Lists candidate resumes fetched with the code 010 and marks each row with hot, refreshed-today,
 * work-type and video badges. createItemViews builds the rows on the UI thread. Each row gets the
 * plain layout, or a layout with a title if it is the first one tagged expect_tag0, and is then
 * filled with fields and passed to bindItemView. titleShown links these steps. getData and
 * loadCachedData reset it so a fresh list shows the title again, while getNextPage leaves it so
 * later pages do not repeat it.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.ExpectResumeModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class ResumeListHolder extends CommonListHolder {
    /**
     * Created in initRepository; it supplies the first page, the next pages and the cached
     * resumes.
     */
    private ExpectResumeModel dataSource;
    // 是否已使用过带标题的条目布局
    private boolean titleShown = false;

    public ResumeListHolder(Context context) {
        super(context);
    }

    @Override
    public String[] getFieldNames() {
        // Eleven keys matched in order to the eleven ids in getViewIds; for example userSexIcon
        // goes to iv_sex and fmtPubTime to tv_today, whose visibility bindItemView then sets.
        return new String[]{"headPic", "userSexIcon", "userName", "hopePost", "hopeSalary",
                "workExperience", "highestEdu", "hopeCityName", "school_technical", "talTagStr", "fmtPubTime"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.iv_head_image, R.id.iv_sex, R.id.tv_resume_name, R.id.tv_post_name, R.id.tv_salary, R.id.tv_experience,
                R.id.tv_eduction, R.id.tv_position, R.id.tv_school_technical, R.id.tv_resume_point, R.id.tv_today};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v2_hr_find_talent_item_2_5_0_version;
    }

    @Override
    protected void initRepository(final Context context) {
        dataSource = new ExpectResumeModel(context);
    }

    @Override
    protected List<Map<String, Object>> getData() {
        // Reset before the first page loads so the new list's first expect_tag0 row gets the title
        // layout again.
        titleShown = false;
        return dataSource.refresh("010");
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        // titleShown is not reset here, so once the title has shown, tagged rows on later pages
        // stay plain.
        return dataSource.loadMore("010");
    }

    private int getTitleLayout() {
        return R.layout.v2_hr_find_talent_item_2_5_0_version_have_title;
    }

    @Override
    protected void bindItemView(int position, View view) {
        View id_check = view.findViewById(R.id.id_check);
        //个人简历的 列表标记(热门)
        View iv_hot = view.findViewById(R.id.iv_hot);
        //个人简历的 列表标记(今天刷新)
        View tv_today = view.findViewById(R.id.tv_today);
        //岗位的   企业福利
        View ll_entp_weal = view.findViewById(R.id.ll_entp_weal);
        //岗位的 标记(有无视频)
        View iv_video = view.findViewById(R.id.iv_video);
        //岗位的 标记(全职 兼职)
        ImageView iv_nature_work = (ImageView) view.findViewById(R.id.iv_nature_work);

        // These views belong to post rows in the shared layout and are hidden on each bind; the
        // work-type icon is shown again below only for part-time or internship.
        ll_entp_weal.setVisibility(View.GONE);
        id_check.setVisibility(View.GONE);
        iv_nature_work.setVisibility(View.GONE);

        // With a null item, no badge below is touched, and only the three views hidden above
        // change.
        Map<String, Object> map = getItem(position);

        if (map != null) {
            String natureWork = ValueConverter.asString(map.get("natureWork"));
            String isHot = ValueConverter.asString(map.get("isHot"));
            String videoPath = ValueConverter.asString(map.get("videoPath"));
            String fmtPubTime = ValueConverter.asString(map.get("fmtPubTime"));

            //标记是否为 热门
            if(!StringUtils.isEmpty(isHot)){
                if("1".equals(isHot)){
                    iv_hot.setVisibility(View.VISIBLE);
                }else{
                    iv_hot.setVisibility(View.GONE);
                }
            }else{
                iv_hot.setVisibility(View.GONE);
            }

            //标记是否为  “今天刷新”
            if(StringUtils.isEmpty(fmtPubTime)){
                tv_today.setVisibility(View.GONE);
            }else{
                tv_today.setVisibility(View.VISIBLE);
            }

            //全职 实习 还是 兼职
           if(!StringUtils.isEmpty(natureWork)){
                // Full-time and any unlisted value keep the icon hidden from the reset above;
                // part-time and internship show it with their own drawable.
                if("全职".equals(natureWork)){ //全职

                }else if("兼职".equals(natureWork)){ //兼职
                    iv_nature_work.setVisibility(View.VISIBLE);
                    iv_nature_work.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_jianzhi));
                }else if("实习".equals(natureWork)){
                    iv_nature_work.setVisibility(View.VISIBLE);
                    iv_nature_work.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shixi));
                }
            }

            //是否拥有视频简历的标记
            if(iv_video!=null){//个人简历特有的 视频简历
                if("".equals(videoPath)){
                    iv_video.setVisibility(View.GONE);
                }else{
                    iv_video.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    @Override
    protected void createItemViews() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Builds rows only for indexes from getStartIndex up to, but not including,
                    // getEndIndex, storing each one in getItemViews under its index.
                    for (int index = getStartIndex(); index < getEndIndex(); index++) {
                        Map<String, Object> map = getItem(index);
                        String tag_expect = ValueConverter.asString(map.get("expect_tag"));
                        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
                        View itemView = null;
                        // Rows with no expect_tag use the plain layout, and so do tagged rows
                        // other than expect_tag0.
                        if(StringUtils.isEmpty(tag_expect)){
                            itemView = mLayoutInflater.inflate(getLayoutId(), null);
                        }else{
                            if (tag_expect.equals("expect_tag0")) {
                                // 只有第一个匹配条目使用带标题的布局
                                if (titleShown) {
                                    itemView = mLayoutInflater.inflate(getLayoutId(), null);
                                } else {
                                    itemView = mLayoutInflater.inflate(getTitleLayout(), null);
                                }
                                // Set after every expect_tag0 row; for tags expect_tag0,
                                // expect_tag0 the first row gets the title and the second the
                                // plain layout, on this page and on later ones.
                                titleShown = true;
                            } else {
                                itemView = mLayoutInflater.inflate(getLayoutId(), null);
                            }
                        }
                        // Field values are bound first, then bindItemView sets the badge
                        // visibility over them.
                        bindFieldValues(index, itemView);
                        bindItemView(index, itemView);
                        getItemViews().put(index, itemView);
                    }
                } catch (Exception e) {
                    // Any exception stops the loop, so the remaining rows in the range are left
                    // out of getItemViews, and the exception is only logged.
                    ErrorLogger.log(e);
                }
            }
        });
    }
    @Override
    protected List<Map<String, Object>> loadCachedData() {
        // Cached resumes also start a new list, so the title can show again.
        titleShown = false;
        return dataSource.getCachedResumes();
    }
}
