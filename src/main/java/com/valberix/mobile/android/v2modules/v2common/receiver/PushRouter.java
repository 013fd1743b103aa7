/*
 * Turns the JSON payload of a tapped notification into navigation. It reads "type", "url", "title"
 * and "args". A logged-out user is sent to the login page carrying the raw payload. A logged-in
 * user gets the screen chosen by type. Several types first start the talent or company home, prune
 * the activity stack through AppActivityManager, and then open the target screen on top of home.
 * Every launch sets FLAG_ACTIVITY_NEW_TASK because the caller may pass a receiver's context.
 */
package com.valberix.mobile.android.v2modules.v2common.receiver;

import android.content.Context;
import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.AppActivityManager;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.util.NetworkUtils;
import com.valberix.mobile.android.modules.v2postdetail.activity.CompanyDetailActivity;
import com.valberix.mobile.android.v2modules.v2common.utils.ConfigKeys;
import com.valberix.mobile.android.v2modules.v2common.utils.PageJumpUtils;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostPublishAvtivity;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastForeshowActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerListActivity;

public class PushRouter {

    // Opens the page matching the "type" field of the push payload; asks for login first if needed
    public static void routeByType(Context context,String extra){
        // With the -1 default, a payload that has no "type" matches no case below, so nothing
        // opens.
        int type = JsonParamUtil.getInt(extra, "type", -1);
        // Missing string fields default to "", which the isEmpty checks in cases 1 to 3 treat as
        // absent.
        String url = JsonParamUtil.getString(extra, "url", "");
        String title = JsonParamUtil.getString(extra, "title", "");
        String args = JsonParamUtil.getString(extra, "args", "");
        boolean isLogin = NetworkUtils.isLoggedIn();
        // The whole payload rides along under "extra" with "isOpenMsg" set to true, so the login
        // flow can route it again after sign-in.
        if(!isLogin){
            //跳转登录页面
            Intent intent = new Intent(context,NewUserLoginActivity.class);
            intent.putExtra("isOpenMsg", true);
            intent.putExtra("extra", extra);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            // Types without a case here, such as 11, 15 and 16, fall through without opening
            // anything.
            switch (type) {
                case 0:
                    // Type 0 uses no payload fields and leaves the target to PageJumpUtils.
                    PageJumpUtils.toCertPage(context);
                    break;
                case 1://1-H5单页,分享弹层页面
                    // Case 1 opens only when a url is present; title and args are passed as given,
                    // even if empty.
                    if(!StringUtils.isEmpty(url)){
                        Intent intent =new Intent(context, WebActivity.class);
                        intent.putExtra("title", title);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("visitURL", url);
                        intent.putExtra("isShare", "1");
                        intent.putExtra("args", args);
                        context.startActivity(intent);
                    }
                    break;
                case 2:
                    // Cases 2 and 3 require args; a payload with only a url opens nothing.
                    if(!StringUtils.isEmpty(args)){

                        Intent intentIs = new Intent(context, SchoolActivityDetailActivity.class);
                        intentIs.putExtra("args", args);
                        intentIs.putExtra("toFlag", 1);
                        intentIs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentIs);
                    }
                    break;
                case 3://3-微课详情
                    if(!StringUtils.isEmpty(args)){

                        Intent intentIs = new Intent(context, SchoolCourseDetailActivity.class);
                        intentIs.putExtra("args", args);
                        intentIs.putExtra("toFlag", 1);
                        intentIs.putExtra("url", url);
                        intentIs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentIs);
                    }
                    break;
                case 4://4-人才，我的消息
                    // Home is started first and the stack is then cut down to the home and message
                    // list classes, so the message list opened last sits on top of home.
                    Intent intentMsg = new Intent(context, TalentLoginedHomeActivity.class);
                    intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMsg);
                    AppActivityManager.getInstance().finishAllExcept(new Class[]{TalentLoginedHomeActivity.class,TalentQiuzhiMsgListActivity.class});
                    PageJumpUtils.toTalentMsgList(context);
                    break;
                case 5://5-企业，我的消息
                    // This is the company-side twin of case 4, using the HR home and HR message
                    // list classes.
                    Intent intent_homeHr = new Intent(context, HrLoginedHomeActivity.class);
                    intent_homeHr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_homeHr);
                    AppActivityManager.getInstance().finishAllExcept(new Class[]{HrLoginedHomeActivity.class,HrQiuzhiMsgListActivity.class});
                    PageJumpUtils.toHrMsgList(context);
                    break;
                case 6://6-人才，首页
                    Intent intent_talHome= new Intent(context, TalentLoginedHomeActivity.class);
                    intent_talHome.putExtra(ConfigKeys.focusIndexKey,1);
                    intent_talHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // An empty array keeps no class, so every tracked activity is finished. Unlike
                    // cases 4 and 5, the finishing happens before home is started at focus index
                    // 1. SINGLE_TOP makes an instance already on top receive this intent instead
                    // of a new copy being created.
                    AppActivityManager.getInstance().finishAllExcept(new Class[0]);
                    context.startActivity(intent_talHome);
                    break;
                case 7://7-企业，首页
                    Intent intent_hrHome= new Intent(context, HrLoginedHomeActivity.class);
                    // This is the company-side twin of case 6: finish everything, then open HR
                    // home at focus index 1.
                    AppActivityManager.getInstance().finishAllExcept(new Class[0]);
                    intent_hrHome.putExtra(ConfigKeys.focusIndexKey,1);
                    intent_hrHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent_hrHome);
                    break;
                case 8://8-人才,视频面试列表
                    Intent intent_talHomeTask= new Intent(context, TalentLoginedHomeActivity.class);
                    intent_talHomeTask.putExtra(ConfigKeys.focusIndexKey,0);
                    intent_talHomeTask.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Case 8 prunes the stack before home starts at focus index 0, and then puts
                    // the talent video interview list on top of it.
                    AppActivityManager.getInstance().finishAllExcept(new Class[]{TalentLoginedHomeActivity.class,TalentVideoInterViewerListActivity.class});
                    context.startActivity(intent_talHomeTask);
                    Intent intent_talViFollowUp =new Intent(context, TalentVideoInterViewerListActivity.class);
                    intent_talViFollowUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_talViFollowUp);
                    break;
                case 9://9-企业,视频面试列表
                    Intent intent_hrHomeTask= new Intent(context, HrLoginedHomeActivity.class);
                    intent_hrHomeTask.putExtra(ConfigKeys.focusIndexKey,0);
                    intent_hrHomeTask.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_hrHomeTask);
                    // In case 9 the pruning comes after HR home starts; HR home and the HR video
                    // interview list are the two classes kept.
                    AppActivityManager.getInstance().finishAllExcept(new Class[]{HrLoginedHomeActivity.class,HrVideoInterViewerListActivity.class});
                    Intent intent_hrViTask= new Intent(context, HrVideoInterViewerListActivity.class);
                    intent_hrViTask.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_hrViTask);
                    break;
                case 10://10-企业,发布职位

                    Intent intent_hrHome_task= new Intent(context, HrLoginedHomeActivity.class);
                    intent_hrHome_task.putExtra(ConfigKeys.focusIndexKey,1);
                    intent_hrHome_task.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_hrHome_task);
                    // The classes kept here are HR home and the HR video interview list; the
                    // post-publish screen is then opened on top.
                    AppActivityManager.getInstance().finishAllExcept(new Class[]{HrLoginedHomeActivity.class,HrVideoInterViewerListActivity.class});
                    Intent intent_hrPubshPost = new Intent(context, HrPostPublishAvtivity.class);
                    intent_hrPubshPost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_hrPubshPost);
                    break;
                case 12:// 12-人才,录播面试预报,第二页
                    Intent intentForH = new Intent(context, TalentFaceCastForeshowActivity.class);
                    // Cases 12 and 13 open the same screen and differ only in "defaultIndex": 1
                    // for case 12, 0 for case 13.
                    intentForH.putExtra("defaultIndex",1);
                    intentForH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentForH);
                    break;
                case 13://13-人才,录播面试预报,第一页
                    Intent intentFor = new Intent(context, TalentFaceCastForeshowActivity.class);
                    intentFor.putExtra("defaultIndex",0);
                    intentFor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentFor);
                    break;
                case 14://14-职位详情
                    Intent intentPostDetail = new Intent(context, CompanyDetailActivity.class);
                    // Unlike cases 2 and 3, args is not checked, so an empty string is passed on
                    // as is.
                    intentPostDetail.putExtra("args",args);
                    intentPostDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentPostDetail);
                    break;
                case 17://17-我的订单
                    // Case 17 uses no payload fields.
                    Intent intentMyOrder = new Intent(context, CommonCastOrderActivity.class);
                    intentMyOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMyOrder);
                    break;
            }

        }
    }
}
