/*
 * Static helpers that query Android system services: whether a package has a task among the
 * running tasks, a package's uid (or -1), and whether any running service belongs to a given uid.
 * The uid returned by getPackageUid can be passed to isProcessRunning.
 */
package com.sylalio.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc   : App管理类
 * </pre>
 */

public class AppUtils {

    /**
     * Checks at most 100 tasks and compares each task's base activity package with the name given.
     * It returns false on an empty list or when nothing matches.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appStack = am.getRunningTasks(100);
        if (appStack.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : appStack) {
                if (info.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }

    /**
     * 判断App是否安装，返回其uid，未安装返回-1
     */
    public static int getPackageUid(Context context, String packageName) {
        int id = -1;
        try {
            // Any exception, including a package that is not installed, leaves id at -1; a found
            // uid is also logged.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                Logger.d(applicationInfo.uid);
                id = applicationInfo.uid;
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * 判断服务进程是否在运行
     */
    public static boolean isProcessRunning(Context context, int uid) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 200 running services and stops at the first whose uid equals the one
        // given.
        List<ActivityManager.RunningServiceInfo> procInfos = am.getRunningServices(200);
        if (procInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : procInfos) {
                //根据进程的uid判断是否是自己想要的进程
                if (uid == appProcess.uid) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }
}
