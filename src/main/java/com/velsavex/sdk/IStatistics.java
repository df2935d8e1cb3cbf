/*
 * The contract that JNIHelper drives for each backend, such as YouMeng. JNIHelper calls
 * doAttachBaseContext first, then setConfig, init and doApplication in that order once the
 * Application exists. The other do methods mirror Application and Activity callbacks. The event
 * methods report named events, levels and ads; the three eventWithNameAndValue overloads differ
 * only in whether the value is a String, a Map or an int.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;

import java.util.Map;

/**
 * A statistics backend: takes its config, the application and activity hooks, and events.
 */
public interface IStatistics {
    void setConfig(StatisticsConfig statisticsConfig);

    void init(Context app, ILoginListeners listener);

    void doApplication(Context app);

    void doAttachBaseContext(Context base);

    void doOnTerminate();

    void doOnLowMemory();

    void doOnTrimMemory();

    void doOnConfigurationChanged(Configuration newConfig);

    void doNewIntent(Intent intent);

    void doStart();

    void doRestart();

    void doResume();

    void doPause();

    void doStop();

    void doDestroy();

    void doOnEventObject(String key, Map map);

    void eventLevel(int levelId, LevelStatus type);

    void eventAd(YouZhiAdType type, YouzhiAdStatus status);

    void eventAdWithObj(YouZhiAdType type, YouzhiAdStatus status, AdEventParameter adEventParameter);

    void eventWithName(String eventName);

    void eventWithNameAndValue(String eventName, String eventValue);

    void eventWithNameAndValue(String eventName, Map values);

    void eventWithNameAndValue(String eventName, int value);
}
