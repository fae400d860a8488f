package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own settings, kept apart from the app's so that logout can clear them all at once.
 */
public class CustomPreff {
    private SharedPreferences preferences;

    public CustomPreff(Context context) {
        preferences = context.getSharedPreferences("custom_preff", Context.MODE_PRIVATE);
    }

    public String getSavedGcmTokenId() {
        return preferences.getString("gcm_token_id", null);
    }

    public void clearAllCustomPreffefence() {
        preferences.edit().clear().commit();
    }
}
