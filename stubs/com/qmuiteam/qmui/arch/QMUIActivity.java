package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module (not served by the registry): the AppCompat activity that the
 * app's pages extend. The swipe-back gesture is not rebuilt.
 */
public class QMUIActivity extends AppCompatActivity {
}
