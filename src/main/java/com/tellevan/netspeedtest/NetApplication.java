/*
 * Sets up the process at startup: installs multidex, pre-initialises analytics, configures the
 * shared image loader and, once the "firstRule" preference is true, completes analytics init and
 * starts ads after a fixed date. The same object receives every activity's start and stop
 * callbacks and keeps static counters, from which isForeground and isAppInBackground report
 * whether any activity is visible. All state is static, so callers need no reference to the
 * application.
 */
package com.tellevan.netspeedtest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tellevan.netspeedtest.ads.AdManager;
import com.tellevan.netspeedtest.util.DateUtils;
import com.tellevan.netspeedtest.util.PrefsUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

public class NetApplication extends Application implements Application.ActivityLifecycleCallbacks {

    // started and stopped activity counts; equal counts mean no activity is visible
    private static int startedCount = 0;

    /**
     * Set by the first start while the counts are level, and cleared by the stop that levels them
     * again.
     */
    private static boolean foreground = false;

    private static ImageLoader imageLoader = null;

    private static int stoppedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        startedCount = 0;
        stoppedCount = 0;
        String name = Build.BRAND;
        // Pre-init runs on every launch with the device brand as the channel; full init waits for
        // the preference below.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", name);
        initImageLoader(this);
        // Defaults to false, so neither full analytics nor ads start until something stores true
        // under this key.
        boolean result = PrefsUtils.get(this, "NFC_data", "firstRule", false);
        if (result) {
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", name, UMConfigure.DEVICE_TYPE_PHONE, "");
            long adTime = DateUtils.parseToUnixTime("yyyy-MM-dd", "2023-06-18");
            long currentTime = System.currentTimeMillis();
            // parseToUnixTime gives seconds, hence the multiply by 1000 before comparing with the
            // millisecond clock; ads start only after that moment.
            boolean isStart = currentTime > adTime * 1000L;
            if (isStart) {
                AdManager.getInstance().initAds(this);
            }
        }

    }

    /**
     * Builds the cache directory, display options and loader config, then hands the config to
     * ImageLoader.getInstance(). onCreate calls this once at startup.
     */
    public static void initImageLoader(Context context){
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,"wanbu/imageloader");
        // RGB_565 takes two bytes per pixel instead of four, and IN_SAMPLE_INT decodes at a
        // reduced integer sample size, so both cut bitmap memory.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(false).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(defaultOptions)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .memoryCache(new WeakMemoryCache())
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .threadPoolSize(2).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Caches the library singleton on first call; its configuration comes only from
     * initImageLoader, which onCreate runs before any activity exists.
     */
    public static ImageLoader getImageLoader(){
        if (imageLoader == null){
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load for the setup
        // that follows.
        android.support.multidex.MultiDex.install(base);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tested before incrementing: level counts mean this is the first visible activity, so
        // (0,0) sets foreground and then becomes (1,0).
        if (noActivityStarted()) {
            foreground = true;
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Incremented first so the last stop levels the counts: after A and B start the counts are
        // (2,0); A stopping gives (2,1) and the app stays foreground; B stopping gives (2,2) and
        // clears it.
        stoppedCount++;
        if (isAppInBackground()) {
            foreground = false;
        }
    }

    private static boolean noActivityStarted() {
        return startedCount == stoppedCount;
    }

    public static boolean isForeground() {
        return foreground;
    }


    /**
     * Same test as noActivityStarted, so it is also true before any activity has started, when
     * both counts are zero.
     */
    public static boolean isAppInBackground(){
        return startedCount == stoppedCount;
    }
}
