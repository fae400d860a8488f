/*
 * Keeps the registration flag and one flag per login method as booleans in a private preferences
 * file. Every setter writes its key through save.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user has completed registration, and which ways of logging in are active.
 */
public class UsaerLoginPreferenceUtil {
    private static final String PREFF_NAME = "user_login_preff";
    private SharedPreferences preferences;

    public UsaerLoginPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(PREFF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isRegisterCompleately() {
        // Reads false until saveRegisterCompleately has stored a value.
        return preferences.getBoolean("register_completely", false);
    }

    public void saveRegisterCompleately(boolean value) {
        save("register_completely", value);
    }

    public void setCustomLogin(boolean value) {
        save("custom_login", value);
    }

    public void setFaceBookLogin(boolean value) {
        save("facebook_login", value);
    }

    public void setTwitterLogin(boolean value) {
        save("twitter_login", value);
    }

    public void setLinkedInLogin(boolean value) {
        save("linkedin_login", value);
    }

    private void save(String key, boolean value) {
        // commit writes synchronously, so a read made right after a setter sees the new value,
        // even through a new instance on the same file. Its boolean result is not checked.
        preferences.edit().putBoolean(key, value).commit();
    }
}
