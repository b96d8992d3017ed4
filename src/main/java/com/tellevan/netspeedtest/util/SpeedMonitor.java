/*
 * Turns the cumulative received-bytes counter into per-interval download speeds and delivers them
 * to a Handler; the caller sets delay and period before start.
 */
package com.tellevan.netspeedtest.util;

import android.content.Context;
import android.os.Handler;

import com.tellevan.netspeedtest.model.TrafficData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Samples the received-bytes counter after delay, then every period, and posts what 101010 with
 * a TrafficData of the bytes per second since the previous sample. start() may follow stop().
 */
public class SpeedMonitor {
    private final NetworkUtils networkUtils;
    private final Handler handler;
    private long delay;
    private long period;
    private Timer timer;
    private long lastBytes;
    private long interval;

    public SpeedMonitor(Context context, NetworkUtils networkUtils, Handler handler) {
        this.networkUtils = networkUtils;
        this.handler = handler;
    }

    public SpeedMonitor setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public SpeedMonitor setPeriod(long period) {
        this.period = period;
        return this;
    }

    public void start() {
        // Stopping first ensures a restart never leaves two timers running, and a new Timer is
        // made because a cancelled Timer cannot be rescheduled.
        stop();
        lastBytes = networkUtils.getRxBytes();
        // The first sample covers delay milliseconds and later samples cover period; with delay 0
        // the first sample only sets the baseline.
        interval = delay;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sample();
            }
        }, delay, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void sample() {
        long bytes = networkUtils.getRxBytes();
        // The interval guard avoids dividing by zero. Example: 500,000 bytes over 1000 ms gives
        // 500,000 bytes per second.
        if (interval > 0) {
            TrafficData data = new TrafficData();
            data.setBytes((bytes - lastBytes) * 1000L / interval);
            // sample runs on the Timer's thread, and the Handler carries the result to its own
            // looper.
            handler.obtainMessage(101010, data).sendToTarget();
        }
        lastBytes = bytes;
        interval = period;
    }
}
