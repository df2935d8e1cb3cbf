/*
 * Robolectric tests that start the app from the manifest and check what reaches Umeng through
 * YouMeng. They cover the appkey and channel saved in the umeng_common_config preferences, the
 * activity lifecycle log, the channel chosen for toutiao, and a level event stored in Umeng's
 * local database. Each test gets a fresh Application, but Umeng's init flags are static.
 * newProcess therefore clears them after every test, and also before each re-initialisation inside
 * umengChannel.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.youmeng.statistics.YouMeng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Must equal the manifest's umeng_appkey, because the first test expects Umeng's saved appkey
     * to be this value after the start.
     */
    private static final String APPKEY = "5fd48005f0732f540d5f3ef1";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Umeng initialises once a process; each test's app starts as in a new process. */
    @After
    public void newProcess() {
        UMConfigure.isInit = false;
        ReflectionHelpers.setStaticField(UMConfigure.class, "preInitComplete", false);
    }

    private String umengConfig(String key) {
        // Mode 0 is MODE_PRIVATE; the tests read Umeng's saved appkey and channel from this
        // preferences file.
        return app.getSharedPreferences("umeng_common_config", 0).getString(key, null);
    }

    /**
     * Builds a YouMeng the way JNIHelper.doApplication does, with setConfig before init, but with
     * APPKEY and the given context, so a wrapped context can change the package path Umeng sees.
     */
    private static YouMeng startedYouMeng(Context context) {
        YouMeng youMeng = new YouMeng();
        StatisticsConfig config = new StatisticsConfig();
        config.id = APPKEY;
        youMeng.setConfig(config);
        youMeng.init(context, null);
        return youMeng;
    }

    @Test
    public void startReadsTheManifestAndInitialisesUmeng() {
        // Index 0 is the first message under that tag, logged during MyApplication's start.
        assertEquals("MyApplication onCreate #app_id=10001 #channel=mi",
                ShadowLog.getLogsForTag("MyApplication").get(0).msg);
        assertSame(app, MyApplication.myApplication);
        assertEquals(APPKEY, umengConfig("appkey"));
        assertEquals("mi", umengConfig("channel"));
    }

    @Test
    public void activityLifecycleIsLoggedOnceEachUnderItsOwnName() {
        Robolectric.buildActivity(Activity.class).create().start().resume().pause()
                .saveInstanceState(new Bundle()).stop().destroy();
        String[] events = {"Created", "Started", "Resumed", "Paused", "SaveInstanceState", "Stopped", "Destroyed"};
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ActivityLifecycleCallbacks");
        // The equal sizes prove each callback is logged exactly once and in this order.
        assertEquals(events.length, logs.size());
        for (int i = 0; i < events.length; i++) {
            ShadowLog.LogItem item = logs.get(i);
            assertEquals(Log.WARN, item.type);
            // trim ignores whitespace around the message; the name logged is the Activity's class
            // name.
            assertEquals("onActivity" + events[i] + ">>#activityName=android.app.Activity", item.msg.trim());
        }
    }

    /** The channel that a fresh Umeng gets through YouMeng for this local channel and APK. */
    private String umengChannel(String channel, String apkComment) throws Exception {
        // Writes the local channel into the shadow PackageManager's meta-data for this package,
        // where manifest lookups read it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("channel", channel);
        File apk = File.createTempFile("app", ".apk");
        // The single entry makes the file a valid zip that carries the comment; a null comment
        // writes none.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.setComment(apkComment);
            zip.putNextEntry(new ZipEntry("classes.dex"));
        }
        // Clears Umeng's init flags so that this init reads the channel again instead of keeping
        // the last call's value.
        newProcess();
        // Only getPackageCodePath is overridden, which points HumeSDK at the temp APK; everything
        // else goes to app.
        startedYouMeng(new ContextWrapper(app) {
            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        });
        return umengConfig("channel");
    }

    @Test
    public void toutiaoTakesTheApkChannelOrItsOwnNameAndOthersTheLocalChannel() throws Exception {
        // The worked cases: toutiao with APK comment toutiao_store gives the APK value; toutiao
        // with no comment falls back to toutiao; any other channel ignores the APK.
        assertEquals("toutiao_store", umengChannel("toutiao", "toutiao_store"));
        assertEquals("toutiao", umengChannel("toutiao", null));
        assertEquals("xiaomi", umengChannel("xiaomi", "toutiao_store"));
    }

    @Test
    public void levelEventReachesUmeng() throws Exception {
        // setup runs create, start and resume, among others, so the pause below ends a resumed
        // activity.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        startedYouMeng(app).eventLevel(3, LevelStatus.SUCCESS);
        activity.pause();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ua.db").getPath(), null, 0);
        long count = 0;
        // Polls up to 50 times, 100 ms apart, about 5 seconds in all, because the row appears
        // asynchronously; it stops once a row is found.
        for (int i = 0; i < 50 && count == 0; i++, Thread.sleep(100)) {
            // Counts rows in table __et whose __e column is the level event name
            // um_plus_game_level.
            count = DatabaseUtils.queryNumEntries(db, "__et", "__e = ?", new String[]{"um_plus_game_level"});
        }
        db.close();
        assertEquals(1, count);
    }
}
