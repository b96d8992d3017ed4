/*
 * Tests the network status tab and NetworkUtils.getNetworkType. The first test fakes wifi, a SIM
 * operator, traffic counters and a stored start day. It then reads each value field, waiting for
 * the fields that timer threads fill in, and checks that every field fits in the window. After
 * that it runs a quality measurement, goes offline and broadcasts a connectivity change to check
 * the refreshed texts. The second test maps connectivity and telephony states to numeric type
 * codes.
 */
package com.tellevan.netspeedtest.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.activity.MainActivity;
import com.tellevan.netspeedtest.util.NetworkUtils;
import com.tellevan.netspeedtest.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetStatusFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noQualityYet() throws Exception {
        // averageRate is static. Setting it to -1 before each test means no quality has been
        // measured yet, which the screen shows as 未知.
        Field rate = NetworkUtils.class.getDeclaredField("averageRate");
        rate.setAccessible(true);
        rate.setLong(null, -1);
    }

    private static NetworkInfo net(int type) {
        // Builds an available, connected NetworkInfo of the given type for the shadow
        // ConnectivityManager.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the timer threads' messages (bounded), running the main looper. */
    private static String await(View root, int id) throws InterruptedException {
        // Polls up to 160 times at 50ms, about 8 seconds of real time. Each round runs the main
        // looper so messages posted by the timer threads reach the views.
        for (int i = 0; i < 160 && text(root, id).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return text(root, id);
    }

    @Test
    public void showsAndRefreshesStatus() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimOperatorName("中国移动");
        ShadowTrafficStats.setTotalRxBytes(1000);
        // 3 << 20 bytes is 3 MiB of mobile data, shown below as "3.00 MB".
        ShadowTrafficStats.setMobileRxBytes(3 << 20);
        // Stored in the same prefs file and key that consent writes, so the day is read back as
        // stored.
        PrefsUtils.put(main, "NFC_data", "startDay", "2024年5月1日");

        main.findViewById(R.id.rb_opt_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // Set after the fragment has started, so the counter grows by 1 << 20 bytes after the
        // first sample. That difference is shown as "1.00 MB/s".
        ShadowTrafficStats.setTotalRxBytes(1000 + (1 << 20));
        View root = null;
        // The fragment is looked up by type because several tab fragments can be attached at once.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NetStatusFragment) root = f.getView();
        }
        assertEquals("wifi连接", text(root, R.id.tv_net_type));
        assertEquals("已连接", text(root, R.id.tv_net_connect));
        assertEquals("192.168.1.23", text(root, R.id.tv_net_address));
        assertEquals("中国移动", text(root, R.id.tv_net_men));
        assertEquals("Home", text(root, R.id.tv_net_wifi));
        assertEquals("未知", text(root, R.id.tv_net_state));
        assertEquals("1.00 MB/s", await(root, R.id.tv_net_speed));
        assertEquals("3.00 MB", await(root, R.id.tv_net_data));
        assertEquals("2024年5月1日", text(root, R.id.tv_net_day));
        // Every value ends inside the window.
        int[] at = new int[2];
        for (int id : new int[]{R.id.tv_net_type, R.id.tv_net_state, R.id.tv_net_men, R.id.tv_net_wifi, R.id.tv_net_address,
                R.id.tv_net_connect, R.id.tv_net_day, R.id.tv_net_data, R.id.tv_net_speed}) {
            View value = root.findViewById(id);
            value.getLocationInWindow(at);
            // Each value's right edge must not pass the window's width; the text is the failure
            // message.
            assertTrue(text(root, id), at[0] + value.getWidth() <= root.getRootView().getWidth());
        }

        // A measured test (as the speed test runs it): 100000 B/s is 800 kbit/s, "良好".
        NetworkUtils.startQualityMonitor();
        ShadowTrafficStats.setTotalRxBytes(1000 + (1 << 20) + 100000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stopped before going offline, so the rating measured over that second is the one shown
        // after the broadcast.
        NetworkUtils.stopQualityMonitor();
        cm.setActiveNetworkInfo(null);
        tm.setSimOperatorName("");
        // The fragment must refresh from this broadcast alone, with no tab switch.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("无网络", text(root, R.id.tv_net_type));
        assertEquals("未连接", text(root, R.id.tv_net_connect));
        assertEquals("无网络", text(root, R.id.tv_net_address));
        assertEquals("暂无", text(root, R.id.tv_net_men));
        // The measured rating remains even with no network, because it comes from the stored
        // average and not from the current connection.
        assertEquals("良好", text(root, R.id.tv_net_state));
        // Destroying the activity stops the fragment and its timers before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void mapsNetworkType() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Codes traced below: no active network gives 0, wifi gives 1, and mobile gives 2 for
        // EDGE, 3 for HSPA, 4 for LTE, 5 for NR and 9 for an unknown subtype.
        cm.setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType(app));
        cm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI));
        assertEquals(1, NetworkUtils.getNetworkType(app));
        cm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE));
        int[][] cases = {{NETWORK_TYPE_EDGE, 2}, {NETWORK_TYPE_HSPA, 3}, {NETWORK_TYPE_LTE, 4}, {NETWORK_TYPE_NR, 5}, {NETWORK_TYPE_UNKNOWN, 9}};
        for (int[] c : cases) {
            tm.setNetworkType(c[0]);
            assertEquals(c[1], NetworkUtils.getNetworkType(app));
        }
    }
}
