// Stand-in for the downloader engine's DownloadInfo: a download's record, only passed through here.
package com.ss.android.socialbase.downloader.model;

/**
 * This holds no fields, unlike the engine's download record.
 */
public class DownloadInfo {
}
