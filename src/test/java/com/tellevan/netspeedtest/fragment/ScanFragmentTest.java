/*
 * Robolectric tests for the station scan screen. Before each test, MainActivity gets a connected
 * Wi-Fi network named "Office", the rb_station tab is tapped to show ScanFragment, and the main
 * looper is idled past the first scan, so every test starts from a finished device list. The tests
 * compare that list, row by row, with the complete entries of the host's /proc/net/arp. They also
 * check vendor lookup against OuiTable, the subnet addresses produced for probing, the refresh
 * throttle and not-connected toast, and that leaving mid-scan stops the radar. The fields set in
 * setUp are shared by all the tests.
 */
package com.tellevan.netspeedtest.fragment;

import android.animation.Animator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.activity.MainActivity;
import com.tellevan.netspeedtest.model.DeviceInfo;
import com.tellevan.netspeedtest.model.OuiTable;
import com.tellevan.netspeedtest.util.NetworkUtils;
import com.tellevan.netspeedtest.widget.RadarWaveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
    /**
     * Shadow of the activity's ConnectivityManager, kept so that refreshGuard can clear the active
     * network and reach the not-connected branch.
     */
    private ShadowConnectivityManager cm;
    private ActivityController<MainActivity> controller;
    /**
     * Found by type among the support fragments after the station tab is tapped; root is taken
     * from its view.
     */
    private ScanFragment scan;
    private View root;

    @Before
    public void scan() {
        // No probe may leave: without wlan0 getLocalIp is null and the scan sends none.
        assertNull("wlan0 here: the scan would probe its subnet", NetworkUtils.getLocalIp());
        // The radar loops while shown: frames only when the clock moves, so idling ends.
        ShadowChoreographer.setPaused(true);
        // setup() drives create, start, resume and visible, so the activity's views exist before
        // they are clicked below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        cm = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A connected Wi-Fi network (TYPE_WIFI, subtype 0, available) makes the fragment treat the
        // device as online.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Office");
        // The SSID is set on the application context's WifiManager; listsArpEntriesWithVendor
        // later expects tv_net_wifi to read "Office".
        shadowOf((WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        main.findViewById(R.id.rb_station).performClick();
        // 100 ms lets the tab switch and the fragment's first posted work run, so the check that
        // follows finds rl_scan showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) scan = (ScanFragment) f;
        }
        root = scan.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_scan).getVisibility());
        // With the choreographer paused, 4500 ms of looper time runs the scan's delayed steps, so
        // each test begins with rl_scan gone and rl_data shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
    }

    /** The complete entries of the ARP table: IP, MAC. */
    private static List<String[]> arp() throws Exception {
        List<String[]> entries = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"));
        // Skips the header row; data rows follow.
        reader.readLine();
        for (String line; (line = reader.readLine()) != null; ) {
            // After splitting on whitespace, p[0] is the IP, p[2] the hex flags and p[3] the MAC.
            String[] p = line.trim().split("\\s+");
            // Integer.decode reads "0x2"-style flags, and bit 2 marks a complete entry: "0x2" & 2
            // = 2 is kept, "0x0" is dropped. Locale.US keeps the uppercasing independent of the
            // default locale.
            if ((Integer.decode(p[2]) & 2) != 0) entries.add(new String[]{p[0], p[3].toUpperCase(Locale.US)});
        }
        reader.close();
        return entries;
    }

    private int listed() {
        ListAdapter adapter = ((ListView) root.findViewById(R.id.lv_device)).getAdapter();
        // A missing adapter counts as nothing listed, instead of throwing.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void listsArpEntriesWithVendor() throws Exception {
        assertEquals(View.GONE, root.findViewById(R.id.rl_scan).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_data).getVisibility());
        assertEquals("Office", ((TextView) root.findViewById(R.id.tv_net_wifi)).getText().toString());
        // The vendor table holds every list under its capitalised field name.
        OuiTable table = new OuiTable();
        Field vendors = ScanFragment.class.getDeclaredField("fieldValues");
        vendors.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) vendors.get(scan);
        assertEquals(OuiTable.class.getDeclaredFields().length, map.size());
        // Spot-checks one entry against the getter of the same name.
        assertEquals(table.getOuiListA(), map.get("OuiListA"));
        List<String[]> arp = arp();
        assertEquals(arp.size(), listed());
        ListView list = root.findViewById(R.id.lv_device);
        // Rows are compared by index with the ARP entries, so the list must keep the file's order.
        for (int i = 0; i < arp.size(); i++) {
            DeviceInfo d = (DeviceInfo) list.getAdapter().getItem(i);
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(d.getVendor(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            // Every row shows icon_unkown, whatever its vendor.
            assertEquals(R.mipmap.icon_unkown, shadowOf(((ImageView) row.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
            assertEquals(arp.get(i)[0], d.getIp());
            assertEquals(arp.get(i)[1], d.getMac());
            // Builds the OUI form searched in the tables; for example, "AA:BB:CC:DD:EE:FF" becomes
            // "AA-BB-CC".
            String prefix = d.getMac().replace(':', '-').substring(0, 8);
            boolean known = false;
            for (Field f : OuiTable.class.getDeclaredFields()) {
                f.setAccessible(true);
                // A prefix counts as known if any list's text contains it. Then the vendor shown
                // must name that list, for example "OuiListA" resolves to getOuiListA.
                known |= String.valueOf(f.get(table)).contains(prefix);
            }
            if (known) {
                assertTrue(((String) OuiTable.class.getMethod("get" + d.getVendor()).invoke(table)).contains(prefix));
            } else {
                // Prefixes found in no list show the fixed label 未知.
                assertEquals("未知", d.getVendor());
            }
        }
    }

    @Test
    public void probesOnlyTheOtherSubnetHosts() {
        // A /24 holds hosts .1 to .254. Dropping the host's own .23 leaves 253, and because .23 is
        // removed, .254 ends up at index 252.
        List<String> ips = NetworkUtils.getSubnetIps("192.168.1.23", "23");
        assertEquals(253, ips.size());
        assertEquals("192.168.1.1", ips.get(0));
        assertEquals("192.168.1.254", ips.get(252));
        assertFalse(ips.contains("192.168.1.23"));
        assertNull(NetworkUtils.getSubnetIps(null, null));
    }

    @Test
    public void refreshGuard() throws Exception {
        View refresh = root.findViewById(R.id.iv_refresh);
        // The first tap starts a new scan at once, so rl_scan shows again before any idling.
        refresh.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_scan).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_data).getVisibility());
        assertEquals(arp().size(), listed());
        // A second tap inside the guard window only toasts; rl_data stays shown and no scan
        // starts.
        refresh.performClick();
        assertEquals("请不要重复点击", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_data).getVisibility());
        // The guard reads the wall clock.
        Thread.sleep(4600);
        cm.setActiveNetworkInfo(null);
        // With the network cleared, the tap reaches the connectivity check and shows the
        // not-connected toast.
        refresh.performClick();
        assertEquals("网络未连接，请先连接网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingDuringAScanStopsItAndTheRadar() {
        // Starts a scan, and with it the radar animation, just before the activity is torn down.
        root.findViewById(R.id.iv_refresh).performClick();
        RadarWaveView radar = root.findViewById(R.id.radar_view);
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        // animatorSet is private, so it is read by reflection; after destroy plus 5000 ms of
        // looper time it must not be running.
        assertFalse(((Animator) ReflectionHelpers.getField(radar, "animatorSet")).isRunning());
    }
}
