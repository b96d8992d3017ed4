/*
 * Minimal model of a download; callers read only its URL.
 */
package com.ss.android.download.api.download;

public interface DownloadModel {
    /** The URL that identifies the download's task. */
    String getDownloadUrl();
}
