/*
 * Both methods ignore their context and return at once.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the analytics SDK's MobclickAgent (see UMConfigure): page sessions are not
 * recorded or sent.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
