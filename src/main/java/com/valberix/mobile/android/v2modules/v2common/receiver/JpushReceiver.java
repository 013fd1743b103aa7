/*
 * Handles broadcasts from the JPush SDK and acts only when the user has tapped a notification. The
 * payload's "extra" JSON is passed on in one of two ways. If a task is found whose top and base
 * activities both belong to this package, the payload goes straight to PushRouter. Otherwise the
 * app is cold-started at SplashActivity, with the payload attached so it can be handled after
 * startup.
 */
package com.valberix.mobile.android.v2modules.v2common.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import live.yizijob.mobile.android.splash.SplashActivity;

public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

        // Any other JPush action, such as a plain message arriving, falls through and the
        // broadcast has no effect.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");

            // Choosing between routing now and launching the splash screen depends only on whether
            // an app task exists, not on whether it is in the foreground.
            if (isAppRunning(context)) {
                PushRouter.routeByType(context, extra);
            } else {
                //启动应用界面
                Intent intentSplash = new Intent(context, SplashActivity.class);
                intentSplash.setAction(Intent.ACTION_VIEW);
                // A BroadcastReceiver's context is not an Activity, so startActivity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These are the same "isOpenMsg" and "extra" keys that PushRouter uses when it
                // redirects to the login page.
                intentSplash.putExtra("isOpenMsg", true);
                intentSplash.putExtra("extra",extra);
                context.startActivity(intentSplash);
            }
        }
    }

    private boolean isAppRunning(Context context) {
        boolean ifAppRuning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
        // A task counts as this app's only if it both starts and currently ends in one of its
        // activities; a task that began in another app's activity does not count.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName()) && runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                ifAppRuning = true;
                break;
            }
        }
        return ifAppRuning;
    }

}
