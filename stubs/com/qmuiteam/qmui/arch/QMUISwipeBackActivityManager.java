package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Stand-in for QMUI's arch module (not served by the registry). The real one tracks activities for
 * the swipe-back gesture, which is not rebuilt: init only keeps the application.
 */
public class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
