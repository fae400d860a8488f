/*
 * Writes debug messages to Android's log under the tag AppUtill.
 */
package com.zenbetra.social.helper;

import android.util.Log;

public class AppUtill {
    public static void showLog(String message) {
        Log.d("AppUtill", message);
    }
}
