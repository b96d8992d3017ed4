/*
 * Runs a download-based network speed test screen: tapping start downloads a test file through
 * FileDownloader, whose callbacks, together with a SpeedMonitor, post messages to speedHandler,
 * which updates the dial, the progress ring and the result texts. Each speed sample is collected
 * in speedValues. On success the handler computes the peak and the average, appends a SpeedRecord
 * to a JSON list kept in preferences, deletes the downloaded file and sends a broadcast. Depending
 * on the current time, the start tap either downloads directly or first goes through a reward-ad
 * dialog, and the download starts once that ad closes or errors. The screen also shows a carousel
 * that opens articles in WebViewActivity, plus a native express ad placed in adContainer.
 */
package com.tellevan.netspeedtest.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MsgSender.io.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tellevan.netspeedtest.ads.AdManager;
import com.tellevan.netspeedtest.activity.WebViewActivity;
import com.tellevan.netspeedtest.base.BaseFragment;
import com.tellevan.netspeedtest.model.SpeedRecord;
import com.tellevan.netspeedtest.model.TrafficData;
import com.tellevan.netspeedtest.util.DateUtils;
import com.tellevan.netspeedtest.util.DecimalUtils;
import com.tellevan.netspeedtest.util.FileDownloader;
import com.tellevan.netspeedtest.util.NetworkUtils;
import com.tellevan.netspeedtest.util.PrefsUtils;
import com.tellevan.netspeedtest.util.SpeedMonitor;
import com.tellevan.netspeedtest.widget.DashboardView;
import com.tellevan.netspeedtest.widget.DislikeDialog;
import com.tellevan.netspeedtest.widget.RoundProgress;
import com.tellevan.netspeedtest.widget.carousel.CarouselFragment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the start button's click listener and the carousel's image click callback; the testing
 * flag keeps a second download from starting while one runs.
 */
public class SpeedTestFragment extends BaseFragment implements View.OnClickListener, CarouselFragment.OnImageClickListener {
    private static final String TAG = "SpeedTestFragment";

    //测速模块
    private DashboardView dashboardView;
    private CarouselFragment carousel;
    private TextView netTypeText, maxSpeedText, aveSpeedText, speedJumpText, failText, progressText, testText;
    private RelativeLayout startButton;
    private RoundProgress roundProgress;

    /**
     * Built in initViews with a 1000 ms delay and an 800 ms period, started in the download's
     * onStart and stopped on success or failure.
     */
    private SpeedMonitor speedTimer;

    // 记录每次查询到的网速，方便求取最大网速与平均网速
    private List<Float> speedValues = new ArrayList<>();

    // 是否测速中
    private boolean testing = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * callbacks routed through it can touch views. Codes: 0 carries a progress percent as an
     * Integer, 88 builds the success summary, 99 shows failure, and 101010 carries a TrafficData
     * speed sample.
     */
    private Handler speedHandler = new Handler() {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    int progress = (int) msg.obj;
                    roundProgress.setProgress(progress);
                    progressText.setText("测速进度  " + progress + "%");
                    failText.setVisibility(View.GONE);
                    break;
                case 88:
                    // With no samples, max and average both stay 0 and a record is still saved.
                    // Example: samples 2.0, 4.0, 6.0 give max 6.0, sum 12.0 and average 4.0.
                    Float maxSpeedValue = 0f, aveSpeedValue = 0f, sumSpeedValue = 0f;
                    if (speedValues.size() > 0) {
                        maxSpeedValue = Collections.max(speedValues);
                        for (Float value : speedValues) {
                            sumSpeedValue += value;
                        }
                        // The average is rounded half-up to one decimal; a sum of 10.0 over 3
                        // samples gives 3.333…, shown as 3.3.
                        aveSpeedValue = DecimalUtils.round(sumSpeedValue / speedValues.size(), 1, BigDecimal.ROUND_HALF_UP);
                    }
                    failText.setVisibility(View.GONE);
                    netTypeText.setVisibility(View.VISIBLE);
                    maxSpeedText.setVisibility(View.VISIBLE);
                    aveSpeedText.setVisibility(View.VISIBLE);
                    speedJumpText.setVisibility(View.VISIBLE);
                    updateNetType();
                    maxSpeedText.setText("最高网速 : " + maxSpeedValue + " M/s");
                    aveSpeedText.setText("平均网速 : " + aveSpeedValue + " M/s");
                    Gson gson = new Gson();

                    // Records live as a JSON array under key record in the label_data preferences;
                    // each success reads the whole list, appends one entry and rewrites it, so the
                    // list grows with every completed test.
                    String recordjson = PrefsUtils.get(activity, "label_data", "record", "");
                    List<SpeedRecord> list;
                    if (TextUtils.isEmpty(recordjson)) {
                        list = new ArrayList<>();
                    } else {
                        list = gson.fromJson(recordjson, new TypeToken<List<SpeedRecord>>() {
                        }.getType());
                    }
                    SpeedRecord speedRecord = new SpeedRecord();
                    speedRecord.setSpeed(maxSpeedValue);
                    // Fluctuation counts as large when the average is below half the peak: max 6.0
                    // with average 2.5 gives 3.0 > 2.5, so large; with average 3.0 the test 3.0 >
                    // 3.0 is false, so steady.
                    if (maxSpeedValue / 2 > aveSpeedValue) {
                        speedJumpText.setText("网络波动较大");
                    } else {
                        speedJumpText.setText("网络波动平稳");
                    }
                    speedRecord.setMax("最高网速 : " + maxSpeedValue + " M/s");
                    speedRecord.setAverage("平均网速 : " + aveSpeedValue + " M/s");
                    // Stored time has minute precision, formatted from the current clock.
                    speedRecord.setTime(DateUtils.formatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
                    list.add(speedRecord);
                    String speedInfo = gson.toJson(list);
                    PrefsUtils.put(activity, "label_data", "record", speedInfo);
                    //测试完成后删除文件
                    deleteFile(apkPath);
                    // Fires an app-specific broadcast action so other components learn that a test
                    // finished.
                    Intent intent = new Intent("com.tellevan.netspeedtest.downloadok");
                    activity.sendBroadcast(intent);
                    break;
                case 99:
                    // Failure hides the three result lines and shows the failure text; the network
                    // type line keeps whatever it showed before.
                    maxSpeedText.setVisibility(View.GONE);
                    aveSpeedText.setVisibility(View.GONE);
                    speedJumpText.setVisibility(View.GONE);
                    failText.setVisibility(View.VISIBLE);
                    break;
                // Converts the sample's byte count to MiB by dividing by 1024 twice, rounded
                // half-up to one decimal; 5,242,880 bytes gives 5.0. Each value is appended so
                // that case 88 can summarize the run.
                case 101010:
                    // 格式为：需要除以 1024*1024
                    float speed = DecimalUtils.round(((TrafficData) msg.obj).getBytes() / 1024f / 1024f, 1, BigDecimal.ROUND_HALF_UP);
                    // 记录本次网速
                    speedValues.add(speed);
                    // The dial animates to the rounded value, not the raw one.
                    dashboardView.setSpeedWithAnim(speed);
                    break;
                default:
                    break;
            }
        }
    };

    // 文件路径
    private static final String apkPath = Environment.getExternalStorageDirectory().toString() + File.separator + "testnet" + File.separator + "test.apk";
    // 广告模块
    private FrameLayout adContainer;

    /**
     * Shared AdManager singleton: native ads load through its adNative, and the reward video and
     * its cached flag are read and cleared by showRewardAd.
     */
    private AdManager adManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_net, container, false);

        applyStatusBarHeight(view, R.id.tv_status_bar, Color.TRANSPARENT);

        initViews(view);
        return view;
    }

    /**
     * Binds views, configures the carousel and the start button, and builds speedTimer. The
     * carousel is a child fragment looked up by id, so the layout must declare it before carousel
     * methods are called here.
     */
    private void initViews(View view) {

        dashboardView = view.findViewById(R.id.dashboard_view);
        dashboardView.setSpeedWithAnim(0.0f);
        carousel = (CarouselFragment) getChildFragmentManager().findFragmentById(R.id.fragment_ad);
        netTypeText = view.findViewById(R.id.tv_net_type);
        maxSpeedText = view.findViewById(R.id.tv_max_speed);
        aveSpeedText = view.findViewById(R.id.tv_ave_speed);
        speedJumpText = view.findViewById(R.id.tv_speed_jump);
        failText = view.findViewById(R.id.tv_fail);
        progressText = view.findViewById(R.id.tv_pro);
        roundProgress = view.findViewById(R.id.roundProgress);
        testText = view.findViewById(R.id.tv_test);

        adContainer = view.findViewById(R.id.fl_ad);

        String[] urls = {"123", "123", "123"};

        adManager = AdManager.getInstance();

        // The native ad loads only when the firstRule flag in NFC_data preferences is true; the
        // default is false.
        if (PrefsUtils.get(getContext(), "NFC_data", "firstRule", false)) {
            loadAdIfDue();
        }
        // 轮播图使用本地图片
        List<Bitmap> bitmap = new ArrayList<>();
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ad3);
        // Bitmaps go in the order 3, 1, 2, 3, 1, so the first and last entries repeat the far ends
        // of the middle three.
        bitmap.add(bitmap3);
        bitmap.add(bitmap1);
        bitmap.add(bitmap2);
        bitmap.add(bitmap3);
        bitmap.add(bitmap1);
        carousel.setIndicatorSize(8);
        // The three urls entries are passed together with the five local bitmaps and the indicator
        // selector.
        carousel.setImages(urls, R.drawable.selector_indicator, false, bitmap);
        carousel.setOnImageClickListener(this);
        startButton = view.findViewById(R.id.btn_start);
        /* 测速开始 */
        startButton.setOnClickListener(this);
        // setDelay and setPeriod return the monitor, so the chain leaves speedTimer fully
        // configured before any start call.
        speedTimer = new SpeedMonitor(activity, new NetworkUtils(), speedHandler).setDelay(1000).setPeriod(800);
    }

    /**
     * parseToUnixTime's result is multiplied by 1000, so it is treated as seconds and compared
     * against the millisecond clock; the native ad loads only after that fixed day.
     */
    public void loadAdIfDue() {
        long currentTime = System.currentTimeMillis();
        long startTime = DateUtils.parseToUnixTime("yyyy-MM-dd", "2023-06-18") * 1000L;
        if (currentTime > startTime) {
            loadNativeAd();
        }
    }


    private void loadNativeAd() {

        // Requests one ad at the full display width with height 0. getActivity is dereferenced, so
        // the fragment must be attached when this runs.
        int expectedWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(expectedWidth, 0)
                .setAdCount(1)
                .build();

        adManager.adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves adContainer unchanged.
                if (ads == null || ads.isEmpty()) {
                    return;
                }

                renderAds(ads);
            }
        });
    }

    private void renderAds(List<TTNativeExpressAd> ads) {
        // Each ad is rendered and then placed in adContainer. Because addAdView clears the
        // container first, if several ads arrived only the last would remain.
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }
            });
            ad.render();

            addAdView(adContainer, ad);
        }
    }

    /**
     * Binds dislike and download handling, then swaps the ad's view into the container. The view
     * is added only when it has no parent, since adding a view that already has one throws. The
     * container itself is returned.
     */
    private View addAdView(final FrameLayout adContainer, TTNativeExpressAd mTTAd) {
        // dislike设置
        bindAd(adContainer, mTTAd);
        // 添加广告视图
        if (adContainer != null) {
            final View bannerView = mTTAd.getExpressAdView();
            if (bannerView != null) {
                adContainer.removeAllViews();
                if (bannerView.getParent() == null) {
                    adContainer.addView(bannerView);
                }
            }
        }

        return adContainer;
    }

    private void bindAd(FrameLayout adContainer, TTNativeExpressAd adData) {
        //dislike设置
        setDislike(adData, false);
        // The download listener is attached only to ads whose interaction type is download.
        if (adData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(adData);
        }
    }

    /**
     * dislike 设置
     *
     * @param ad       bannerAd
     * @param customStyle 是否自定义样式
     */
    private void setDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle true, a DislikeDialog built from the ad's filter words is used,
        // returning early when there are none. bindAd passes false, so the template's dislike
        // callback applies.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null ||
                    dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity,
                    dislikeInfo);
            dislikeDialog.setOnFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizeListener(new DislikeDialog.PersonalizeListener() {
                @Override
                public void onPersonalizeClick(PersonalizationPrompt personalizationPrompt) {
                }
            });

            ad.setDislikeDialog(dislikeDialog);
        } else { //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Any dislike selection hides the whole ad container.
                    adContainer.setVisibility(View.GONE);
                    if (enforce) {
                        return;
                    }
                }
            });
        }

    }

    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            // Per-listener flag, set on the first onDownloadActive callback.
            private boolean hasShow = false;

            @Override
            public void onIdle() {
                if (!isActive()) {
                    return;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
                if (!hasShow) {
                    hasShow = true;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isActive()) {
                    return;
                }
            }

            private boolean isActive() {
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_start:

                // On API 23 and above the test waits for the write storage permission. Because
                // this returns after requesting, the button must be tapped again once permission
                // is granted.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (writePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                }
                /* 开始下载 */
                if (!testing) {
                    // The same seconds-to-milliseconds comparison against a fixed day: after it, a
                    // start tap goes through the reward dialog instead of downloading directly.
                    if (System.currentTimeMillis() > DateUtils.parseToUnixTime("yyyy-MM-dd", "2024-04-24") * 1000L) {
                        showRewardDialog();
                    } else {
                        startDownload();
                    }

                } else {
                    // While testing is true, taps only show a toast, so downloads and sample lists
                    // never overlap.
                    Toast.makeText(activity, "正在测速,请耐心等待一下吧", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // The file is requested as test.apk; case 88 later deletes apkPath, which names test.apk
        // under testnet on external storage.
        FileDownloader.download(activity, "https://apkdxdl.vivo.com.cn/appstore/developer/soft/20210901/2021090119212663t7e.apk", "test" +
                ".apk", new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {
                Log.e(TAG, "onDownloadStart");
                // Samples are cleared before monitoring starts, so each test's max and average
                // cover only its own samples.
                testing = true;
                // 重置
                speedValues.clear();
                NetworkUtils.startQualityMonitor();
                speedTimer.start();
            }

            @Override
            public void onSuccess(String path) {
                Log.e(TAG, "onDownloadSuccess");
                testing = false;
                // The monitor and timer stop before 88 is posted, so the summary is computed after
                // sampling has ended.
                NetworkUtils.stopQualityMonitor();
                roundProgress.setProgress(100);
                // 停止
                if (speedTimer != null) {
                    speedTimer.stop();
                }
                speedHandler.sendEmptyMessage(88);
            }

            @Override
            public void onProgress(int progress) {
                testing = true;
                // Progress is routed through the handler as code 0 so that view updates run on the
                // handler's thread.
                Message msg = new Message();
                msg.obj = progress;
                msg.what = 0;
                speedHandler.sendMessage(msg);
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "onDownloadFailed");
                // Resets the ring to 0 and posts 99. This run's samples stay in speedValues until
                // the next onStart, and no record is saved.
                testing = false;
                roundProgress.setProgress(0);
                // 停止
                if (speedTimer != null) {
                    speedTimer.stop();
                }
                speedHandler.sendEmptyMessage(99);
            }
        });
    }


    /**
     * 更新网络类型
     */
    private void updateNetType() {
        // Maps network type codes 0 to 5 to labels; any other code falls back to the same
        // no-network label as 0.
        switch (NetworkUtils.getNetworkType(activity)) {
            case 0:
                netTypeText.setText("网络类型 : 无网络");
                break;
            case 1:
                netTypeText.setText("网络类型 : WIFI");
                break;
            case 2:
                netTypeText.setText("网络类型 : 2G网络");
                break;
            case 3:
                netTypeText.setText("网络类型 : 3G网络");
                break;
            case 4:
                netTypeText.setText("网络类型 : 4G网络");
                break;
            case 5:
                netTypeText.setText("网络类型 : 5G网络");
                break;
            default:
                netTypeText.setText("网络类型 : 无网络");
                break;
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        // Deletes only a regular file: a missing path or a directory is left alone, and delete's
        // boolean result is ignored.
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    //广告的点击
    @Override
    public void onImageClick(int position) {
        String url;
        String title;
        // Positions 1 and 2 open specific articles; any other position, including 0, opens the
        // default one. WebViewActivity receives type 0 plus title and url extras.
        switch (position) {
            case 1:
                url = "https://www.sohu.com/a/126371101_465915";
                title = "5G速度";
                break;
            case 2:
                url = "http://www.tibet.cn/cn/Instant/expo/202305/t20230518_7418850.html";
                title = "5G时代";
                break;
            default:
                url = "http://www.myzaker.com/article/648868ccb15ec0684c6195a8";
                title = "5G来了";
                break;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showRewardAd() {
        // The reward video is shown only when an ad object exists and is marked cached. Otherwise
        // the user gets a toast, a load starts, and start must be tapped again later.
        if (adManager.rewardVideoAd != null && adManager.rewardVideoCached) {
            adManager.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d(TAG, "Callback --> rewardVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d(TAG, "Callback --> rewardVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "Callback --> rewardVideoAd close");
                    // Closing the ad loads the next reward video, then starts the test.
                    adManager.loadDefaultRewardVideo(getContext());
                    startDownload();
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "Callback --> rewardVideoAd complete");
                    adManager.loadDefaultRewardVideo(getContext());
                    // Completion stores true under FREE_NUM in label_data; the download itself
                    // still begins only on close.
                    PrefsUtils.put(activity, "label_data", "FREE_NUM", true);
                }

                @Override
                public void onVideoError() {
                    Log.e(TAG, "Callback --> rewardVideoAd error");
                    // A video error starts the test straight away, without requesting a new reward
                    // video.
                    startDownload();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                    Log.e(TAG, "Callback --> " + logString);
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                }
            });
            adManager.rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // The reference is cleared after showing, so a later tap finds it null and falls into
            // the load branch until adManager holds a new ad.
            adManager.rewardVideoAd = null;
        } else {
            Toast.makeText(getContext(), "请先加载广告", Toast.LENGTH_SHORT).show();
            adManager.loadDefaultRewardVideo(getContext());
        }
    }

    /**
     * Builds a dialog that outside touches cannot dismiss; tapping tv_look dismisses it and moves
     * on to showRewardAd, which leads to startDownload once the ad closes or errors.
     */
    private void showRewardDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_ad1);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvAd = dialog.findViewById(R.id.tv_look);

        tvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showRewardAd();
            }
        });

        dialog.show();
    }

}
