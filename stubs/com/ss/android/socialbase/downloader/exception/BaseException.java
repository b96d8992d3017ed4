// Stand-in for the downloader engine's BaseException: a download failure, only passed through here.
package com.ss.android.socialbase.downloader.exception;

/**
 * This carries no error code or message, unlike the engine's class.
 */
public class BaseException extends Exception {
}
