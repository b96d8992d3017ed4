/*
 * Fetches one URL over HttpURLConnection on a new background thread and writes the body to a file,
 * reporting start, progress, success or failure through a listener. Every callback is posted to a
 * main-looper Handler, so the callbacks arrive in order on the main thread even though the work
 * runs elsewhere. Each call to download starts its own thread, and nothing is shared between
 * calls.
 */
package com.tellevan.netspeedtest.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL into external storage's testnet/ folder on a background thread. */
public class FileDownloader {

    /** Every call comes on the main thread. */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String path);

        void onFailure();
    }

    public static void download(Context context, final String url, final String fileName,
                                final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // onStart is posted before connecting, so the listener gets it even when the
                // request fails.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 becomes an IOException and takes the same
                    // onFailure path.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    // getContentLength gives -1 when the length is unknown, and then every
                    // progress report is 0.
                    long total = conn.getContentLength();
                    File dir = new File(Environment.getExternalStorageDirectory(), "testnet");
                    // If the folder cannot be made, opening the FileOutputStream throws and the
                    // download ends in onFailure.
                    dir.mkdirs();
                    final File file = new File(dir, fileName);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    try {
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: with total 200000, done 8192 gives 819200 / 200000 = 4, so
                            // the first chunk reports 4 percent.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only changes of percent are posted, at most 101 messages, rather
                            // than one message per 8 KB chunk.
                            if (percent != last) {
                                last = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                        }
                    } finally {
                        // The streams close even when a read or write fails, and the exception
                        // still reaches the outer catch.
                        out.close();
                        in.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file.getPath());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure();
                        }
                    });
                } finally {
                    // The connection is released on both the success and the failure paths.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
