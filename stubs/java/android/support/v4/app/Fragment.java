// Stand-in for android.support.v4.app.Fragment of the Android Support Library v4
// (com.android.support:support-v4:28.0.0, not served by any registry here). Written from the caller:
// ARouter's _ARouter, which hands a routed support fragment its extras through setArguments. The
// app's fragments are androidx fragments and are not routed, so nothing extends this class.
package android.support.v4.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class Fragment {

    private Bundle mArguments;

    public void setArguments(@Nullable Bundle args) {
        mArguments = args;
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }
}
