/*
 * Entry splash screen that gates startup on a stored consent flag. On first run it shows the
 * agreement dialog. Confirming records the start day and the flag, starts analytics and ads, then
 * runs the splash ad, while declining ends the app. Later runs skip the dialog and start the
 * splash ad directly. The shared AdManager's splashShown flag links the lifecycle: onCreate clears
 * it, onStop sets it while the app is in the background, and onResume reads it.
 */
package com.tellevan.netspeedtest.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.NetApplication;
import com.tellevan.netspeedtest.ads.AdManager;
import com.tellevan.netspeedtest.base.BaseActivity;
import com.tellevan.netspeedtest.util.DateUtils;
import com.tellevan.netspeedtest.util.PrefsUtils;
import com.tellevan.netspeedtest.widget.AgreementDialog;
import com.umeng.commonsdk.UMConfigure;

public class FlashActivity extends BaseActivity {
    private AdManager adManager;
    /**
     * Any message posted here opens MainActivity without finishing this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startActivity(new Intent(FlashActivity.this, MainActivity.class));
        }
    };
    public FrameLayout splashContainer;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        context = this;
        splashContainer = findViewById(R.id.splash_container);
        adManager = AdManager.getInstance();
        // Reset on every create so that onResume does not treat a fresh launch as already shown.
        adManager.splashShown = false;
        // firstRule defaults to false, so a missing preference counts as no consent yet and the
        // dialog appears.
        if (!PrefsUtils.get(this, "NFC_data", "firstRule", false)) {
            showPrivacyDialog();
        } else {
            adManager.startSplash(context, "2023-06-18", splashContainer, this);
        }
    }

    private void showPrivacyDialog() {
        AgreementDialog  dialog = new AgreementDialog(context, new AgreementDialog.AgreementListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // The start day is stored as year, month and day in Chinese form, without zero
                // padding.
                String startDay = DateUtils.formatTime("yyyy年M月d日", System.currentTimeMillis());
                PrefsUtils.put(context, "NFC_data", "startDay", startDay);
                PrefsUtils.put(context, "NFC_data", "firstRule", true);
                // The device brand is passed to the analytics SDK as its channel.
                String channel = Build.BRAND;
                UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
                AdManager.getInstance().initAds(context);
                adManager.startSplash(context, "2023-06-18", splashContainer, FlashActivity.this);
            }

            @Override
            public void onCancel(Dialog dialog) {
                // Declining calls finishAll rather than finish, so startup does not continue past
                // the splash.
                finishAll();
            }
        });
        dialog.show();
        // The two bundled asset pages are handed to the dialog after it is shown.
        dialog.setUrls("file:///android_asset/ys.html", "file:///android_asset/yh.html");
    }

    @Override
    protected void onResume() {
        // onStop marks the splash as shown once the app has left the foreground. Resuming after
        // that moves on to the main screen instead of staying here, unless the privacy dialog
        // still waits for consent. This runs before super.onResume.
        if (adManager.splashShown && PrefsUtils.get(this, "NFC_data", "firstRule", false))
            adManager.goToMainActivity(splashContainer, this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only leaving the app marks the splash as shown. Opening another screen of the app on top
        // keeps the app in the foreground and does not.
        if (!NetApplication.isForeground()) adManager.splashShown = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending splash messages so none of them fire after this activity is gone.
        adManager.splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key is swallowed by returning true. Back and every other key get the default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else {
            return (keyCode == KeyEvent.KEYCODE_BACK) ? super.onKeyDown(keyCode, event) : true;
        }
    }
}
