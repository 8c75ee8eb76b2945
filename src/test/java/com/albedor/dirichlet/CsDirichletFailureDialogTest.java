/*
 * Checks under Robolectric that CsDirichletFailureDialog shows an AlertDialog with the given
 * message only while the Unity activity has window focus. A second show replaces the first dialog,
 * dismiss closes the current one, and a null message shows nothing.
 */
package com.albedor.dirichlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CsDirichletFailureDialogTest {

    /**
     * Idling the main looper runs any work that show posted to it before the latest dialog is
     * read, so the result is null when no dialog was made.
     */
    private static AlertDialog showAndIdle(String message) {
        CsDirichletFailureDialog.show(message);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void showsOnceReplacesAndDismisses() {
        // windowFocusChanged(true) gives the activity the focus that show needs; the second test
        // shows that without focus nothing appears.
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup().windowFocusChanged(true);
        AlertDialog first = showAndIdle("timeout");
        assertTrue(first.isShowing());
        assertEquals("timeout", shadowOf(first).getMessage().toString());
        // As on a device, the shown dialog takes the window focus from the activity.
        controller.windowFocusChanged(false);

        AlertDialog second = showAndIdle("no fill");
        // The earlier dialog must be closed once the new message is shown.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("no fill", shadowOf(second).getMessage().toString());

        CsDirichletFailureDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void nothingShownForANullMessageOrAnUnfocusedActivity() {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup().windowFocusChanged(true);
        assertNull(showAndIdle(null));
        controller.windowFocusChanged(false);
        assertNull(showAndIdle("timeout"));
    }
}
