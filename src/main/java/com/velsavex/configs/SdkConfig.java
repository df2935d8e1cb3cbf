/*
 * JNIHelper.getSdkConfig fills this; a field is null where its meta-data key is absent.
 */
package com.velsavex.configs;

/**
 * The SDK settings read from the local config.
 */
public class SdkConfig {
    public String adName;
    public String channel;
}
