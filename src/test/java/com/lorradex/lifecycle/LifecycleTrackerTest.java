/*
 * Checks that LifecycleTracker, registered as the application's activity lifecycle callbacks,
 * reports foreground when an activity starts and background when it stops, and tracks the current
 * activity.
 */
package com.lorradex.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTrackerTest {

    @Test
    public void reportsForegroundAndBackgroundOverAnActivitysStartAndStop() {
        LifecycleTracker tracker = new LifecycleTracker();
        List<String> events = new ArrayList<>();
        tracker.setListener(new LifecycleTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        });
        // Registration comes after setListener and before the activity is built, so the tracker
        // sees the start and its listener is in place to report it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(tracker.getBackground());
        assertSame(controller.get(), tracker.getCurrentActivity());
        // pause then stop: the background event is expected only after stop, with exactly one
        // foreground event before it.
        controller.pause().stop();

        assertTrue(tracker.getBackground());
        assertEquals(List.of("foreground", "background"), events);
    }
}
