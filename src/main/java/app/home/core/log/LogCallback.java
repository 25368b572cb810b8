/*
 * Implements tasks.Callback with three Log calls under the Downloader tag: info for start and
 * completion, error for failures, passing the throwable so its stack trace is logged too.
 */
package app.home.core.log;

import android.util.Log;

import tasks.Callback;

/**
 * The downloader's default callback: writes each task's start, error and completion to the log.
 */
public class LogCallback implements Callback {
    private static final String TAG = "Downloader";

    @Override
    public void onStart(String name) {
        Log.i(TAG, "start: " + name);
    }

    @Override
    public void onError(String name, Throwable error) {
        Log.e(TAG, "error: " + name, error);
    }

    @Override
    public void onComplete(String name) {
        Log.i(TAG, "complete: " + name);
    }
}
