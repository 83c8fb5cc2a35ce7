package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI arch's base activity (QMUI arch is not served by any registry): an AppCompat
 * activity, which is all the app's BaseActivity relies on.
 */
public abstract class b extends AppCompatActivity {
}
