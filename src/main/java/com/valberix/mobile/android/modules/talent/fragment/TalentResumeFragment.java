/*
 * Shows a talent's resume screen, loaded through a ResumeDetailPresenter, and routes its buttons
 * to editing, map, attachment, video and share actions. initWidget shows a loading dialog and
 * binds views. onAfterBindPlaneDate dismisses that dialog once data is bound, then reads the first
 * presenter item as a Map to pick the sex-specific background and decide video visibility. Clicks
 * pass through a one-shot click flag to a WaitTipOperateListener that onActivityCreated installs.
 * Results from started activities can trigger an AsyncTask that reloads the presenter and pushes
 * the name and mobile into the login user.
 */
package com.valberix.mobile.android.modules.talent.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.fragment.LazyInvokFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.listener.WaitTipListener;
import com.valberix.mobile.android.common.listener.WaitTipOperateListener;
import com.valberix.mobile.android.common.widget.dialog.ActionSheetDialog;
import com.valberix.mobile.android.common.widget.dialog.DialogUtils;
import com.valberix.mobile.android.modules.talent.adapter.ResumeDetailPresenter;
import com.valberix.mobile.android.modules.tmyresume.activity.EditResumeInfoActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.ResumeAccessoryActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.ImportResumeWebInfosActivity;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.SharePanel;

import java.lang.reflect.Method;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

public class TalentResumeFragment extends BaseFrameFragment {
    /**
     * Views looked up in initViews, mostly through the ids held in ViewIds; all five buttons below
     * send their clicks to this fragment.
     */
    protected View mEditResum;
    protected View mMapFind;
    protected View mAttachEdit;
    protected View mAttachView;
    protected MyVideoPlayer mPlyVideo;
    protected ImageView mShootVideo;

    /**
     * Paired drawables loaded once in initViews; initSex applies either the female pair or the
     * male pair to mSexBackgroup and mShootVideo.
     */
    protected Drawable femaleBackgroud;
    protected Drawable maleBackgroud;
    protected Drawable femaleShoot;
    protected Drawable maleShoot;
    protected View mSexBackgroup;

    /**
     * Receives the button actions; a ResumeOperateListener is set in onActivityCreated, and each
     * act method does nothing while this is null.
     */
    private WaitTipOperateListener onActResumeOperateListener;
    protected ResumeDetailPresenter mPlaneDataAdapter;
    /**
     * First presenter item kept by onAfterBindPlaneDate, and showVideo is the visibility last
     * passed to the video player.
     */
    protected Object item;
    protected boolean showVideo = false;

    @Override
    protected int getLayout() {
        return R.layout.hr_recruit_talent_detail_layout;
    }

    @Override
    protected void initWidget(View hostContentView) {
        // The dialog field is assigned here and dismissed in onAfterBindPlaneDate, so this method
        // must run before binding completes or that dismiss meets a null field.
        dialog = DialogUtils.createLoadingDialog(mFrameActivity,"加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        initHead();
        initViews(hostContentView);
    }
    private Dialog dialog;


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected BaseFragmentModel getPlaneDataAdapter() {
        // Created on first request and then reused; the rest of the class reads mPlaneDataAdapter
        // directly and guards against it still being null.
        if (mPlaneDataAdapter == null) {
            mPlaneDataAdapter = new ResumeDetailPresenter(this);
        }
        return mPlaneDataAdapter;
    }

    private void initHead() {
        // Swaps the head's search icon for a share icon and routes head actions to
        // ShareHeadListener, whose share action starts ShareResumeTask.
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_search, View.GONE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_share, View.VISIBLE);
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new ShareHeadListener());
    }

    private void initViews(View parentView) {
        mPlyVideo = (MyVideoPlayer) parentView.findViewById(R.id.ply_talent_video);
        mEditResum = parentView.findViewById(ViewIds.editResumeId);
        mMapFind = parentView.findViewById(ViewIds.mapFindId);
        mAttachEdit = parentView.findViewById(ViewIds.attachEditId);
        mAttachView = parentView.findViewById(ViewIds.attachViewId);
        // The recruit message block is made visible only when the activity carries a non-empty
        // "hr_recruit_talent_detail_layout" parameter; otherwise its visibility is left as the
        // layout sets it.
        View ll_view = parentView.findViewById(R.id.ll_recruit_message);
        String hr_recruit_talent_detail_layout = mFrameActivity.getParamString("hr_recruit_talent_detail_layout");
        if (!StringUtils.isEmpty(hr_recruit_talent_detail_layout)){
            ll_view.setVisibility(View.VISIBLE);
        }
        mShootVideo = (ImageView) parentView.findViewById(ViewIds.shootVideoId);
        mSexBackgroup = parentView.findViewById(R.id.talent_resume_sexbackgroud);

        // Drawables are loaded here so the setters below can apply them without touching resources
        // again.
        maleBackgroud = getActivity().getResources().getDrawable(R.drawable.middle_view1);
        femaleBackgroud = getActivity().getResources().getDrawable(R.drawable.middle_view0);
        maleShoot = getActivity().getResources().getDrawable(R.drawable.recorde1);
        femaleShoot = getActivity().getResources().getDrawable(R.drawable.recorde0);
        // Clicks go to this fragment's onClick, which switches on R.id constants rather than on
        // the ViewIds fields used for these lookups.
        mEditResum.setOnClickListener(this);
        mMapFind.setOnClickListener(this);
        mAttachEdit.setOnClickListener(this);
        mAttachView.setOnClickListener(this);
        mShootVideo.setOnClickListener(this);

    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // Closes the loading dialog opened in initWidget before reading the bound data.
        dialog.dismiss();
        initSex();
        if (mPlaneDataAdapter != null) {
            // Video is shown when authProcessStatus is "2", or else when the activity's "isMy"
            // parameter is "true"; for example status "1" with isMy "false" gives false. Nothing
            // here changes the player when the first item is missing or not a Map.
            item = mPlaneDataAdapter.getItem(0);
            if (item != null && item instanceof Map) {
                String authProcessStatus = ValueConverter.asString(((Map) item).get("authProcessStatus"));
                if ("2".equals(authProcessStatus)) {
                    showVideo = true;
                } else if ("true".equals(mFrameActivity.getParamString("isMy"))) {
                    showVideo = true;
                } else {
                    showVideo = false;
                }
                mPlyVideo.setShowVideo(showVideo);
            }
        }
    }

    // 根据性别设置背景
    protected void initSex() {
        try {
            if (mPlaneDataAdapter != null) {
                // Only an item whose dUserSex equals the female value takes the female branch and
                // returns early; a null presenter, a non-Map item or any other sex value falls
                // through to the male background.
                Object item = mPlaneDataAdapter.getItem(0);
                if (item instanceof Map) {
                    Map map = (Map) item;
                    String sex = ValueConverter.asString(map.get("dUserSex"));
                    if (sex != null && "女".equals(sex)) {
                        lazySetFemaleBackgroud();
                        return;
                    }
                }
            }
            lazySetMaleBackgroud();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The ArgMapBuilder parameter is not read; it gives the method the signature that the lazy
     * path looks up by name, and direct calls pass null.
     */
    public void setMaleBackgroud(LazyInvokFragment.ArgMapBuilder args) {
        mSexBackgroup.setBackgroundDrawable(maleBackgroud);
        mShootVideo.setImageDrawable(maleShoot);
    }

    public void setFemaleBackgroud(LazyInvokFragment.ArgMapBuilder args) {
        mSexBackgroup.setBackgroundDrawable(femaleBackgroud);
        mShootVideo.setImageDrawable(femaleShoot);

    }

    /**
     * When mSexBackgroup already exists the setter runs at once; otherwise the setter is found by
     * name with getInvokMethod and handed to addInvokeMethod with an argument map instead of being
     * called now.
     */
    public void lazySetMaleBackgroud() {
        if (mSexBackgroup != null) {
            setMaleBackgroud(null);
        } else {
            Method method = getInvokMethod("setMaleBackgroud");
            LazyInvokFragment.ArgMapBuilder args = buildArgMap();
            addInvokeMethod(method, args);
        }
    }

    /**
     * Same pattern as lazySetMaleBackgroud, for the female setter.
     */
    public void lazySetFemaleBackgroud() {
        if (null != mSexBackgroup) {
            setFemaleBackgroud(null);
        } else {
            Method method = getInvokMethod("setFemaleBackgroud");
            LazyInvokFragment.ArgMapBuilder args = buildArgMap();
            addInvokeMethod(method, args);
        }
    }

    public void setOnActResumeOperateListener(WaitTipOperateListener onActResumeOperateListener) {
        this.onActResumeOperateListener = onActResumeOperateListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click flag lets one action through and then blocks further clicks until onResume, a
        // cancelled edit sheet or the personality action sets it back to true. An unmatched id
        // also clears it, because it is cleared before the switch.
        if(click){
            click = false;
            switch (v.getId()) {
                case R.id.iv_shoot_video:
                    actShootVideo(v);
                    break;
                case R.id.iv_edit_resume:
                    actEditResume(v);
                    break;
                case R.id.iv_person_figure:
                    actPersonFigure(v);
                    break;
                case R.id.iv_map_find:
                    actMapFind(v);
                    break;
                case R.id.iv_attach_edit:
                    actAttachEdit(v);
                    break;
                case R.id.iv_attach_view:
                    actAttachView(v);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Starts true so the first click after creation is accepted.
     */
    private boolean click = true;
    @Override
    public void onResume() {
        // Returning to this fragment, for example from an activity started by an action,
        // re-enables clicks.
        click = true;
        super.onResume();
    }

    /**
     * Copies eight resume fields from the item Map into string extras under new key names; item
     * must be a Map or the cast throws ClassCastException.
     */
    protected void putData(Intent intent, Object item) {
        String userAge = ValueConverter.asString(((Map) item).get("dUserAge"));
        String eduBackground = ValueConverter.asString(((Map) item).get("dEducation"));
        String workYears = ValueConverter.asString(((Map) item).get("dWorkExperience"));
        String previousEntp = ValueConverter.asString(((Map) item).get("dCurEntpName"));
        String nowPostion = ValueConverter.asString(((Map) item).get("dExpectPost"));
        String post = ValueConverter.asString(((Map) item).get("post"));
        String expectSalary = ValueConverter.asString(((Map) item).get("dExpectSalary"));
        String expectCity = ValueConverter.asString(((Map) item).get("dExpectWorkAddress"));
        intent.putExtra("userAge", userAge);
        intent.putExtra("eduBackground", eduBackground);
        intent.putExtra("workYears", workYears);
        intent.putExtra("previousEntp", previousEntp);
        intent.putExtra("nowPostion", nowPostion);
        intent.putExtra("post", post);
        intent.putExtra("expectSalary", expectSalary);
        intent.putExtra("expectCity", expectCity);
    }

    protected void actShootVideo(View v) {
        if (onActResumeOperateListener != null) {
            onActResumeOperateListener.onVideoRecordWaiting(v);

        }
    }

    protected void actEditResume(View v) {
        if (onActResumeOperateListener != null) {
            onActResumeOperateListener.onResumeEditWaiting(v);
        }
    }

    protected void actPersonFigure(View v) {
        if (onActResumeOperateListener != null) {
            onActResumeOperateListener.onPersonalityWaiting(v);
        }
    }

    protected void actMapFind(View v) {
        if (onActResumeOperateListener != null) {
            onActResumeOperateListener.onMapSearchWaiting(v);
        }
    }

    protected void actAttachEdit(View v) {
        if (onActResumeOperateListener != null) {
            onActResumeOperateListener.onAttachmentEditWaiting(v);
        }
    }

    protected void actAttachView(View v) {
        if (onActResumeOperateListener != null) {
            onActResumeOperateListener.onAttachmentViewWaiting(v);
        }
    }

    /**
     * Implements the resume actions against the fragment's presenter; actions it does not override
     * fall back to WaitTipListener.
     */
    private class ResumeOperateListener extends WaitTipListener {
        private BaseFragmentModel adapter;

        private TalentResumeFragment fragment;

        public ResumeOperateListener(TalentResumeFragment talentResumeFragment) {
            this.fragment = talentResumeFragment;
        }

        @Override
        public void onMapSearchWaiting(View v) {
            // Uses dExpectWorkAddress and falls back to expectCity when it is empty; for example
            // an empty address with city "A" opens the map for "A". With no usable place, or no
            // Map item, the base waiting behaviour runs.
            adapter = fragment.mPlaneDataAdapter;
            if (adapter != null) {
                Object data = adapter.getItem(0);
                if (data instanceof Map) {
                    String place = ValueConverter.asString(((Map) data).get("dExpectWorkAddress"));
                    String city = ValueConverter.asString(((Map) data).get("expectCity"));
                    if (TextUtils.isEmpty(place))
                        place = city;
                    if (!TextUtils.isEmpty(place)) {
                        Intent intent = new Intent(fragment.mFrameActivity, MapLocationDisplayActivity.class);
                        intent.putExtra("place", place);
                        intent.putExtra("title", "地址");
                        fragment.startActivity(intent);
                        return;
                    }
                }
            }
            super.onMapSearchWaiting(v);
        }

        @Override
        public void onResumeEditWaiting(View v) {
            // Offers a two-item sheet; only cancelling it re-enables clicks here, while choosing
            // an item leaves the flag false until onResume after the started activity returns.
            new ActionSheetDialog(mFrameActivity)
                    .builder()
                    .setTitle("编辑简历")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            click = true;
                        }
                    })
                    .addSheetItem("直接编辑", ActionSheetDialog.ActionSheetStyle.Blue, new ActionSheetDialog.ActionSheetListener() {


                        @Override
                        public void onClick(int which) {
                            // The whole first item is copied into a CastRequestParams and sent as
                            // "resumeMap" with request code 100.
                            Object item = mPlaneDataAdapter.getItem(0);
                            if (item instanceof Map) {
                                Intent intent = new Intent(mFrameActivity, EditResumeInfoActivity.class);
                                CastRequestParams resumeMap = new CastRequestParams();
                                resumeMap.putAll((Map) item);
                                intent.putExtra("resumeMap", resumeMap);
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .addSheetItem("导入简历", ActionSheetDialog.ActionSheetStyle.Blue, new ActionSheetDialog.ActionSheetListener() {

                        @Override
                        public void onClick(int which) {
                            // Import opens the web import screen with request code 200; a refresh
                            // depends on the result code that comes back, not on this request
                            // code.
                            Intent intent = new Intent(mFrameActivity, ImportResumeWebInfosActivity.class);
                            startActivityForResult(intent, 200);
                        }
                    }).show();

        }

        @Override
        public void onAttachmentEditWaiting(View v) {
            // The extra is put with "id_icon_add" as both key and value, so the receiving screen
            // is told to open in add mode through the key's presence.
            String parameter = "id_icon_add";
            Object item = mPlaneDataAdapter.getItem(0);
            if (item instanceof Map) {
                Intent intent = new Intent(mFrameActivity, ResumeAccessoryActivity.class);
                CastRequestParams resumeMap = new CastRequestParams();
                resumeMap.putAll((Map) item);
                intent.putExtra("resumeMap", resumeMap);
                intent.putExtra(parameter, parameter);
                startActivityForResult(intent, 100);
            }
        }

        @Override
        public void onAttachmentViewWaiting(View v) {
            // Same resumeMap extra as the edit path, plus the "telentId" activity parameter passed
            // through unchanged.
            String telentId = mFrameActivity.getParamString("telentId");
            Object item = mPlaneDataAdapter.getItem(0);
            if (item instanceof Map) {
                Intent intent = new Intent(mFrameActivity, ResumeAccessoryActivity.class);
                CastRequestParams resumeMap = new CastRequestParams();
                resumeMap.putAll((Map) item);
                intent.putExtra("resumeMap", resumeMap);
                intent.putExtra("telentId", telentId);
                startActivityForResult(intent, 100);
            }
        }

        @Override
        public void onPersonalityWaiting(View v) {
            super.onPersonalityWaiting(v);
            // Resets the flag right away, so this action never leaves clicks blocked.
            fragment.click = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Installing the listener here means button actions have a receiver only once the activity
        // has been created.
        setOnActResumeOperateListener(new ResumeOperateListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, never requestCode: results 200 and 300 each start a fresh
        // reload, and any other result leaves the data as it is.
        if (resultCode == 200) {
            new ResumeRefreshTask().execute();
        }
        if (resultCode == 300) {
            new ResumeRefreshTask().execute();
        }
    }

    private class ShareHeadListener extends DefaultHeadOperateListener {
        @Override
        public void onShare(View v) {
            new ShareResumeTask().execute();
        }
    }

    /**
     * Reloads the presenter off the main thread, then on the main thread notifies the view and
     * copies the refreshed name and mobile into the logged-in user.
     */
    private class ResumeRefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (mPlaneDataAdapter != null) {
                mPlaneDataAdapter.refreshData();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mPlaneDataAdapter != null) {
                mPlaneDataAdapter.notifyDataSetChanged();
            }
            // Unlike the notify call above, this read assumes the presenter exists.
            Object object = mPlaneDataAdapter.getItem(0);
            if (object instanceof Map) {
                Map<String, Object> map = (Map)object;
                String dUserName = ValueConverter.asString(map.get("dUserName"));
                String dUserMobile = ValueConverter.asString(map.get("dUserMobile"));
                BaseApplication.getLoginUser().setUserName(dUserName);
                BaseApplication.getLoginUser().setUserMobile(dUserMobile);
                // The left menu is fetched by the "main_talent_left" tag and refreshed only when
                // it is a TalentLeftMenuFragment, so the drawer shows the updated name and mobile.
                BaseFrameFragment leftFragment = getFromActivity("main_talent_left");
                if (leftFragment instanceof TalentLeftMenuFragment) {
                    ((TalentLeftMenuFragment)leftFragment).refreshUserInfo();
                }
            }
            super.onPostExecute(result);
        }

    }

    // 分享简历
    private class ShareResumeTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null when there is no presenter, and then onPostExecute shows nothing at all.
         */
        private Map<String, Object> resultMap = null;

        protected Void doInBackground(Void... params) {
            if (mPlaneDataAdapter != null) {
                // Loads the share info in the background; onPostExecute reads its "success",
                // "url", "title", "summary", "pic" and "msg" keys.
                resultMap = mPlaneDataAdapter.loadShareInfo();
            }
            return null;
        };

        @Override
        protected void onPostExecute(Void result) {
            if (resultMap != null) {
                boolean success = ValueConverter.asBoolean(resultMap.get("success"));
                if (success) {
                    // 初始化分享panel
                    ShareSDK.initSDK(mFrameActivity);
                    String url = ValueConverter.asString(resultMap.get("url"));
                    String title = ValueConverter.asString(resultMap.get("title"));
                    String description = ValueConverter.asString(resultMap.get("summary"));
                    String imageUrl = ValueConverter.asString(resultMap.get("pic"));
                    SharePanel sp = new SharePanel(mFrameActivity);
                    sp.setOutsideTouchable(true);
                    sp.initShareItems();
                    sp.setShareContent(url, title, description, imageUrl);
                    sp.showAtLocation(Gravity.BOTTOM, 0, 0);
                } else {

                    String msg = ValueConverter.asString(resultMap.get("msg"));
                    // A missing or empty server message is replaced by a fixed network-failure
                    // text before the toast.
                    if (StringUtils.isEmpty(msg)) {
                        msg = "分享失败请检查网络设置!";
                    }
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Public, mutable layout ids: initViews uses five of them to find views, so reassigning one
     * changes which view gets the listener, but onClick still matches only the R.id constants.
     */
    public static class ViewIds {
        public static Integer editResumeId = R.id.iv_edit_resume;
        public static Integer personFigureId = R.id.iv_person_figure;
        public static Integer mapFindId = R.id.iv_map_find;
        public static Integer attachEditId = R.id.iv_attach_edit;
        public static Integer attachViewId = R.id.iv_attach_view;
        public static Integer videoCoverId = R.id.iv_video_cover;
        public static Integer talentImageId = R.id.talent_de_iv_image;
        public static Integer talentNameId = R.id.talent_de_tv_name;
        public static Integer talentJobStateId = R.id.talent_de_tv_jobstate;
        public static Integer talentAgeId = R.id.talent_de_tv_age;
        public static Integer shootVideoId = R.id.iv_shoot_video;

        public static Integer educationId = R.id.tv_education;
        public static Integer curPositionId = R.id.tv_cur_position;
        public static Integer workExperienceId = R.id.tv_work_experience;
        public static Integer previousCompanyId = R.id.tv_previous_company;
        public static Integer expectPositionId = R.id.tv_expect_position;
        public static Integer expectSalaryId = R.id.tv_expect_salary;
        public static Integer expectAddressId = R.id.tv_expect_address;
    }

}
