package com.ss.android.download.api.download;

/** Status listener of a task, kept by the task under its type. */
public interface DownloadStatusChangeListener {
}
