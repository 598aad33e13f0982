// Stand-in for com.meituan.android.walle.WalleChannelReader of the Walle channel library (not
// served by any registry). A build here writes no channel into the package, so there is none to
// read and callers use their own default.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * The channel written into the installed package; always null here (no channel written).
     */
    public static String getChannel(Context context) {
        return null;
    }
}
