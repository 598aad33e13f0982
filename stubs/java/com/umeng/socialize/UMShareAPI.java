// Stand-in for com.umeng.socialize.UMShareAPI of the Umeng share SDK (not served by any registry),
// written from the app's callers. No platform client is called, so there is no result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI sInstance = new UMShareAPI();

    /**
     * Umeng common's UMConfigure.init looks this field up on the class to tell a share SDK it
     * supports (7.1.0 and later) from an older one, and toasts a warning without it.
     */
    private static final boolean isZyb = true;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /**
     * Would hand a platform client's answer to the share callback; no client is ever started here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
