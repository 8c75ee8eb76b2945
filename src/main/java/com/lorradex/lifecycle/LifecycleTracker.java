/*
 * Tracks whether any of the app's activities is visible by counting started activities, and
 * reports foreground and background changes to one optional listener. Start and stop callbacks
 * move the shared count and the static isBackground flag. Resume records the latest resumed
 * activity so other code can fetch it through getCurrentActivity.
 */
package com.lorradex.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorradex.meta.TypeTag;

import java.lang.ref.WeakReference;

@TypeTag(
        values = {
                0,
                1,
                1378,
                3
        }
)
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    // Weak, so a finished activity can still be collected; it stays null until the first resume.
    public volatile WeakReference<Activity> currentActivityRef;

    // Static, so every tracker instance reads and writes one shared flag.
    public static volatile boolean isBackground = false;
    public ForegroundListener listener;
    public int startedCount = 0;


    public Boolean getBackground() {
        return isBackground;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 当前Activity从后台切到前台时回调
        startedCount++;
        // Any start clears the background flag, and the listener is told on each start, including
        // a move between two of the app's own activities, not only on return from the background.
        isBackground = false;
        if (listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Replaced on every resume, so it points at the most recently resumed activity.
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 只有所有Activity全部被stop后，才进入后台状态
        if (--startedCount == 0) {
            // Example: A starts (1), B starts (2), A stops (1), so the app is not yet in the
            // background; B stops (0), so the flag is set and onBackground fires once.
            isBackground = true;
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
   // Null when nothing has resumed yet or the activity has been collected.
   public Activity getCurrentActivity() {
        return currentActivityRef == null ? null : currentActivityRef.get();
    }
}
