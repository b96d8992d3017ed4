package com.ss.android.download.api.download;

/** Download behaviour settings, passed through to the event listeners. */
public interface DownloadController {
}
