/*
 * An end-to-end speed test run under Robolectric against a local HttpServer. Every https URL in
 * the JVM is routed to that server, which sends 64 KiB in two halves with a 2 s pause between
 * them. Each test taps start, accepts the reward dialog, then polls with fake TrafficStats byte
 * counts until the summary or the failure text shows. The checks cover the saved record, the
 * completion broadcast and the download file. The order in setUp matters: the port property must
 * be set before any connection is routed, external storage before the activity starts, and consent
 * plus ad init before setup.
 */
package com.tellevan.netspeedtest.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.sun.net.httpserver.HttpServer;
import com.tellevan.netspeedtest.activity.MainActivity;
import com.tellevan.netspeedtest.activity.WebViewActivity;
import com.tellevan.netspeedtest.ads.AdManager;
import com.tellevan.netspeedtest.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestFragmentTest {
    /**
     * System property holding this test's server port. The handler reads it on every connection,
     * so each test's new port applies even though the factory is installed only once.
     */
    private static final String PORT = "speedtest.https.port";
    private HttpServer server;
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View root;
    /**
     * Running total fed to ShadowTrafficStats by await; JUnit makes a new instance per test, so
     * each test starts at 0.
     */
    private int rx;

    /** Routes every https URL to the loopback server; set once per JVM. */
    private static synchronized void routeHttps() {
        // URL.setURLStreamHandlerFactory throws on a second call in the same JVM, so this property
        // records that the factory has already been installed.
        if (System.getProperty(PORT + ".routed") != null) return;
        // Returning null for every protocol other than https keeps the default handlers. Without
        // that, the inner http URL would come back here and loop.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // u.getFile() keeps the path and query; only the scheme, host and port are
                // replaced.
                return new URL("http", "127.0.0.1", Integer.getInteger(PORT), u.getFile()).openConnection();
            }
        });
        System.setProperty(PORT + ".routed", "1");
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, and backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] half = new byte[32 * 1024];
            // Declares the full 65536 bytes up front, so the client sees the final length before
            // the pause.
            ex.sendResponseHeaders(200, 2 * half.length);
            OutputStream out = ex.getResponseBody();
            out.write(half);
            out.flush();
            try {
                Thread.sleep(2000); // longer than SpeedMonitor's first delay
            } catch (InterruptedException ignored) {
            }
            out.write(half);
            out.close();
        });
        server.start();
        // Published before routeHttps and before the activity exists, so the first connection
        // finds the port.
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        routeHttps();
        // External storage is fixed for the process, as on a device; the fragment keeps its path in a static.
        Field path = SpeedTestFragment.class.getDeclaredField("apkPath");
        path.setAccessible(true);
        // apkPath is static. Its grandparent becomes external storage, so
        // "<storage>/testnet/test.apk" yields "<storage>", and the later checks on testnet and
        // test.apk line up.
        ShadowEnvironment.setExternalStorageDirectory(new File((String) path.get(null)).getParentFile().getParentFile().toPath());
        app = RuntimeEnvironment.getApplication();
        // Consent as the agreement stores it, then the ads it starts.
        PrefsUtils.put(app, "NFC_data", "firstRule", true);
        // The ad stubs answer at once, so the splash and banner are ready for idle() to deliver.
        AdManager.getInstance().initAds(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        // The root view covers the whole activity, so ids inside its fragments can be found from
        // it.
        root = main.findViewById(R.id.btn_start).getRootView();
    }

    @After
    public void tearDown() {
        // Stops at once; failedDownloadShowsFailAndSavesNothing has already stopped the server,
        // and a second stop is harmless here.
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView text(int id) {
        return (TextView) root.findViewById(id);
    }

    /** Taps start, then the reward dialog's tv_look, and runs what that posts. */
    private void startTest() {
        main.findViewById(R.id.btn_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_look).performClick();
        // Runs what tv_look posted, which starts the test; the dialog must be closed by then.
        idle();
        assertFalse(dialog.isShowing());
    }

    /** Waits (bounded) for the condition while bytes arrive, or for the summary or failure text. */
    private void await(BooleanSupplier until) throws InterruptedException {
        // Polls at most 200 rounds of 50 ms, about 10 s of wall time. A timeout is not an error
        // here; the assertions that follow catch it.
        for (int i = 0; i < 200 && !until.getAsBoolean() && text(R.id.tv_max_speed).getVisibility() != View.VISIBLE
                && text(R.id.tv_fail).getVisibility() != View.VISIBLE; i++) {
            // Adds 100 KiB per round, so after 10 rounds the total is 1,024,000 bytes and the
            // speed monitor sees traffic.
            ShadowTrafficStats.setTotalRxBytes(rx += 100 * 1024);
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void speedTestDownloadsShowsSummaryAndSavesRecord() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startTest();
        // A non-empty tv_pro means the test is under way, so the second tap must only toast
        // instead of restarting.
        await(() -> text(R.id.tv_pro).length() > 0);
        main.findViewById(R.id.btn_start).performClick();
        assertEquals("正在测速,请耐心等待一下吧", ShadowToast.getTextOfLatestToast());
        // A condition that is never true waits for the summary, the failure text or the bound.
        await(() -> false);

        assertEquals(View.GONE, text(R.id.tv_fail).getVisibility());
        for (int id : new int[]{R.id.tv_net_type, R.id.tv_max_speed, R.id.tv_ave_speed, R.id.tv_speed_jump}) {
            assertEquals(View.VISIBLE, text(id).getVisibility());
            assertTrue(text(id).getText().length() > 0);
        }
        assertEquals("测速进度  100%", text(R.id.tv_pro).getText().toString());
        String record = PrefsUtils.get(app, "label_data", "record", "");
        // Exactly one record, as a one-element JSON array holding max, average, time and a numeric
        // speed.
        assertTrue(record, record.matches("\\[\\{\"max\":\"最高网速 : [0-9.]+ M/s\",\"average\":\"平均网速 : [0-9.]+ M/s\",\"time\":\"[-0-9: ]+\",\"speed\":[0-9.]+}]"));
        // Rules out a zero speed, which would mean the fake traffic was never counted.
        assertFalse(record, record.contains("\"speed\":0.0"));
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= "com.tellevan.netspeedtest.downloadok".equals(intent.getAction());
        }
        assertTrue(sent);
        File dir = new File(Environment.getExternalStorageDirectory(), "testnet");
        assertTrue(dir.isDirectory());
        // The testnet folder must exist, and the downloaded file must no longer be there after the
        // test.
        assertFalse(new File(dir, "test.apk").exists());
    }

    @Test
    public void failedDownloadShowsFailAndSavesNothing() throws Exception {
        // With the server stopped, the connection is refused: the failure view shows and no record
        // is saved.
        server.stop(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startTest();
        await(() -> false);
        assertEquals(View.VISIBLE, text(R.id.tv_fail).getVisibility());
        assertEquals(View.GONE, text(R.id.tv_max_speed).getVisibility());
        assertEquals("", PrefsUtils.get(app, "label_data", "record", ""));
    }

    @Test
    public void startRulesBannerAndCarousel() {
        // Without the storage permission the tap asks for it and goes no further, from Android 6.0 on.
        int sdk = Build.VERSION.SDK_INT;
        // API 25 puts the tap on the runtime-permission branch (API 23 and up). The finally block
        // restores the static even if the click throws, so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            main.findViewById(R.id.btn_start).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // No cached reward video: a toast, and a new one loads.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdManager ads = AdManager.getInstance();
        // With no reward ad, the start flow shows a toast. Because the stub loader answers
        // synchronously, the new ad and its cached flag are set by the time the next line checks
        // them.
        ads.rewardVideoAd = null;
        startTest();
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        assertTrue(ads.rewardVideoAd != null && ads.rewardVideoCached);

        // The banner's view is in fl_ad; its dislike hides fl_ad.
        ViewGroup banner = (ViewGroup) root.findViewById(R.id.fl_ad);
        assertEquals(1, banner.getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // Tapping the carousel's first image opens its article.
        Fragment speed = main.getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment carouselFragment = speed.getChildFragmentManager().findFragmentById(R.id.fragment_ad);
        View carousel = carouselFragment.getView();
        // The carousel's first image is found by the view id 1.
        View image = carousel.findViewById(1);
        assertNotNull(image);
        image.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5G速度", intent.getStringExtra("title"));
        assertEquals("https://www.sohu.com/a/126371101_465915", intent.getStringExtra("url"));

        // Leaving stops the auto-scroll.
        controller.pause().stop().destroy();
        // Destroying the activity must clear the carousel fragment's private timer field.
        assertNull(ReflectionHelpers.getField(carouselFragment, "timer"));
    }
}
