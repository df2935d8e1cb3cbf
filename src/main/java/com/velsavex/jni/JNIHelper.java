/*
 * Keeps the Application from doAttachBaseContext, reads manifest meta-data through it, and passes
 * every application hook on to each backend in statistics, which holds one YouMeng.
 * doAttachBaseContext must run first, because it sets app, and getLocalConfigStr, getSdkConfig and
 * doApplication dereference app, so calling them earlier throws a NullPointerException.
 * doApplication builds one StatisticsConfig from umeng_appkey and gives each backend setConfig,
 * then init, then doApplication, in that order.
 */
package com.velsavex.jni;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velsavex.configs.SdkConfig;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.sdk.IStatistics;
import com.velsavex.youmeng.statistics.YouMeng;

/**
 * Holds the application from its first hook, reads the local config (the manifest's meta-data)
 * and hands each application hook on to the registered statistics backends.
 */
public class JNIHelper {
    /**
     * Null until doAttachBaseContext runs; every static method here reads it.
     */
    private static Application app = null;
    /**
     * A fixed set of backends; each hook loops over it in array order.
     */
    private static final IStatistics[] statistics = {new YouMeng()};

    /** The manifest meta-data value under key as a string, or null where there is none. */
    public static String getLocalConfigStr(String key) {
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A numeric android:value comes back as an Integer, so it is read with get.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives null, just as a missing key does.
            return null;
        }
    }

    public static SdkConfig getSdkConfig() {
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.adName = getLocalConfigStr("ad_name");
        sdkConfig.channel = getLocalConfigStr("channel");
        return sdkConfig;
    }

    public static void doAttachBaseContext(Application application) {
        app = application;
        for (IStatistics s : statistics) {
            s.doAttachBaseContext(application);
        }
    }

    public static void doApplication(Application application) {
        StatisticsConfig statisticsConfig = new StatisticsConfig();
        // A missing umeng_appkey leaves id null, and the backend still gets setConfig and init.
        statisticsConfig.id = getLocalConfigStr("umeng_appkey");
        for (IStatistics s : statistics) {
            s.setConfig(statisticsConfig);
            // The listener is null, so no backend receives a login callback from here.
            s.init(application, null);
            s.doApplication(application);
        }
    }

    public static void doOnTerminate() {
        for (IStatistics s : statistics) {
            s.doOnTerminate();
        }
    }

    public static void doOnLowMemory() {
        for (IStatistics s : statistics) {
            s.doOnLowMemory();
        }
    }

    public static void doOnTrimMemory() {
        for (IStatistics s : statistics) {
            s.doOnTrimMemory();
        }
    }

    public static void doOnConfigurationChanged(Configuration newConfig) {
        for (IStatistics s : statistics) {
            s.doOnConfigurationChanged(newConfig);
        }
    }
}
