/*
 * Runs one form-encoded POST off the main thread, carrying the given token, and turns whatever
 * comes back into a single string. onPostExecute then logs that string on the main thread. The
 * address is read from resources in the constructor, and the Context is not kept afterwards.
 */
package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.brivavik.social.R;
import com.zenbetra.social.helper.AppUtill;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the server that this device has logged out, by posting its GCM token to the logout address
 * (the logout_url setting). The answer is only logged.
 */
public class LogoutAsync extends AsyncTask<Void, Void, String> {
    private final String logoutUrl;
    private final String gcmTokenId;

    public LogoutAsync(Context context, String gcmTokenId) {
        this.logoutUrl = context.getString(R.string.logout_url);
        this.gcmTokenId = gcmTokenId;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(logoutUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("gcm_token_id=" + URLEncoder.encode(gcmTokenId, "UTF-8")).getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // A status of 400 or above gives its body through the error stream, which may be null.
            // The null check in the loop condition then reads nothing, and try-with-resources does
            // not close a null resource.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[1024];
                for (int read; in != null && (read = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, read);
                }
            }
            // A 200 answer with the body ok yields "200 ok". The second getResponseCode call
            // returns the status already received.
            return connection.getResponseCode() + " " + answer.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as a bad address or no network, becomes a text result instead of
            // an exception, so onPostExecute always gets a message.
            return "Logout request failed: " + e;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        AppUtill.showLog("Logout: " + result);
    }
}
