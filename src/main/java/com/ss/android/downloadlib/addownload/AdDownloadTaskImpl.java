/*
 * Holds one download task's configuration and status listeners, and forwards clicks to
 * AdDownloadManager. Listeners live in a HashMap keyed by type that changes only inside
 * synchronized methods, while active, paused and lastUsedTime are volatile so other threads read
 * them without the lock. bind and unbind move the task between active and idle and stamp
 * lastUsedTime each time, and destroy drops every reference the task holds.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadlib.AdDownloadManager;

import java.util.HashMap;
import java.util.Map;

public class AdDownloadTaskImpl implements AdDownloadTask {
    /**
     * Keyed by listener type; adding a second listener with the same type replaces the first.
     */
    private final Map<Integer, DownloadStatusChangeListener> statusListeners = new HashMap<>();
    private Context context;
    private DownloadModel downloadModel;
    private long id;
    private DownloadEventConfig eventConfig;
    private DownloadController controller;
    private OnItemClickListener itemClickListener;
    private IDownloadButtonClickListener buttonClickListener;
    private volatile boolean active;
    private volatile boolean paused;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set by bind and unbind.
     */
    private volatile long lastUsedTime;

    @Override
    public AdDownloadTask setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public synchronized AdDownloadTask addStatusChangeListener(int type, DownloadStatusChangeListener listener) {
        statusListeners.put(type, listener);
        return this;
    }

    @Override
    public AdDownloadTask setDownloadModel(DownloadModel model) {
        this.downloadModel = model;
        return this;
    }

    @Override
    public AdDownloadTask setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public AdDownloadTask setEventConfig(DownloadEventConfig eventConfig) {
        this.eventConfig = eventConfig;
        return this;
    }

    @Override
    public AdDownloadTask setController(DownloadController controller) {
        this.controller = controller;
        return this;
    }

    @Override
    public AdDownloadTask setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    @Override
    public AdDownloadTask setButtonClickListener(IDownloadButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    @Override
    public void bind() {
        // bind touches no listener; the map alone decides when unbind reports idle.
        active = true;
        lastUsedTime = System.currentTimeMillis();
    }

    @Override
    public synchronized boolean unbind(int eventId) {
        // Removing an absent id is harmless and the time is stamped anyway; if the map is already
        // empty, the task still turns idle and true is returned.
        statusListeners.remove(eventId);
        lastUsedTime = System.currentTimeMillis();
        if (statusListeners.isEmpty()) {
            active = false;
            return true;
        }
        return false;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void performAction(int previewType) {
        // A paused task drops the click silently, and no event reaches the manager.
        if (paused) {
            return;
        }
        // After destroy these fields are null and are passed on as null.
        AdDownloadManager.getInstance().dispatchDownloadEvent(downloadModel, controller, eventConfig);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public long getLastUsedTime() {
        return lastUsedTime;
    }

    @Override
    public synchronized void destroy() {
        // paused and lastUsedTime are not reset, so getLastUsedTime still reports the final bind
        // or unbind.
        statusListeners.clear();
        context = null;
        downloadModel = null;
        eventConfig = null;
        controller = null;
        itemClickListener = null;
        buttonClickListener = null;
        active = false;
    }
}
