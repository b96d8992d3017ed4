/*
 * Shows a splash ad before opening MainActivity and preloads reward video ads, all through one
 * process-wide instance. startSplash decides by date whether to request a splash ad or just wait
 * two seconds. Error, timeout, skip, countdown end and an unusable ad view each end in
 * goToMainActivity, which opens MainActivity and finishes the splash activity. The reward loaders
 * store the last loaded ad and flags for other code to read. The activity field set by startSplash
 * is shared by the splash callbacks and splashHandler, and each load call replaces adNative.
 */
package com.tellevan.netspeedtest.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tellevan.netspeedtest.activity.MainActivity;
import com.tellevan.netspeedtest.util.DateUtils;
import com.tellevan.netspeedtest.util.PrefsUtils;

public class AdManager {

    /**
     * Cleared when an ad arrives and set once its video is cached, so it is true only for the
     * stored rewardVideoAd.
     */
    public boolean rewardVideoCached = false;
    /**
     * Set by the reward ad's download listener: true on the first progress callback, false when
     * the download is idle.
     */
    public boolean downloadActive = false;
    /**
     * Splash activity saved by startSplash; the splash callbacks and splashHandler read it, so
     * they rely on startSplash having run first.
     */
    private Activity activity;
    public boolean splashShown;
    /**
     * Shared by splash and reward requests; each request creates a new one and overwrites this
     * field.
     */
    public TTAdNative adNative;
    private AdManager(){}
    /**
     * Holder idiom: the instance is created when SingletonHolder is first touched, which class
     * loading does once and thread-safely.
     */
    public static final AdManager getInstance(){
        return SingletonHolder.instance;
    }
    /**
     * The SDK must be initialised first, because loadRewardVideo calls getAdManager, which throws
     * otherwise.
     */
    public void initAds(Context context){
        AdSdkHelper.init(context);
        String rewardAdCodeId = "YOUR_REWARD_VIDEO_CODE_ID";
        loadRewardVideo(rewardAdCodeId,context);
    }

    private static class SingletonHolder{
        private static final AdManager instance = new AdManager();
    }

    /**
     * timeDate is parsed as yyyy-MM-dd into seconds and multiplied by 1000 to compare with the
     * millisecond clock. Before that moment no ad is requested: the layout is hidden and
     * MainActivity opens after 2000 ms.
     */
    public void startSplash(Context context,String timeDate, FrameLayout layout, Activity activity){
        this.activity = activity;
        long adTime = DateUtils.parseToUnixTime("yyyy-MM-dd", timeDate);
        long currentTime = System.currentTimeMillis();
        boolean isStart = currentTime > adTime * 1000L;
        if (isStart){
            // Stores this preference flag before the request is made, whatever its outcome.
            PrefsUtils.put(context, "label_data", "loadSplashAd", true);
            layout.setVisibility(View.VISIBLE);
            adNative = AdSdkHelper.getAdManager().createAdNative(context);
            requestSplashAd(layout);
        }else {
            layout.setVisibility(View.GONE);
            // The handler ignores the message code 1; any message it receives opens MainActivity.
            splashHandler.sendEmptyMessageDelayed(1, 2 * 1000L);
        }
    }

    private void requestSplashAd(FrameLayout layout) {
        String adId = "YOUR_SPLASH_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The trailing 5000 is passed as the load timeout in milliseconds, and running out of it
        // leads to onTimeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                Log.d("ADManager",String.valueOf(message));
                goToMainActivity(layout,activity);
            }

            @Override
            public void onTimeout() {
                Log.d("ADManager","开屏广告加载超时");
                goToMainActivity(layout,activity);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("ADManager","开屏广告请求成功");
                // A null ad returns here without attaching a view or navigating.
                if (ad == null){
                    return;
                }
                Log.d("ADManager","ad.getInteractionType() = " +ad.getInteractionType());
                View view = ad.getSplashView();
                // The ad view is attached only if there is a view and a layout and the splash
                // activity is not finishing; otherwise it moves on to MainActivity at once.
                if (view != null && layout != null && !activity.isFinishing()){
                    layout.removeAllViews();
                    layout.addView(view);
                }else {
                    goToMainActivity(layout,activity);
                }
                // Skip and countdown end both leave the splash screen; click and show only log.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("ADManager","onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("ADManager","onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("ADManager","onAdSkip");
                        goToMainActivity(layout,activity);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("ADManager","开屏广告倒计时结束");
                        goToMainActivity(layout,activity);
                    }
                });
                // Download tracking is added only for ads that download an app, and this listener
                // only logs state.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so download progress is logged once rather than on
                        // every progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                            Log.d("ADManager","未下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Log.d("ADManager","下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("ADManager","下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("ADManager","下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d("ADManager","下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d("ADManager","安装完成...");
                        }
                    });
                }
            }
        }, 5000);
    }

    /**
     * Bound to the main looper, so startActivity runs on the UI thread. Unlike goToMainActivity,
     * it neither finishes the splash activity nor clears a layout.
     */
    public Handler splashHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mainStarted = true;
            activity.startActivity(new Intent(activity,MainActivity.class));
        }
    };

    /**
     * Set to true by both routes into MainActivity; nothing here resets it.
     */
    public boolean mainStarted = false;

    /**
     * The activity parameter shadows the field. Starting MainActivity and then finishing the
     * splash activity takes the splash screen off the back stack, and removing the layout's
     * children drops the ad view.
     */
    public void goToMainActivity(FrameLayout layout,Activity activity){
        mainStarted = true;
        activity.startActivity(new Intent(activity, MainActivity.class));
        if (layout != null) {
            layout.removeAllViews();
        }
        activity.finish();
    }

    /**
     * Last reward ad delivered by either loader; each successful load replaces it.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * Requests a vertical reward ad with a 500 by 500 express view size. Results arrive
     * asynchronously and only change fields: onRewardVideoAdLoad stores the ad and clears
     * rewardVideoCached, and the later cached callback sets it again.
     */
    public void loadRewardVideo(String adCodeId,Context context){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setExpressViewAcceptedSize(500.0f,500.0f)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative = AdSdkHelper.getAdManager().createAdNative(context);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ADManager", "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("ADManager", "Callback --> onRewardVideoCached");
                rewardVideoCached = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("ADManager", "Callback --> onRewardVideoAdLoad");
                // Reset here because a new ad's video is not cached yet; onRewardVideoCached sets
                // it once it is.
                rewardVideoCached = false;
                rewardVideoAd = ad;
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }

            // This variant, which carries the ad, does nothing, so rewardVideoCached changes only
            // in the no-argument variant above.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });

    }

    /**
     * Same flow and flag handling as loadRewardVideo, but the slot carries only the code ID, with
     * no size or orientation.
     */
    public void loadDefaultRewardVideo(Context context){
        String adId = "YOUR_REWARD_VIDEO_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .build();
        adNative = AdSdkHelper.getAdManager().createAdNative(context);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ADManager", "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("ADManager", "Callback --> onRewardVideoCached");
                rewardVideoCached = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("ADManager", "Callback --> onRewardVideoAdLoad");
                rewardVideoCached = false;
                rewardVideoAd = ad;
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }
}
