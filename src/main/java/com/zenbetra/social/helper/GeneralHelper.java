package com.zenbetra.social.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Saves the app's plain string settings in its default preferences.
 */
public class GeneralHelper {
    private Context context;

    public GeneralHelper(Context context) {
        this.context = context;
    }

    public void savePreferences(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
