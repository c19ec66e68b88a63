package com.zalvelio.forbittrex.modules.common.presentation.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. The screens use the AppCompat action bar and support fragments
 * through it.
 */
public class BaseActivity extends AppCompatActivity {
}
