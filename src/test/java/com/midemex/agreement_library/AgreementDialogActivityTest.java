/*
 * Robolectric tests for the consent screen that the app launches first. Each launch goes through
 * the package's launcher intent. The stored "agreement" flag in the "mineF" preferences decides
 * the path. With no flag, the dialog shows its text and waits for a click on agree. With the flag
 * set to 1, the activity starts UnityPlayerActivity and finishes at once. The remaining tests
 * cover the dark layout chosen from manifest meta-data, the tick-box image, and the two links that
 * open WebViewActivity.
 */
package com.midemex.agreement_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogActivityTest {

    /**
     * Launches the way the system would. It resolves the package's launcher intent, asserts that
     * it targets AgreementDialogActivity, and drives that activity through setup() so that create,
     * start and resume all run.
     */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AgreementDialogActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementDialogActivity.class, launcher).setup().get();
    }

    /**
     * Reads the consent flag the dialog writes. The default of 0 means no consent has been stored.
     */
    private static int agreementPref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mineF", Context.MODE_PRIVATE)
                .getInt("agreement", 0);
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue. Consecutive calls
     * therefore check successive starts, and a null result fails with an exception rather than a
     * clean assertion.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreeStoresConsentStartsTheGameAndFinishes() {
        Activity activity = launch();
        TextView content = activity.findViewById(R.id.agreement_dialog_content);
        assertTrue(content.getText().toString().contains("《隐私政策》"));
        // Without stored consent, nothing may be started until the user acts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The agree button is located by its view tag rather than by an id, so the lookup starts
        // from the decor view.
        activity.getWindow().getDecorView().findViewWithTag("agreement_dialog_agree").performClick();

        // Agreeing stores 1, which makes the next launch take the path tested in
        // agreedStartGoesStraightOn.
        assertEquals(1, agreementPref());
        assertStarted(activity, UnityPlayerActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedStartGoesStraightOn() {
        // commit() writes synchronously, so the flag is already visible when launch() creates the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("mineF", Context.MODE_PRIVATE)
                .edit().putInt("agreement", 1).commit();
        Activity activity = launch();
        assertStarted(activity, UnityPlayerActivity.class);
        assertTrue(activity.isFinishing());
        // With consent already stored, the dialog text is never filled in and stays empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.agreement_dialog_content)).getText().toString());
    }

    @Test
    public void darkStyleTypePicksTheDarkLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The first launch runs with the default meta-data, which gives the light layout.
        int light = rootBackground(launch());
        // Edits the manifest meta-data in place through the PackageManager shadow. The assertion
        // that follows checks that the change is visible through the normal API before the second
        // launch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AGREEMENT_STYLE_TYPE", "Dark");
        assertEquals("Dark", app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("AGREEMENT_STYLE_TYPE"));
        int dark = rootBackground(launch());
        // Light root background is opaque white (0xFFFFFFFF), and the dark one is 0xFF212121.
        assertEquals(0xFFFFFFFF, light);
        assertEquals(0xFF212121, dark);
    }

    private static int rootBackground(Activity activity) {
        // The first child of android.R.id.content is the root of the inflated layout. The cast
        // assumes that root has a solid-colour background.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    @Test
    public void agreementToolsOpensTheConsentScreen() {
        // A plain Activity serves as host. AgreementTools.init should start the consent screen
        // from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AgreementTools().init(host);
        assertStarted(host, AgreementDialogActivity.class);
    }

    @Test
    public void checkClickTogglesTheTipsImage() {
        Activity activity = launch();
        ImageView tips = activity.findViewById(R.id.agreement_dialog_tips_image);
        // The first click shows the selected image, ic_select_s, and the second click goes back to
        // ic_select_n.
        tips.performClick();
        assertEquals(R.drawable.ic_select_s, shadowOf(tips.getDrawable()).getCreatedFromResId());
        tips.performClick();
        assertEquals(R.drawable.ic_select_n, shadowOf(tips.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linksOpenTheAgreementPages() {
        Activity activity = launch();
        TextView content = activity.findViewById(R.id.agreement_dialog_content);
        Spanned text = (Spanned) content.getText();
        // Exactly two clickable spans, in text order: the user agreement first, then the privacy
        // policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        // The user-agreement title is passed without brackets, while the privacy title at the end
        // keeps them as "《隐私政策》".
        assertEquals("用户协议", user.getStringExtra("title"));
        assertEquals("file:///android_asset/user_agreement.html", user.getStringExtra("url"));
        // Feeds the captured intent into a real WebViewActivity to check that the title bar shows
        // the extra and the WebView loads the asset URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, user).setup().get();
        TextView title = page.findViewById(R.id.web_view_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("用户协议", title.getText().toString());
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        links[1].onClick(content);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        assertEquals("file:///android_asset/privacy_policy.html", privacy.getStringExtra("url"));
    }
}
