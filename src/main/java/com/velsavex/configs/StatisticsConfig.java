/*
 * JNIHelper.doApplication fills id from umeng_appkey meta-data, leaving null when absent.
 */
package com.velsavex.configs;

/**
 * Settings of one statistics backend; for Umeng, id is the appkey.
 */
public class StatisticsConfig {
    public String id;
}
