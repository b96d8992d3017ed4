/*
 * Shows live network status. On view creation it fills the type, connection, IP, carrier, SSID and
 * quality labels from NetworkUtils, registers for connectivity broadcasts and starts a
 * SpeedMonitor. Every view update goes through one Handler keyed on message codes: 101010 sets the
 * speed label, 898 re-reads the network info, and 989 fills in mobile data usage and the start
 * day. The receiver and monitor are released in onDestroy.
 */
package com.tellevan.netspeedtest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.base.BaseFragment;
import com.tellevan.netspeedtest.model.TrafficData;
import com.tellevan.netspeedtest.util.NetworkUtils;
import com.tellevan.netspeedtest.util.PrefsUtils;
import com.tellevan.netspeedtest.util.SpeedMonitor;

import java.util.Timer;
import java.util.TimerTask;

public class NetStatusFragment extends BaseFragment {
    private TextView speedText;
    private TextView typeText;
    private TextView stateText;
    private TextView carrierText;
    private TextView wifiText;
    private TextView addressText;
    private TextView connectText;
    private TextView dataText;
    private TextView dayText;
    private static final String TAG = "NetStatusFragment";
    private SpeedMonitor speedMonitor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opt_net, container, false);
        applyStatusBarHeight(rootView, R.id.tv_status_bar, Color.TRANSPARENT);

        // initViews must run first, because it binds the text views that later receiver and
        // monitor updates write to.
        initViews(rootView);

        registerNetworkReceiver();
        startSpeedMonitor();

        return rootView;
    }



    private void initViews(View rootView) {
        speedText = rootView.findViewById(R.id.tv_net_speed);
        typeText = rootView.findViewById(R.id.tv_net_type);
        stateText = rootView.findViewById(R.id.tv_net_state);
        carrierText = rootView.findViewById(R.id.tv_net_men);
        wifiText = rootView.findViewById(R.id.tv_net_wifi);
        addressText = rootView.findViewById(R.id.tv_net_address);
        connectText = rootView.findViewById(R.id.tv_net_connect);
        dayText = rootView.findViewById(R.id.tv_net_day);
        dataText = rootView.findViewById(R.id.tv_net_data);

        updateNetworkInfo();

    }


    private void updateNetworkInfo(){
        int networkType = NetworkUtils.getNetworkType(context);
        // Codes 0 through 5 and 9 each get their own label; any other code is shown the same as 0.
        switch (networkType) {
            case 0:
                typeText.setText("无网络");
                break;
            case 1:
                typeText.setText("wifi连接");
                break;
            case 2:
                typeText.setText("2G网络");
                break;
            case 3:
                typeText.setText("3G网络");
                break;
            case 4:
                typeText.setText("4G网络");
                break;
            case 5:
                typeText.setText("5G网络");
                break;
            case 9:
                typeText.setText("手机流量");
                break;
            default:
                typeText.setText("无网络");
                break;
        }
        if(NetworkUtils.isNetworkConnected(context)){
            connectText.setText("已连接");
            // When connected, type 1 shows the Wi-Fi address and every other type shows the local
            // address from NetworkUtils.
            if(networkType==1){
                addressText.setText(NetworkUtils.getWifiIpAddress(context));
            }else {
                addressText.setText( NetworkUtils.getLocalIpAddress());
            }
        }else{
            connectText.setText("未连接");
            addressText.setText("无网络");
        }
        // A null or empty operator shows the placeholder. The operator is queried twice, once for
        // the check and once for the text.
        if(TextUtils.isEmpty(NetworkUtils.getSimOperator(context))){
            carrierText.setText("暂无");
        }else {
            carrierText.setText(NetworkUtils.getSimOperator(context));
        }
        wifiText.setText(NetworkUtils.getWifiSsid(context));
        stateText.setText(NetworkUtils.getBandwidthQuality());
    }
    private void startSpeedMonitor(){
        // The monitor is given this fragment's handler, which is where 101010 speed messages are
        // handled. Delay 1000 and period 500 are set before start.
        speedMonitor = new SpeedMonitor(context,new NetworkUtils(),handler).setDelay(1000)
                .setPeriod(500);
        speedMonitor.start();
        // One-shot task: 5000 ms after start it sends 989 once, which fills in the data usage, and
        // ends the timer's thread. The handler moves that work off the timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(989);
                timer.cancel();
            }
        }, 5000);
    }
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG,"网络变化");
            // The receiver does not touch views itself; it posts 898 so the refresh runs in the
            // handler like every other update.
            handler.sendEmptyMessage(898);
        }
    };


    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, filter);
    }


    /**
     * As a field initializer, this Handler binds to the looper of the thread that constructs the
     * fragment, normally the main thread. That is what lets the timer thread's message safely
     * update views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 101010){
                // A 101010 message must carry a TrafficData in obj, and its byte count is
                // formatted by NetworkUtils.formatSpeed.
                long bytes = ((TrafficData)msg.obj).getBytes();
                speedText.setText(NetworkUtils.formatSpeed(bytes));
            }else if(msg.what == 898){
                updateNetworkInfo();
            }else if(msg.what == 989){
                // TrafficStats counts mobile bytes received since device boot and returns a
                // negative value when unsupported. The result>0 check sends both that case and
                // zero to the 0 B text.
                long result = TrafficStats.getMobileRxBytes();
                Log.e("yanwei","result = "+NetworkUtils.formatBytes(result));
                // When no startDay is stored in the NFC_data prefs, a fixed label is shown
                // instead.
                String day = PrefsUtils.get(context,"NFC_data","startDay","");
                if(!"".equals(day)){
                    dayText.setText(day);
                }else{
                    dayText.setText("2021年1月1日");
                }
                if(result>0){
                    dataText.setText(NetworkUtils.formatBytes(result));
                }else {
                    dataText.setText("0 B");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the monitor and unregisters the receiver from the same activity it was registered
        // on in onCreateView.
        if(speedMonitor != null){
            speedMonitor.stop();
        }
        if(networkReceiver != null){
            activity.unregisterReceiver(networkReceiver);
        }
    }
}
