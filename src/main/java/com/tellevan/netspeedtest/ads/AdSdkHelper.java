/*
 * Runs the one-time setup of the ad SDK and guards access to its manager behind a static flag.
 * init must run before getAdManager, which throws until it has; AdManager.initAds is the caller
 * here.
 */
package com.tellevan.netspeedtest.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class AdSdkHelper {
    /**
     * Set as soon as TTAdSdk.init is called, not in its success callback, so getAdManager neither
     * waits for nor checks the init result.
     */
    private static boolean initialized = false;
    public static TTAdManager getAdManager(){
        if (!initialized){
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();

    }

    public static void init(Context context){
        initSdk(context);
    }

    private static void initSdk(Context context){
        // Repeated init calls do nothing once the flag is set.
        if (!initialized){
            TTAdSdk.init(context,buildConfig(context),new TTAdSdk.InitCallback(){

                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String message) {

                }
            });
            initialized = true;
        }
    }

    private static TTAdConfig buildConfig(Context context){
        // Ads use a TextureView and a dark title bar, may show notifications and pages over the
        // lock screen, run in debug mode in a single process, and allow direct downloads on Wi-Fi
        // or 3G.
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .appName("网速测试专家")
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    // The custom controller withholds device data: no IMEI, no phone-state access,
                    // no location provider and no location use.
                    @Override
                    public String getDevImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }



                    @Override
                    public LocationProvider getTTLocation() {
                        return null;
                    }


                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }
                })
                .build();
    }
}
