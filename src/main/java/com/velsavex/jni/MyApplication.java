/*
 * Android application class that logs two local configuration values, keeps a static reference to
 * itself, and logs every activity lifecycle transition at warning level with the activity's
 * canonical class name. Each process-level lifecycle event is passed on to the matching static
 * method of JNIHelper after calling the superclass. Android calls attachBaseContext before
 * onCreate, so JNIHelper.doAttachBaseContext is always reached before JNIHelper.doApplication.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.velsavex.common.LogUtil;

public class MyApplication extends Application {
    private static String TAG = MyApplication.class.getSimpleName();
    /**
     * Stays null until onCreate runs, so any reader that runs earlier, including code reached from
     * attachBaseContext, sees null.
     */
    public static MyApplication myApplication = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both values are read only to go into the startup log line and are not kept.
        String app_id = JNIHelper.getLocalConfigStr("app_id");
        String channel = JNIHelper.getLocalConfigStr("channel");
        LogUtil.info(TAG, "MyApplication onCreate #app_id=" + app_id + " #channel=" + channel);

        // Assigned before the callbacks are registered and before JNIHelper.doApplication, so the
        // static reference is already set when that call runs.
        myApplication = this;
        // Each callback only writes a log line and changes no state.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "onActivityCreated>>#activityName=" + activityName);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "onActivityStarted>>#activityName=" + activityName);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "onActivityResumed>>#activityName=" + activityName);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "onActivityPaused>>#activityName=" + activityName);

            }

            @Override
            public void onActivityStopped(Activity activity) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "onActivityStopped>>#activityName=" + activityName);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "onActivitySaveInstanceState>>#activityName=" + activityName);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String activityName = activity.getClass().getCanonicalName();
                Log.w("ActivityLifecycleCallbacks", "  onActivityDestroyed>>#activityName=" + activityName);

            }
        });
        // Runs last in onCreate, after the static reference and the lifecycle callbacks are in
        // place.
        JNIHelper.doApplication(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes this rather than base, and only after super.attachBaseContext has attached the
        // base context.
        JNIHelper.doAttachBaseContext(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JNIHelper.doOnTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        JNIHelper.doOnLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is not forwarded, so JNIHelper cannot tell one trim level from another.
        JNIHelper.doOnTrimMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIHelper.doOnConfigurationChanged(newConfig);
    }
}
