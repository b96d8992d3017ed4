/*
 * Opens the About tab of the main screen and clicks each row in turn. For each row it checks which
 * screen the intent targets, builds that screen from the same intent, and checks that its back
 * button finishes it. The two web rows must also carry type 1 and an asset URL, show the matching
 * title and load that URL. The feedback screen's send button is checked last.
 */
package com.tellevan.netspeedtest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.activity.CompanyInfoActivity;
import com.tellevan.netspeedtest.activity.MainActivity;
import com.tellevan.netspeedtest.activity.OpinBackActivity;
import com.tellevan.netspeedtest.activity.UseHelpActivity;
import com.tellevan.netspeedtest.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void rowsOpenTheirScreensAndBackCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the pending fragment transaction so the row views exist before they are
        // clicked.
        main.findViewById(R.id.rb_company_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // rows and screens line up by index. pages and titles hold values only at indexes 1 and 2,
        // the two web rows, and are read only there.
        int[] rows = {R.id.rl_comp, R.id.rl_yinsi, R.id.rl_fuwu, R.id.rl_opin, R.id.rl_help};
        Class<?>[] screens = {CompanyInfoActivity.class, WebViewActivity.class, WebViewActivity.class,
                OpinBackActivity.class, UseHelpActivity.class};
        String[] pages = {null, "ys.html", "yh.html"};
        String[] titles = {null, "隐私政策", "服务协议"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each row's click is checked
            // on its own.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup().get();
            if (i == 1 || i == 2) {
                assertEquals(1, intent.getIntExtra("type", 0));
                assertEquals("file:///android_asset/" + pages[i], intent.getStringExtra("url"));
                assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
                assertEquals(intent.getStringExtra("url"), shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
            }
            // Every screen must give its status bar spacer a positive height.
            assertTrue(screen.findViewById(R.id.tv_status_bar).getLayoutParams().height > 0);
            screen.findViewById(R.id.iv_back).performClick();
            assertTrue(screen.isFinishing());
        }
        // Built directly, without going through the About row; sending must show the thanks toast
        // and finish the screen.
        Activity opin = Robolectric.buildActivity(OpinBackActivity.class).setup().get();
        opin.findViewById(R.id.btn_send).performClick();
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertTrue(opin.isFinishing());
    }
}
