/*
 * Downloads a subtitle on an AsyncTask. doInBackground fetches the first URL with OkHttp, writes
 * the whole body to zipPath and returns that path. onPostExecute runs on the main thread and calls
 * the callback only when a path came back.
 */
package com.pluszplayerevo.util;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

import downloads.SubtitleCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Downloads a zipped subtitle to a file, then hands the file to its callback.
public class SubtitleDownloadTask extends AsyncTask<String, Void, String> {
    private final String zipPath;
    private final SubtitleCallback callback;

    public SubtitleDownloadTask(String zipPath, SubtitleCallback callback) {
        this.zipPath = zipPath;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Try-with-resources closes both the response and the file stream, even when writing
        // fails. The body is read fully into memory before it is written.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute();
             FileOutputStream out = new FileOutputStream(zipPath)) {
            out.write(response.body().bytes());
            return zipPath;
        } catch (IOException e) {
            // Any IOException returns null, so the callback is skipped with no report, and a
            // partly written file may stay at zipPath.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            callback.onDownloaded(path);
        }
    }
}
