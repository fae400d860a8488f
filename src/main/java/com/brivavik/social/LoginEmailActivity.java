package com.brivavik.social;

import android.support.v7.app.AppCompatActivity;

/**
 * Started by the home screen; its own screen is not part of this app yet, so it shows an empty one.
 */
public class LoginEmailActivity extends AppCompatActivity {
}
