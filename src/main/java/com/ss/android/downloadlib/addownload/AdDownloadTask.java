/*
 * Contract for a download task that is configured through chained setters and then bound to mark
 * it in use. unbind, isActive and getLastUsedTime let its owner tell when it has gone idle and how
 * long ago, and destroy ends it.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

/** A download task of AdDownloadManager; the setters return the task for chaining. */
public interface AdDownloadTask {
    AdDownloadTask setContext(Context context);

    /** Keeps the listener under type, the id that unbind takes. */
    AdDownloadTask addStatusChangeListener(int type, DownloadStatusChangeListener listener);

    AdDownloadTask setDownloadModel(DownloadModel model);

    AdDownloadTask setId(long id);

    AdDownloadTask setEventConfig(DownloadEventConfig eventConfig);

    AdDownloadTask setController(DownloadController controller);

    AdDownloadTask setItemClickListener(OnItemClickListener listener);

    AdDownloadTask setButtonClickListener(IDownloadButtonClickListener listener);

    /** Marks the task active and stamps its last use. */
    void bind();

    /** Drops the listener of eventId; true when none is left and the task has gone idle. */
    boolean unbind(int eventId);

    /**
     * While paused, performAction does nothing.
     */
    void setPaused(boolean paused);

    /** Hands a click on to the manager's event listeners, unless paused. */
    void performAction(int previewType);

    /**
     * True from bind until an unbind that empties the listeners, or until destroy.
     */
    boolean isActive();

    /**
     * In the implementation, wall-clock milliseconds of the last bind or unbind, by which an owner
     * can rank idle tasks.
     */
    long getLastUsedTime();

    /** Lets go of everything the task holds. */
    void destroy();
}
