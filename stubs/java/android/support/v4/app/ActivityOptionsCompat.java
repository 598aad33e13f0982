// Stand-in for android.support.v4.app.ActivityOptionsCompat of the Android Support Library v4
// (com.android.support:support-v4:28.0.0, not served by any registry here). Written from the caller:
// ARouter's Postcard, which keeps one as optional launch options and reads them with toBundle().
// No code of this app sets such options.
package android.support.v4.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class ActivityOptionsCompat {

    protected ActivityOptionsCompat() {
    }

    /**
     * The options as a Bundle for Context.startActivity; none here.
     */
    @Nullable
    public Bundle toBundle() {
        return null;
    }
}
