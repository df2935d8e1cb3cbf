/*
 * Forwards an activity's resume and pause to MobclickAgent for Umeng's session statistics; the
 * constructor ignores its Context argument.
 */
package com.velsavex.youmeng.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng session: resume and pause reach MobclickAgent.
 */
public class UM {

    public UM(Context app) {
    }

    public void doResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void doPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
