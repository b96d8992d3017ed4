/*
 * Listener contract for the download lifecycle: a click event carrying the task's model,
 * controller and event settings, then start, progress, failure and completion reports carrying the
 * downloader's DownloadInfo, with a scene string on start and progress.
 */
package com.ss.android.download.api.download.event;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Receives the manager's download events, always on the main thread. */
public interface DownloadEventListener {
    void onDownloadEvent(DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig);

    void onDownloadFailed(DownloadInfo info, BaseException e, String message);

    void onDownloadStarted(DownloadInfo info, String scene);

    void onDownloadProgress(DownloadInfo info, String scene);

    void onDownloadCompleted(DownloadInfo info);
}
