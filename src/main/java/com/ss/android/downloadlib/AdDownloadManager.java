/*
 * Singleton that keeps ad download tasks keyed by download URL and pools released tasks for reuse.
 * startDownload binds to the active task for a URL if one exists; otherwise it takes a task from
 * the idle pool or creates a new one. releaseTask unbinds a task and moves it to the pool. At most
 * once every 300000 ms (five minutes), it also destroys pooled tasks that have sat unused longer
 * than that. The dispatch methods post listener callbacks to the main thread, unwrapping any
 * listener stored as a SoftReference.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.event.DownloadEventListener;
import com.ss.android.downloadlib.addownload.AdDownloadTask;
import com.ss.android.downloadlib.addownload.AdDownloadTaskImpl;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告下载管理器，负责管理广告下载任务的创建、复用和回收。
 *
 * 核心功能：
 * 1. 按下载地址维护下载任务
 * 2. 空闲任务的复用
 * 3. 空闲任务的定期回收
 * 4. 在主线程统一分发下载事件
 */
public class AdDownloadManager {

    // 单例实例，volatile保证双重检查锁定的正确性
    private static volatile AdDownloadManager instance;
    /**
     * Private, so the only instance comes from getInstance.
     */
    private AdDownloadManager() {}

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists. The volatile field makes a fully built instance visible to other threads.
     */
    public static AdDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 已释放、可复用的空闲任务。
     */
    private final List<AdDownloadTask> pendingTasks = new CopyOnWriteArrayList<>();

    /**
     * 按下载地址索引的活动任务。
     */
    private final Map<String, AdDownloadTask> activeTasks = new ConcurrentHashMap<>();

    /**
     * 下载事件监听器，开启fix_listener_oom时以SoftReference保存。
     */
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so every dispatch method runs its listener callbacks on the UI
     * thread, whichever thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 上次清理空闲任务的时间
     */
    private long lastCleanupTime;

    /**
     * A call with a null model or an empty URL is ignored. A second call for a URL that is already
     * active reuses that task: it replaces the context and model, adds the listener under type,
     * and binds again, so callers for the same URL share one task.
     */
    public void startDownload(
            Context context, int type,
            DownloadStatusChangeListener listener, DownloadModel adDownloadModel) {

        if (adDownloadModel == null || TextUtils.isEmpty(adDownloadModel.getDownloadUrl())) {
            return;
        }

        AdDownloadTask existTask = activeTasks.get(adDownloadModel.getDownloadUrl());
        if (existTask != null) {
            // 任务已存在，直接复用
            existTask.setContext(context)
                    .addStatusChangeListener(type, listener)
                    .setDownloadModel(adDownloadModel)
                    .bind();
            return;
        }

        // This check runs without a lock. dispatchDownload checks the pool size again under
        // synchronization and falls back to creating a task if another thread took the last pooled
        // one in between.
        if (!pendingTasks.isEmpty()) {
            dispatchDownload(context, type, listener, adDownloadModel);
        } else {
            createAndStartTask(context, type, listener, adDownloadModel);
        }
    }

    /**
     * Returns null for an empty map or URL, for a URL with no active task, or for a task that is
     * not an AdDownloadTaskImpl.
     */
    public AdDownloadTaskImpl getDownloadTask(String downloadUrl) {
        if (activeTasks == null || activeTasks.size() == 0 || TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        AdDownloadTask adDownloadTask = activeTasks.get(downloadUrl);
        if (adDownloadTask instanceof AdDownloadTaskImpl) {
            return (AdDownloadTaskImpl) adDownloadTask;
        }
        return null;
    }

    /**
     * Synchronized on the manager, so two callers cannot both remove index 0 from the pool.
     */
    private synchronized void dispatchDownload(
            Context context, int type,
            DownloadStatusChangeListener listener,
            DownloadModel model) {

        if (pendingTasks.size() <= 0) {
            createAndStartTask(context, type, listener, model);
        } else {
            // 复用空闲任务
            final AdDownloadTask task = pendingTasks.remove(0);
            // A pooled task is fully rebound with this caller's context, listener and model before
            // it is published under the new URL.
            task.setContext(context).addStatusChangeListener(type, listener).setDownloadModel(model).bind();
            activeTasks.put(model.getDownloadUrl(), task);
        }
    }

    /**
     * The task is bound before it is put into activeTasks, so lookups never return an unbound new
     * task.
     */
    private void createAndStartTask(Context context, int type, DownloadStatusChangeListener listener, DownloadModel adDownloadModel) {
        if (adDownloadModel != null) {
            final AdDownloadTask task = new AdDownloadTaskImpl();
            task.setContext(context).addStatusChangeListener(type, listener).setDownloadModel(adDownloadModel).bind();
            activeTasks.put(adDownloadModel.getDownloadUrl(), task);
        }
    }

    /**
     * The task goes to the pool only when unbind(eventId) returns true; otherwise it stays active
     * under its URL. The throttled cleanup is attempted whenever a task exists for the URL,
     * whether or not it was unbound.
     */
    public void releaseTask(String downloadUrl, int eventId) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        final AdDownloadTask adDownloadTask = activeTasks.get(downloadUrl);
        if (adDownloadTask != null) {
            if (adDownloadTask.unbind(eventId)) {
                // Adding to the pool before removing from activeTasks means the task is in at
                // least one of the two collections throughout.
                pendingTasks.add(adDownloadTask);
                activeTasks.remove(downloadUrl);
            }
            cleanupExpiredTasks();
        }
    }

    /**
     * Does nothing for a URL with no active task.
     */
    public void setTaskPaused(String downloadUrl, boolean isPause) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        final AdDownloadTask adDownloadTask = activeTasks.get(downloadUrl);
        if (adDownloadTask != null) {
            adDownloadTask.setPaused(isPause);
        }
    }

    /**
     * Passes null for both the item-click and button-click listeners.
     */
    public void configureTask(
            String downloadUrl, long id,
            int previewType, DownloadEventConfig downloadEventConfig,
            DownloadController downloadController) {

        configureTask(downloadUrl, id, previewType, downloadEventConfig, downloadController, null, null);
    }

    /**
     * Passes null for the item-click listener only.
     */
    public void configureTask(
            String downloadUrl, long id,
            int previewType, DownloadEventConfig downloadEventConfig,
            DownloadController downloadController,
            IDownloadButtonClickListener buttonClickListener) {

        configureTask(downloadUrl, id, previewType, downloadEventConfig, downloadController, null, buttonClickListener);
    }

    /**
     * Acts only on an active task, so it must follow startDownload for the same URL.
     * performAction(previewType) is invoked last, after the id, event config, controller and both
     * listeners have been set; a null listener argument is passed through to its setter.
     */
    public void configureTask(
            String downloadUrl, long id,
            int previewType, DownloadEventConfig downloadEventConfig,
            DownloadController downloadController, OnItemClickListener onItemClickListener, IDownloadButtonClickListener buttonClickListener) {

        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        final AdDownloadTask adDownloadTask = activeTasks.get(downloadUrl);
        if (adDownloadTask != null) {
            adDownloadTask
                    .setId(id)
                    .setEventConfig(downloadEventConfig)
                    .setController(downloadController)
                    .setItemClickListener(onItemClickListener)
                    .setButtonClickListener(buttonClickListener)
                    .performAction(previewType);
        }
    }

    /**
     * A null listener is ignored, and duplicates are not checked, so a listener registered twice
     * receives every event twice. The fix_listener_oom flag is read on each call, so the list can
     * hold plain and SoftReference-wrapped entries side by side.
     */
    public void registerListener(DownloadEventListener listener) {
        if (listener == null) {
            return;
        }
        if (DownloadSetting.obtainGlobal().optBugFix("fix_listener_oom", false)) {
            listeners.add(new SoftReference<>(listener));
        } else {
            listeners.add(listener);
        }
    }


    /**
     * Throttles recycling to once per 300000 ms. lastCleanupTime starts at 0, so the first call
     * always passes. Example: with the last run at t=1,000,000 ms, a call at t=1,200,000 ms sees a
     * 200,000 ms gap and returns. lastCleanupTime is updated even when the pool is empty.
     */
    private void cleanupExpiredTasks() {

        final long now = System.currentTimeMillis();
        if (now - lastCleanupTime < 300000) {
            return;
        }
        lastCleanupTime = now;

        if (!pendingTasks.isEmpty()) {
            recycleIdleTasks();
        }
    }

    /**
     * Iterates a snapshot of the CopyOnWriteArrayList, so the pool can change during the loop
     * without error. Expired tasks are collected first and removed in one removeAll. A task is
     * destroyed only if it is not active and was last used more than 300000 ms ago: 400000 ms idle
     * is destroyed, 200000 ms idle is kept.
     */
    private void recycleIdleTasks() {
        long currentTime = System.currentTimeMillis();

        List<AdDownloadTask> recycledTasks = new ArrayList<>();
        for (AdDownloadTask idleTask : pendingTasks) {
            // 跳过仍在使用的任务
            if (idleTask.isActive()) {
                continue;
            }

            // 检查空闲时间是否超过阈值
            long idleTime = currentTime - idleTask.getLastUsedTime();
            if (idleTime > 300000) {
                idleTask.destroy();
                recycledTasks.add(idleTask);
            }
        }

        if (!recycledTasks.isEmpty()) {
            pendingTasks.removeAll(recycledTasks);
        }
    }


    /**
     * The listener list is read when the runnable runs on the main thread, not when it is posted,
     * so a listener registered in between is included. A SoftReference whose referent has been
     * cleared returns null, fails the instanceof check and is skipped, but it stays in the list.
     */
    public void dispatchDownloadEvent(final DownloadModel model, final DownloadController downloadController, final DownloadEventConfig downloadEventConfig) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (final Object object : listeners) {
                    if (object instanceof DownloadEventListener) {
                        ((DownloadEventListener) object).onDownloadEvent(model, downloadController, downloadEventConfig);
                    } else if (object instanceof SoftReference) {
                        final SoftReference softReference = (SoftReference) object;
                        if (softReference.get() instanceof DownloadEventListener) {
                            ((DownloadEventListener) softReference.get()).onDownloadEvent(model, downloadController, downloadEventConfig);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same posting and unwrapping as dispatchDownloadEvent, calling onDownloadFailed.
     */
    public void dispatchDownloadFailed(final DownloadInfo downloadInfo, final BaseException baseException, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (final Object object : listeners) {
                    if (object instanceof DownloadEventListener) {
                        ((DownloadEventListener) object).onDownloadFailed(downloadInfo, baseException, message);
                    } else if (object instanceof SoftReference) {
                        final SoftReference softReference = (SoftReference) object;
                        if (softReference.get() instanceof DownloadEventListener) {
                            ((DownloadEventListener) softReference.get()).onDownloadFailed(downloadInfo, baseException, message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same pattern, calling onDownloadStarted with the scene string.
     */
    public void dispatchDownloadStarted(final DownloadInfo downloadInfo, final String scene) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object object : listeners) {
                    if (object instanceof DownloadEventListener) {
                        ((DownloadEventListener) object).onDownloadStarted(downloadInfo, scene);
                    } else if (object instanceof SoftReference) {
                        final SoftReference softReference = (SoftReference) object;
                        if (softReference.get() instanceof DownloadEventListener) {
                            ((DownloadEventListener) softReference.get()).onDownloadStarted(downloadInfo, scene);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same pattern, calling onDownloadProgress. Each call posts its own runnable.
     */
    public void dispatchDownloadProgress(final DownloadInfo downloadInfo, final String scene) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (final Object object : listeners) {
                    if (object instanceof DownloadEventListener) {
                        ((DownloadEventListener) object).onDownloadProgress(downloadInfo, scene);
                    } else if (object instanceof SoftReference) {
                        final SoftReference softReference = (SoftReference) object;
                        if (softReference.get() instanceof DownloadEventListener) {
                            ((DownloadEventListener) softReference.get()).onDownloadProgress(downloadInfo, scene);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same pattern, calling onDownloadCompleted.
     */
    public void dispatchDownloadCompleted(final DownloadInfo downloadInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (final Object object : listeners) {
                    if (object instanceof DownloadEventListener) {
                        ((DownloadEventListener) object).onDownloadCompleted(downloadInfo);
                    } else if (object instanceof SoftReference) {
                        final SoftReference softReference = (SoftReference) object;
                        if (softReference.get() instanceof DownloadEventListener) {
                            ((DownloadEventListener) softReference.get()).onDownloadCompleted(downloadInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runnables posted through this handler share one queue with the dispatch runnables, so they
     * run in the order they were posted.
     */
    public Handler getMainHandler() {
        return mainHandler;
    }
}
