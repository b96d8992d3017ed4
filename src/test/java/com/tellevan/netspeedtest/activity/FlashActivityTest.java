/*
 * Drives the consent and splash flow of FlashActivity from the launch intent. reset clears the
 * static state the flow leaves behind: the activity stack, the ad SDK's initialized flag and
 * AdManager's reward video ad. Agreeing stores consent in "NFC_data", starts the ads, shows the
 * splash and moves to the main screen within 3 seconds. Disagreeing finishes every stacked
 * activity and stores nothing. Restarting the app after consent skips the dialog. A restart from
 * the background reopens the splash, unless another app screen is visible.
 */
package com.tellevan.netspeedtest.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.NetApplication;
import com.tellevan.netspeedtest.ads.AdManager;
import com.tellevan.netspeedtest.ads.AdSdkHelper;
import com.tellevan.netspeedtest.base.BaseActivity;
import com.tellevan.netspeedtest.widget.AgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // The stack and the ad state are static, so without clearing them one launch would see the
        // previous one's activities and ads.
        BaseActivity.activityStack.clear();
        ReflectionHelpers.setStaticField(AdSdkHelper.class, "initialized", false);
        AdManager.getInstance().rewardVideoAd = null;
    }

    private ActivityController<FlashActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<FlashActivity> c = Robolectric.buildActivity(FlashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("NFC_data", 0);
    }

    private Intent next() {
        // Read from the application's shadow, so starts made from any context, including the
        // dialog's spans, are seen.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void agreeStoresConsentAndSplashLeadsToMain_laterLaunchSkipsDialog() {
        FlashActivity a = launch().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AgreementDialog && d.isShowing());
        // No ad is loaded before the user has agreed.
        assertNull(AdManager.getInstance().rewardVideoAd);
        TextView content = (TextView) d.findViewById(R.id.tv_agreement_content);
        Spanned text = (Spanned) content.getText();
        // The spans are expected in text order, privacy policy first and then user agreement. Each
        // must open WebViewActivity with its title, its asset page and type 1.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        int[] titles = {R.string.agreement_privacy, R.string.agreement_user};
        String[] pages = {"ys", "yh"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(content);
            Intent web = next();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(app.getString(titles[i]), web.getStringExtra("title"));
            assertEquals("file:///android_asset/" + pages[i] + ".html", web.getStringExtra("url"));
            assertEquals(1, web.getIntExtra("type", 0));
        }

        d.findViewById(R.id.tv_agree).performClick();
        assertFalse(d.isShowing());
        // The start day is stored as a four-digit year with month and day written without leading
        // zeros.
        assertTrue(prefs().getString("startDay", "").matches("\\d{4}年[1-9]\\d?月[1-9]\\d?日"));
        assertTrue(prefs().getBoolean("firstRule", false));
        // Agreeing starts the ads at once, so the reward video ad exists before the splash runs.
        assertNotNull(AdManager.getInstance().rewardVideoAd);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the splash container holds exactly one child, and nothing has
        // been started yet.
        assertEquals(1, a.splashContainer.getChildCount());
        assertNull(next());
        // Three seconds of looper time must be enough for the splash to hand over to the main
        // screen and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A later launch: the app, created with firstRule stored, inits the ads; no dialog.
        reset();
        // The application registers itself as lifecycle callbacks in onCreate; unregistering first
        // keeps the second onCreate from adding a duplicate.
        app.unregisterActivityLifecycleCallbacks((NetApplication) app);
        app.onCreate();
        assertNotNull(AdManager.getInstance().rewardVideoAd);
        FlashActivity b = launch().get();
        // The latest dialog is still the one from the first launch, so this launch showed none.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals(1, b.splashContainer.getChildCount());
    }

    @Test
    public void disagreeFinishesEveryActivityAndStoresNothing() {
        FlashActivity a = launch().get();
        // A second activity in the stack shows that disagreeing closes every activity, not just
        // the splash.
        UseHelpActivity other = Robolectric.buildActivity(UseHelpActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(a.isFinishing() && other.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
        assertNull(AdManager.getInstance().rewardVideoAd);
    }

    @Test
    public void returnFromBackgroundReopensSplash_homeIsConsumed() {
        ActivityController<FlashActivity> c = launch();
        // HOME must be consumed, so onKeyDown returns true.
        assertTrue(c.get().onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // Another screen on top: coming back to this one is not a return from the background.
        ActivityController<UseHelpActivity> top = Robolectric.buildActivity(UseHelpActivity.class).setup();
        c.pause().stop();
        c.restart();
        // The splash is not reopened here, since another screen was visible when this one stopped.
        assertNull(next());
        top.pause();
        c.resume();
        top.stop().destroy();
        // Home: nothing visible, so the restart opens the splash.
        c.pause().stop().restart();
        assertEquals(FlashActivity.class.getName(), next().getComponent().getClassName());
        // Back to the consent dialog: it still waits.
        c.resume();
        assertNull(next());
        assertFalse(c.get().isFinishing());
        // Left during the splash: coming back goes on to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        c.pause().stop().restart();
        assertEquals(FlashActivity.class.getName(), next().getComponent().getClassName());
        c.resume();
        // Coming back while the splash was pending goes straight on to the main screen and
        // finishes this activity.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }
}
