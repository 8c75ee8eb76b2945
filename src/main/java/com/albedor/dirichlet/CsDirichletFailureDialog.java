package com.albedor.dirichlet;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;

/**
 * Shows at most one initialization-failure dialog, on the main thread only. The dialog is held
 * weakly, through this single static field.
 */
public final class CsDirichletFailureDialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<AlertDialog> dialog;

    private CsDirichletFailureDialog() {}

    public static void show(final String message) {
        MAIN.post(() -> {
            // Any earlier dialog is dismissed first, so a repeated show replaces it instead of
            // stacking another. That dialog held the window focus, so the replacement does not
            // wait for the activity to regain it.
            boolean replacing = dialog != null && dialog.get() != null;
            clear();
            tryShow(message, replacing);
        });
    }

    public static void dismiss() {
        MAIN.post(CsDirichletFailureDialog::clear);
    }

    private static void tryShow(String message, boolean replacing) {
        Activity activity = UnityPlayer.currentActivity;
        // A null message, or an activity that is finishing, destroyed or unfocused (unless our own
        // dialog had the focus), silently shows nothing.
        if (message == null || activity == null || activity.isFinishing()
                || activity.isDestroyed() || (!replacing && !activity.hasWindowFocus())) {
            return;
        }
        try {
            AlertDialog current = new AlertDialog.Builder(activity)
                    .setTitle("广告服务初始化失败")
                    .setMessage(message)
                    .setPositiveButton("确定", (ignored, which) -> {
                    })
                    .setCancelable(false)
                    .create();
            dialog = new WeakReference<>(current);
            current.setOnDismissListener((ignored) -> {
                // Resets only if the field still points to this dialog, so a late dismiss of an
                // older dialog cannot drop a newer one.
                if (dialog != null && dialog.get() == current) {
                    dialog = null;
                }
            });
            current.show();
        } catch (RuntimeException error) {
            Log.w("CsDirichlet", "Initialization failure dialog skipped", error);
            clear();
        }
    }

    private static void clear() {
        AlertDialog current = dialog == null ? null : dialog.get();
        dialog = null;
        if (current != null) {
            // The listener is detached first, so dismissing here does not re-enter the identity
            // check above.
            current.setOnDismissListener(null);
            try {
                current.dismiss();
            } catch (RuntimeException error) {
                Log.w("CsDirichlet", "Failure dialog window already detached", error);
            }
        }
    }
}
