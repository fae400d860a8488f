// Stand-in for Google Cloud Messaging's GCMRegistrar (the push service, which is not served as a
// package). A plain stand-in: there is no push registration to end here.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static void unregister(Context context) {
    }
}
