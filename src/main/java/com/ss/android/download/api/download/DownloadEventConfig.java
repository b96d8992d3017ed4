package com.ss.android.download.api.download;

/** Event reporting settings, passed through to the event listeners. */
public interface DownloadEventConfig {
}
