/*
 * Reads device network state from the connectivity, Wi-Fi and telephony services, and formats byte
 * counts and rates. It also measures a download rate between startQualityMonitor and
 * stopQualityMonitor, keeping the result in static fields that getBandwidthQuality then
 * classifies. For local network discovery, getLocalIp, getHostId and getSubnetIps give the other
 * /24 addresses, a NetbiosProbe sent to each address makes those hosts answer, and
 * getConnectedDevices reads the kernel ARP table that the answers fill.
 */
package com.tellevan.netspeedtest.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.tellevan.netspeedtest.model.KeyValue;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NetworkUtils {
    /**
     * Baseline of startQualityMonitor: received bytes and elapsedRealtime milliseconds. Both stay
     * 0 until it first runs.
     */
    private static long qualityStartBytes;
    private static long qualityStartTime;
    /** Average download rate of the last measured test in bytes per second, -1 before any. */
    private static long averageRate = -1;

    /** The received-bytes counter that SpeedMonitor samples. */
    public long getRxBytes() {
        // Bytes received on all interfaces since boot; TrafficStats gives UNSUPPORTED (-1) on
        // devices without the counter.
        return TrafficStats.getTotalRxBytes();
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; the callers below treat that as disconnected.
        return cm.getActiveNetworkInfo();
    }

    private static WifiManager wifi(Context context) {
        // The application context is used so that the WifiManager is never tied to an Activity's
        // context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 0 none, 1 Wi-Fi, 2..5 for 2G..5G, 9 mobile data of an unknown generation. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected transport, such as Ethernet or Bluetooth, also reports 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // Maps the radio technology to a generation; IWLAN counts as 4, and any unlisted or
        // unknown type falls to 9.
        switch (telephony(context).getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 9;
        }
    }

    private static String ipv4(int ip) {
        // The int holds the address low byte first, so 0x0403020A gives 10.2.3.4.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getWifiIpAddress(Context context) {
        // When Wi-Fi is not connected the address is 0, which gives 0.0.0.0.
        return ipv4(wifi(context).getConnectionInfo().getIpAddress());
    }

    /** First non-loopback IPv4 address of ni, null without one. */
    private static String ipv4Of(NetworkInterface ni) {
        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
            // IPv6 addresses are skipped, so an interface with only IPv6 addresses yields null.
            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        return null;
    }

    /** First IPv4 address of a non-loopback interface, null when there is none. */
    public static String getLocalIpAddress() {
        try {
            // Interfaces are tried in enumeration order and the first with an IPv4 address wins,
            // which may not be the Wi-Fi interface; getLocalIp asks for wlan0 by name instead.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String ip = ipv4Of(ni);
                if (ip != null) {
                    return ip;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSimOperator(Context context) {
        return telephony(context).getSimOperatorName();
    }

    /** The connected SSID without its quotes. */
    public static String getWifiSsid(Context context) {
        String ssid = wifi(context).getConnectionInfo().getSSID();
        // The length check keeps a lone quote character from reaching substring(1, 0); an unquoted
        // SSID is returned unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getWifiName(Context context) {
        return getWifiSsid(context);
    }

    public static void startQualityMonitor() {
        qualityStartBytes = TrafficStats.getTotalRxBytes();
        // elapsedRealtime is monotonic, so wall-clock changes cannot skew the measured interval.
        qualityStartTime = SystemClock.elapsedRealtime();
    }

    public static void stopQualityMonitor() {
        long time = SystemClock.elapsedRealtime() - qualityStartTime;
        // A zero interval would divide by zero, so in that case averageRate keeps its previous
        // value.
        if (time > 0) {
            // Example: 3,000,000 bytes over 4000 ms gives 3,000,000 * 1000 / 4000 = 750,000 bytes
            // per second.
            averageRate = (TrafficStats.getTotalRxBytes() - qualityStartBytes) * 1000L / time;
        }
    }

    /** Class of the last measured average rate (kbit/s: under 150 poor, 550 moderate, 2000 good). */
    public static String getBandwidthQuality() {
        if (averageRate < 0) {
            return "未知";
        }
        // Converts bytes per second to kbit/s: 750,000 * 8 / 1000 = 6000, which is the top class.
        // Each bound belongs to the class above it, so exactly 150 is not the lowest class.
        long kbps = averageRate * 8 / 1000;
        if (kbps < 150) {
            return "差";
        } else if (kbps < 550) {
            return "一般";
        } else if (kbps < 2000) {
            return "良好";
        }
        return "优秀";
    }

    public static String formatBytes(long bytes) {
        // Binary units with two decimals in Locale.US, so the separator is always a dot; for
        // example, 1536 gives 1.50 KB and 1023 gives 1023 B.
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2f KB", bytes / 1024f);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2f GB", bytes / 1024f / 1024f / 1024f);
    }

    public static String formatSpeed(long bytesPerSecond) {
        return formatBytes(bytesPerSecond) + "/s";
    }

    /** IPv4 address of the Wi-Fi interface wlan0, null without one. */
    public static String getLocalIp() {
        try {
            // getByName gives null when there is no wlan0 interface, and the method then returns
            // null.
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            if (ni != null) {
                return ipv4Of(ni);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Host part (last byte) of getLocalIp's /24 address, null without one. */
    public static String getHostId() {
        String ip = getLocalIp();
        return ip == null ? null : ip.substring(ip.lastIndexOf('.') + 1);
    }

    /** The other host addresses (1..254) of ip's /24, null for a null ip. */
    public static List<String> getSubnetIps(String ip, String hostId) {
        if (ip == null) {
            return null;
        }
        String prefix = ip.substring(0, ip.lastIndexOf('.') + 1);
        List<String> ips = new ArrayList<>();
        for (int i = 1; i < 255; i++) {
            // hostId is compared as text, so with hostId 23 the list has 253 entries, and with a
            // null hostId it has all 254.
            if (!String.valueOf(i).equals(hostId)) {
                ips.add(prefix + i);
            }
        }
        return ips;
    }

    /** Complete ARP entries: upper-case MAC as key, IP as value. */
    public static List<KeyValue> getConnectedDevices(Context context) {
        List<KeyValue> devices = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"));
            // This first read discards the header row of /proc/net/arp.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                // The columns are IP, hardware type, flags and MAC. The flags are hex text such as
                // 0x2, which Integer.decode reads, and bit 0x2 marks a completed entry.
                if (parts.length >= 4 && (Integer.decode(parts[2]) & 0x2) != 0) {
                    KeyValue device = new KeyValue();
                    // The MAC is upper-cased with Locale.US, so the key does not depend on the
                    // device locale.
                    device.setKey(parts[3].toUpperCase(Locale.US));
                    device.setValue(parts[0]);
                    devices.add(device);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devices;
    }

    /** Sends one NetBIOS name status query to ip (UDP 137), so the ARP table learns the host. */
    public static class NetbiosProbe extends Thread {
        private final String ip;

        public NetbiosProbe(String ip) {
            this.ip = ip;
        }

        @Override
        public void run() {
            // Header: one question; name "*" encoded as CK then 30 A; type NBSTAT, class IN.
            byte[] query = new byte[50];
            query[1] = 1;
            query[5] = 1;
            query[12] = 0x20;
            query[13] = 'C';
            query[14] = 'K';
            for (int i = 15; i < 45; i++) {
                query[i] = 'A';
            }
            query[47] = 0x21;
            query[49] = 1;
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // The query is fire-and-forget: the reply is never read, and the socket is closed
                // in finally whether or not the send worked.
                socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(ip), 137));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }
}
