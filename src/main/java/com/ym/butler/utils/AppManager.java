/*
 * Keeps a process-wide list of weakly referenced Activities, so code can look one up by class,
 * finish one class or all of them, or end the app. Callers register each Activity through
 * addActivity. Nothing removes entries automatically, and the finish methods finish and remove
 * only live entries.
 */
package com.ym.butler.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager {
    private static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }

        return instance;
    }

    private AppManager() {
    }

    private List<WeakReference<Activity>> activities = new ArrayList<>();

    public void addActivity(WeakReference<Activity> activity) {
        activities.add(activity);
    }

    /**
     * Matches by exact class name, so subclasses are not matched. Every live instance of the class
     * is finished, not only the first.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<WeakReference<Activity>> stringIterator = activities.iterator();
        while (stringIterator.hasNext()) {

            WeakReference<Activity> activityWeakReference = stringIterator.next();
            if (null != activityWeakReference.get()
                    && activityWeakReference.get().getClass().getName().equals(cls.getName())) {
                activityWeakReference.get().finish();
                stringIterator.remove();
            }
        }

    }

    /**
     * Returns the earliest registered live instance of the class, or null when none is alive.
     */
    public Activity getActivity(Class<?> cls) {
        for (WeakReference<Activity> weak : activities) {
            if (null != weak.get() && weak.get().getClass().getName().equals(cls.getName())) {
                return weak.get();
            }
        }
        return null;
    }

    public void finishAllActivities() {
        Iterator<WeakReference<Activity>> stringIterator = activities.iterator();
        while (stringIterator.hasNext()) {
            WeakReference<Activity> activityWeakReference = stringIterator.next();

            if (null != activityWeakReference.get()) {
                activityWeakReference.get().finish();
                stringIterator.remove();
            }
        }
    }

    /**
     * Finishes every tracked Activity, then kills its own process; any exception is swallowed.
     */
    public void exitApp() {
        try {
            finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
