/*
 * init ignores every argument and returns at once.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for the analytics SDK's UMConfigure. The served SDK (com.umeng.umsdk:common)
 * fails bytecode verification on the JVM that hosts the app here, and its app key in the code is
 * a placeholder: nothing is set up and nothing leaves this machine.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
