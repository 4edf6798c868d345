/*
 * Singleton record of live activities in creation order; the most recently added one still present
 * counts as current.
 */
package com.zentalia.common.manage;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈，由 BaseActivity 创建时入栈、销毁时出栈
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Stack extends Vector, so these calls are synchronized.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry wherever it sits, not only the top.
        mActivities.remove(activity);
    }

    /**
     * @return 栈顶的 Activity，栈空时为 null
     */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }
}
