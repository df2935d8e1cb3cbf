/*
 * An empty interface; JNIHelper.doApplication passes null for it to IStatistics.init.
 */
package com.velsavex.sdk;

public interface ILoginListeners {
}
