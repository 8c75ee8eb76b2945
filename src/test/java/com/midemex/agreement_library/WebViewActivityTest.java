/*
 * Robolectric tests for WebViewActivity, built directly from an intent that carries a "title" and
 * an asset "url". They check that an empty title hides the title bar and that onCancel finishes
 * the screen. They also check that the back key first walks the WebView history instead of
 * closing.
 */
package com.midemex.agreement_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Every test loads the same local asset. Only the title varies.
     */
    private static WebViewActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", "file:///android_asset/user_agreement.html");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void emptyTitleHidesTheTitleBarAndCancelCloses() {
        WebViewActivity page = open("");
        // An empty title string hides the title bar with GONE.
        assertEquals(View.GONE, page.findViewById(R.id.web_view_title).getVisibility());
        // onCancel accepts a null view.
        page.onCancel(null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        WebViewActivity page = open("用户协议");
        WebView webView = page.findViewById(R.id.web_view);
        // Makes the WebView report that it has history, so the back key should go back a page.
        shadowOf(webView).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true, consuming the key. It calls goBack exactly once and leaves the
        // activity running.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }
}
