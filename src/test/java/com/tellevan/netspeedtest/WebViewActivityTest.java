/*
 * Opens WebViewActivity with a title and a URL and checks both network cases. Online, the page
 * loads, a LoadingDialog shows until onPageFinished, and the WebViewClient sends non-web links to
 * the system while loading https links in place. Offline, the WebView is hidden, the no-network
 * text shows and no dialog is created.
 */
package com.tellevan.netspeedtest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.activity.WebViewActivity;
import com.tellevan.netspeedtest.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "http://127.0.0.1/page.html";

    /**
     * No "type" extra is set here, unlike the asset pages opened from the About screen.
     */
    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "文章").putExtra("url", URL);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void onlineShowsLoadingUntilFinishedAndHandsOtherLinksToSystem() {
        WebViewActivity a = open();
        WebView web = (WebView) a.findViewById(R.id.webview);
        assertEquals("文章", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_net).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing the page must dismiss the loading dialog.
        client.onPageFinished(web, URL);
        assertFalse(dialog.isShowing());
        // A non-web scheme is consumed and handed to the system as an ACTION_VIEW intent carrying
        // the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tel:10086", next.getDataString());
        // An https link is consumed as well but loaded in the same WebView, with no activity
        // started.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://127.0.0.1/b"));
        assertEquals("https://127.0.0.1/b", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsNoNetText() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline when the screen opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebViewActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_net).getVisibility());
        // No dialog is created at all when offline.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
