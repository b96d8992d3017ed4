/*
 * Scans the local subnet for devices and lists each with a vendor name matched from its MAC
 * prefix. When the view is built, the String fields of an OuiTable are read by reflection into
 * fieldValues. Then, if a network is connected, one probe thread is started per subnet address and
 * a message is posted to scanHandler 4500 ms later. The handler reads the connected devices, adds
 * them to the shared devices list, and swaps the scan layout for the data layout. The refresh
 * button clears that list and repeats the scan, at most once per 4500 ms.
 */
package com.tellevan.netspeedtest.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.adapter.DeviceAdapter;
import com.tellevan.netspeedtest.base.BaseFragment;
import com.tellevan.netspeedtest.model.DeviceInfo;
import com.tellevan.netspeedtest.model.KeyValue;
import com.tellevan.netspeedtest.model.OuiTable;
import com.tellevan.netspeedtest.util.NetworkUtils;
import com.tellevan.netspeedtest.widget.RadarWaveView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private RelativeLayout scanLayout;//扫描布局
    private LinearLayout dataLayout;//数据层布局
    private ListView deviceList;//展示设备列表的ListView
    private RadarWaveView radarView;//扫描控件
    private TextView wifiNameText;//当前连接WIFI的名字
    private ImageView refreshButton;//刷新图标
    /**
     * Holds the capitalized OuiTable field name mapped to its non-null value. It is built before
     * startScan runs, so the handler can search it.
     */
    private Map<String, String> fieldValues;
    private View divider;//设备列表上方分割线
    /**
     * Entries add up across scans, so onClick clears the list before each new scan; without that,
     * older devices would be listed again.
     */
    private List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Holds the time in ms of the last accepted refresh. Starting at 0 lets the first click
     * through.
     */
    private long lastRefreshTime = 0;

    //该handler是获取扫描的结果，将结果进行组装并显示
    private Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message content is ignored. This runs 4500 ms after startScan launched the
            // probes, so the device list is read only after they have had that long.
            List<KeyValue> result = NetworkUtils.getConnectedDevices(getActivity().getApplicationContext());
            scanLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);

            wifiNameText.setText(NetworkUtils.getWifiName(context));
            if (result.size() > 0) {
                for (KeyValue keyValue : result) {
                    String mac = keyValue.getKey();
                    // For example, "aa:bb:cc:dd:ee:ff" becomes "aa-bb-cc-dd-ee-ff", and its first
                    // 8 characters give "aa-bb-cc". A MAC shorter than 8 characters makes
                    // substring throw.
                    String key = keyValue.getKey().replace(":", "-").substring(0, 8);
                    String ip = keyValue.getValue();
                    Log.e("scanner", "mac = " + key);
                    DeviceInfo info = new DeviceInfo();
                    info.setIp(ip);
                    info.setMac(mac);
                    // This default stays unless some table value contains the prefix.
                    info.setVendor("未知");
                    // Every entry is checked and the loop never breaks. If several values contain
                    // the prefix, the last match in HashMap iteration order sets the vendor.
                    for (Map.Entry<String, String> entry : fieldValues.entrySet()) {

                        if (entry.getValue().contains(key)) {
                            info.setIp(ip);
                            info.setMac(mac);
                            info.setVendor(entry.getKey());

                        }
                    }
                    devices.add(info);

                }

                if (devices.size() > 0) {
                    divider.setVisibility(View.VISIBLE);
                    deviceList.setVisibility(View.VISIBLE);
                    // A new adapter is made on each scan over the same devices list.
                    DeviceAdapter adapter = new DeviceAdapter(context, devices);
                    deviceList.setAdapter(adapter);


                } else {
                    divider.setVisibility(View.GONE);
                    deviceList.setVisibility(View.GONE);
                }
            } else {
                divider.setVisibility(View.GONE);
                deviceList.setVisibility(View.GONE);
            }


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_station, container, false);
        applyStatusBarHeight(view, R.id.tv_status_bar, Color.TRANSPARENT);
        // The context is kept for the handler and click code, which run after onCreateView.
        this.context = getContext();
        // 初始化布局
        initViews(view);

        return view;
    }

    /**
     * 初始化布局
     */
    private void initViews(View view) {
        scanLayout = view.findViewById(R.id.rl_scan);
        dataLayout = view.findViewById(R.id.rl_data);
        deviceList = view.findViewById(R.id.lv_device);
        divider = view.findViewById(R.id.line);
        radarView = view.findViewById(R.id.radar_view);
        refreshButton = view.findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(this);

        wifiNameText = view.findViewById(R.id.tv_net_wifi);

        // The radar animates while the scan layout is shown, until the handler hides that layout.
        radarView.startAnimation();
        try {
            // Reflection errors are only printed, and the scan still starts. The map is assigned
            // before the loop, so it holds whatever entries were added before the failure.
            OuiTable ouiTable = new OuiTable();
            collectStringFields(ouiTable);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (NetworkUtils.isNetworkConnected(context)) {
            startScan();
        } else {
            Toast.makeText(context, "网络未连接，请先连接网络", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 开启网络扫描
     */
    private void startScan() {

        String ip, hostID;
        ip = NetworkUtils.getLocalIp();

        hostID = NetworkUtils.getHostId();

        // When this is null no probe starts, but the handler is still scheduled and shows whatever
        // the device list returns.
        List<String> ips = NetworkUtils.getSubnetIps(ip, hostID);
        if (ips != null) {
            for (String s : ips) {
                Log.e("scanner", " ip = " + s);
                NetworkUtils.NetbiosProbe nbp = new NetworkUtils.NetbiosProbe(s);
                nbp.start();
            }
        }
        scanHandler.sendEmptyMessageDelayed(0, 4500);
    }


    /**
     * Oui表的类 通过反射的方法获取到表的所有属性及值
     */
    public void collectStringFields(Object object) throws NoSuchMethodException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        // getDeclaredFields returns only the fields the class itself declares, not inherited ones.
        Class ownerClass = object.getClass();

        //获取object的属性
        Field[] fields = ownerClass.getDeclaredFields();
        //初始化一个map组合,用于保存所有获取到的参数值
        fieldValues = new HashMap<>();
        //遍历所有属性
        for (int j = 0; j < fields.length; j++) {

            //获取属性的名字
            String name = fields[j].getName();

            //将属性的首字符大写，方便构造get，set方法
            String capitalizedName = name.substring(0, 1).toUpperCase() + name.substring(1);
            // A plain String field reports "class java.lang.String", so fields of any other type
            // are skipped.
            String type = fields[j].getGenericType().toString();//获取属性的类型
            if (type.equals("class java.lang.String")) {
                // getMethod finds only public getters. A field with no matching getter throws
                // NoSuchMethodException, which ends the loop and leaves the earlier entries in
                // place. For example, a field "abc" is read through "getAbc" and stored under
                // "Abc".
                Method m = object.getClass().getMethod("get" + capitalizedName);//调用getter方法获取属性值
                String value = (String) m.invoke(object);
                if (value != null) {
                    fieldValues.put(capitalizedName, value);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                // The button turns 540 degrees about its own centre over 4500 ms, the same span as
                // the scan delay.
                RotateAnimation animation = new RotateAnimation(0, 540,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(4500);

                // The spin starts on every click, even when the refresh is then refused.
                refreshButton.startAnimation(animation);
                long time = System.currentTimeMillis();
                // For example, if the last refresh was at 6000 and this click is at 10000, the gap
                // of 4000 is not above 4500, so the click only shows a toast.
                if (time - lastRefreshTime > 4500) {
                    devices.clear();
                    scanLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);


                    if (NetworkUtils.isNetworkConnected(context)) {
                        startScan();
                    } else {

                        Toast.makeText(context, "网络未连接，请先连接网络", Toast.LENGTH_SHORT).show();
                    }
                    // The time is recorded even when there is no network, so the limit applies to
                    // that case as well.
                    lastRefreshTime = time;
                } else {
                    Toast.makeText(context, "请不要重复点击", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A scan still pending would run after the fragment has left its activity.
        scanHandler.removeCallbacksAndMessages(null);
    }
}
