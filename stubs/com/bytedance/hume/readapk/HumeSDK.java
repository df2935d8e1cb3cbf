/*
 * Stand-in for HumeSDK, which no registry serves: reads the channel written into the installed
 * APK. Here the APK's zip comment stands for the packager's entry.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {

    /** The channel, or null where the APK has none or can't be read. */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
