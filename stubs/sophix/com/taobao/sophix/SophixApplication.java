/*
 * Stand-in for Alibaba Sophix (com.taobao.sophix), not served by any registry: only the members
 * this app uses.
 *
 * The hand-over to the real Application is done for real, kept simple: in onCreate (so after the
 * subclass's attachBaseContext, where the app installs MultiDex and initialises Sophix) it finds
 * the @SophixEntry annotation on a nested class of getClass() (or on getClass() itself), creates
 * that Application with its no-argument constructor, attaches it to this application's base
 * context (Application's hidden attach(Context) by reflection, or ContextWrapper.attachBaseContext
 * when that is not reachable) and calls its onCreate. onConfigurationChanged, onLowMemory,
 * onTrimMemory and onTerminate are passed on too. Unlike the real SDK it does not swap the
 * application object inside the framework: getApplicationContext() still returns this stub
 * application, and activity lifecycle callbacks registered on the real Application are not called.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class SophixApplication extends Application {
    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        realApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    private Application createRealApplication() {
        Class<?> entryClass = findEntryClass();
        if (entryClass == null || !Application.class.isAssignableFrom(entryClass)) {
            throw new IllegalStateException("No @SophixEntry naming an Application on " + getClass().getName());
        }
        Application application;
        try {
            Constructor<?> constructor = entryClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            application = (Application) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + entryClass.getName(), e);
        }
        attach(application, getBaseContext());
        return application;
    }

    private Class<?> findEntryClass() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            if (entry != null) {
                return entry.value();
            }
            for (Class<?> nested : c.getDeclaredClasses()) {
                entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    private static void attach(Application application, Context base) {
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, base);
            return;
        } catch (Exception ignored) {
            // Hidden method not reachable: fall back to attachBaseContext below.
        }
        if (application.getBaseContext() != null) {
            return;
        }
        try {
            Method attachBaseContext = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attachBaseContext.setAccessible(true);
            attachBaseContext.invoke(application, base);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot attach " + application.getClass().getName(), e);
        }
    }
}
