/*
 * Shows a page whose title, address and content type come in as intent extras. initWebView
 * configures the WebView and sets a client that dismisses the loading dialog when a page finishes,
 * fails or hits a certificate error. The same client keeps http and https links inside the view
 * and hands every other scheme to the system. For type 0 the page loads only while a network is
 * connected, and otherwise a no-network message replaces the view. Any other type loads at once,
 * without the check or the dialog.
 */
package com.tellevan.netspeedtest.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.base.BaseActivity;
import com.tellevan.netspeedtest.util.NetworkUtils;
import com.tellevan.netspeedtest.widget.LoadingDialog;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView noNetView;
    private WebView webView;
    private ImageView backButton;
    private LoadingDialog loadingDialog;
    /**
     * It starts empty, but getStringExtra returns null when the url extra is absent, and that null
     * replaces the empty value.
     */
    private String url = "";/*传递过来的网页地址*/
    /**
     * Defaults to 0 when the extra is missing, which selects the path with the network check.
     */
    private int contentType;/*内容类型*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        applyStatusBarHeight(R.id.tv_status_bar, Color.TRANSPARENT);
        titleView = findViewById(R.id.tv_title);
        noNetView = findViewById(R.id.tv_no_net);
        backButton = findViewById(R.id.iv_back);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        backButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            titleView.setText(title);
            url = intent.getStringExtra("url");
            contentType = intent.getIntExtra("type", 0);
        }
        // Looked up after the extras are read, because initWebView uses url and contentType
        // straight away.
        webView = findViewById(R.id.webview);
        initWebView();
    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Geolocation data goes into an app-private directory, which getDir creates if it does not
        // exist.
        webSetting.setGeolocationDatabasePath(getDir("database", MODE_PRIVATE).getPath());
        webSetting.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // http/https 链接在当前 WebView 中加载，其他协议交给系统处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // An address such as tel: or mailto: takes the else branch and goes to another
                    // app.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // If no app handles the scheme, startActivity throws, and returning false lets
                    // the WebView try to load the address itself.
                    return false;
                }
                // Returning true tells the WebView that this code has already handled the load.
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        // Page scripts can reach the bridge object under the name control.
        webView.addJavascriptInterface(new JsControlBridge(), "control");
        // The loading dialog is shown only on this path, so only type 0 pages are covered by it
        // while loading.
        if (contentType == 0) {
            if (NetworkUtils.isNetworkConnected(context)) {
                loadingDialog.show();
                webView.loadUrl(url);
                noNetView.setVisibility(View.GONE);
            } else {
                noNetView.setVisibility(View.VISIBLE);
                // With the WebView hidden, only the no-network message stays on screen.
                webView.setVisibility(View.GONE);
            }
        } else {
            webView.loadUrl(url);
            noNetView.setVisibility(View.GONE);
        }
    }

    public class JsControlBridge {

    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener, and tapping it closes the
        // page.
        if (v.getId() == R.id.iv_back) finish();
    }


}
