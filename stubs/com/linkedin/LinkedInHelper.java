// Stand-in for the LinkedIn sign-in helper (a sign-in service). A plain stand-in: it holds no
// tokens, so there are none to clear.
package com.linkedin;

import android.content.Context;

public class LinkedInHelper {
    public LinkedInHelper(Context context) {
    }

    public void clearTokens() {
    }
}
