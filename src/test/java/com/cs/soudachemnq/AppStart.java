/*
 * Runs the app's launch path under Robolectric and prints what a user would see instead of
 * asserting. Every activity after the first comes from the intent the previous one started, read
 * back through its shadow, so the steps must run in this order.
 */
package com.cs.soudachemnq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.midemex.agreement_library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host: launches the manifest's launcher activity as
 * Android would and prints the screen. -Dlink=user|privacy taps that link and comes back;
 * -Dagree=true taps agree, starts the next activity, then starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity consent = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
        TextView content = consent.findViewById(R.id.agreement_dialog_content);
        View root = ((ViewGroup) consent.findViewById(android.R.id.content)).getChildAt(0);
        // An opaque white background prints as light and any other colour as dark; the cast
        // expects the root view's background to be a ColorDrawable.
        int background = ((ColorDrawable) root.getBackground()).getColor();
        System.out.println("layout: " + (background == 0xFFFFFFFF ? "light" : "dark")
                + String.format(" (background #%08X)", background));
        System.out.println("screen text:\n" + content.getText());

        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            Spanned text = (Spanned) content.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            // The consent text's clickable spans are taken in order: index 1 for privacy, index 0
            // for any other non-empty value such as user.
            links["privacy".equals(link) ? 1 : 0].onClick(content);
            Activity page = start(shadowOf(consent).getNextStartedActivity());
            WebView webView = page.findViewById(R.id.web_view);
            System.out.println("title: " + ((TextView) page.findViewById(R.id.web_view_title)).getText()
                    + ", page: " + shadowOf(webView).getLastLoadedUrl());
            // Back must finish the page, which the printed isFinishing shows.
            page.onBackPressed();
            System.out.println("back: page closed = " + page.isFinishing());
        }

        if (Boolean.getBoolean("agree")) {
            consent.getWindow().getDecorView().findViewWithTag("agreement_dialog_agree").performClick();
            System.out.println("agreed, consent screen finishing = " + consent.isFinishing());
            start(shadowOf(consent).getNextStartedActivity());
            System.out.println("started again:");
            // A launch after agreeing is expected to finish the consent activity at once and start
            // the next one; isFinishing reports this, and the started intent is then followed.
            Activity again = start(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
            System.out.println("went straight on = " + again.isFinishing());
            start(shadowOf(again).getNextStartedActivity());
        }
    }

    /** Starts the activity that the intent names, as Android would, and prints which it is. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded by name and taken through create, start and resume by
        // setup, with the intent as its launch intent.
        String name = intent.getComponent().getClassName();
        System.out.println("started: " + name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
