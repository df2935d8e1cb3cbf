/*
 * Statistics backend for the IStatistics interface, built on the Umeng SDK through UMConfigure and
 * MobclickAgent. setConfig must run before init, because init reads the configured id. init also
 * stores the context that the resume, pause and level-event calls later use. doApplication creates
 * the UM helper that doResume and doPause pass on to, and both skip their work while it is still
 * null. Most lifecycle hooks and every ad and named-event method have empty bodies, and
 * doOnEventObject only logs its key.
 */
package com.velsavex.youmeng.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bytedance.hume.readapk.HumeSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.HashMap;
import java.util.Map;

public class YouMeng implements IStatistics {

    /**
     * Set only in init; eventLevel, doResume and doPause use it.
     */
    private Context _app = null;
    /**
     * Null until doApplication runs; the null checks in doResume and doPause depend on this.
     */
    private UM _um = null;
    /**
     * Must be set by setConfig before init, since init dereferences it to read the id.
     */
    StatisticsConfig statisticsConfig = null;

    @Override
    public void setConfig(StatisticsConfig statisticsConfig) {
        this.statisticsConfig = statisticsConfig;
    }


    @Override
    public void init(Context app, ILoginListeners listener) {
        _app = app;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "umeng >>>>>>>>>>>>>>>init");

        // Channel rule: if the SDK config channel is "toutiao", the channel comes from HumeSDK,
        // and a null or empty result falls back to "toutiao". Any other SDK channel uses the local
        // "channel" config value instead.
        if (JNIHelper.getSdkConfig().channel.equals("toutiao")) {
            String channel = HumeSDK.getChannel(app);
            if (channel == null || "".equals(channel))
                channel = "toutiao";
            UMConfigure.init(app, statisticsConfig.id, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {

            UMConfigure.init(app, statisticsConfig.id, JNIHelper.getLocalConfigStr("channel"), UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }


    @Override
    public void doApplication(Context app) {
        _um = new UM(app);
    }

    @Override
    public void doAttachBaseContext(Context base) {
    }


    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doResume() {
        // Skips the call if doApplication has not yet created the helper.
        if (_um != null) {
            _um.doResume(_app);
        }
    }

    @Override
    public void doPause() {
        if (_um != null) {
            _um.doPause(_app);
        }
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }


    /**
     * The map is never reported; only the key reaches the debug log.
     */
    @Override
    public void doOnEventObject(String key, Map map) {
        LogUtil.debug("YouMeng", "umeng 事件上报 #key= " + key);
    }

    @Override
    public void eventLevel(int levelId, LevelStatus type) {
        // Maps the status to game_states: START gives 0, SUCCESS gives 1, and anything else, null
        // included, gives -1. For example, eventLevel(5, SUCCESS) sends game_level=5 and
        // game_states=1 under the event name "um_plus_game_level".
        Map<String, Object> map = new HashMap<>();
        map.put("game_level", levelId);
        if (type == LevelStatus.START) {
            map.put("game_states", 0);
        } else if (type == LevelStatus.SUCCESS) {
            map.put("game_states", 1);
        } else {
            map.put("game_states", -1);
        }
        MobclickAgent.onEventObject(_app, "um_plus_game_level", map);
    }

    /**
     * This method and the ones below it have empty bodies, so ad events and named events never
     * reach Umeng.
     */
    @Override
    public void eventAd(YouZhiAdType type, YouzhiAdStatus status) {

    }

    @Override
    public void eventAdWithObj(YouZhiAdType type, YouzhiAdStatus status, AdEventParameter adEventParameter) {

    }

    @Override
    public void eventWithName(String eventName) {

    }

    @Override
    public void eventWithNameAndValue(String eventName, String eventValue) {

    }

    @Override
    public void eventWithNameAndValue(String eventName, Map values) {

    }

    @Override
    public void eventWithNameAndValue(String eventName, int value) {

    }
}
