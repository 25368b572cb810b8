/*
 * Operator needs this onCreate to run before any query.
 */
package org.litepal;

import android.app.Application;

/**
 * Stand-in for LitePal's LitePalApplication (LitePal is not served): an Application that hands
 * its context to {@link Operator}.
 */
public class LitePalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Operator.initialize(this);
    }
}
