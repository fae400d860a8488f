/*
 * Reports whether the device has a connected active network, and shows a short toast with the
 * connection error text.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.brivavik.social.R;

public class InternetReachability {
    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which counts as no connection.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showConnectionErrorMessage(Context context) {
        Toast.makeText(context, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
