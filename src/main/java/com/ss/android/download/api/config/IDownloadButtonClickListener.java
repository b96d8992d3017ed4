package com.ss.android.download.api.config;

/** Click callback for a download button; the manager only stores it on the task. */
public interface IDownloadButtonClickListener {
}
