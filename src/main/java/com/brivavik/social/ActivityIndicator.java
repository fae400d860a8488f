package com.brivavik.social;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The busy indicator that the home screen shows while a screen is being built: a progress dialog
 * that the user cannot cancel.
 */
public class ActivityIndicator extends ProgressDialog {

    public ActivityIndicator(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }
}
