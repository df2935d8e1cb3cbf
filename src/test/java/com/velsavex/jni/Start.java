/*
 * Asserts nothing, so the test passes only if no lifecycle step or application hook throws; the
 * activity's lifecycle runs before the process hooks.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start: Robolectric creates MyApplication from the manifest; this moves an
 * Activity through its lifecycle and sends the app its process hooks, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class);
        activity.create().start().resume().pause().stop().destroy();
        // The cast holds only while the manifest names MyApplication; otherwise it throws
        // ClassCastException.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onLowMemory();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // Passes a copy of the current configuration, so the hook gets an equal but separate
        // object.
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        app.onTerminate();
    }
}
