// Stand-in for the ad SDK's splash ad: a blank view that times out after a 3 s countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private static final int TYPE = 3; // landing page, not a download
    private final View view;

    TTSplashAd(Context context) {
        view = new View(context);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * This is always 3 here, whereas the SDK reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return TYPE;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        // This fires onAdShow as soon as the listener is set, not when the view appears on screen
        // as in the SDK.
        listener.onAdShow(view, TYPE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, 3000);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // the blank ad has nothing to download
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }
}
