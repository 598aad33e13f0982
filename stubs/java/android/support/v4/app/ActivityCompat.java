// Stand-in for android.support.v4.app.ActivityCompat of the Android Support Library v4
// (com.android.support:support-v4:28.0.0, which arouter-api 1.5.2 is built against and no registry
// here serves; an app build would rewrite ARouter to androidx with Jetifier). Written from the
// caller: ARouter's _ARouter.startActivity, which opens every routed page through these two methods.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    /**
     * Starts an activity with the given launch options (may be null).
     */
    public static void startActivity(@NonNull Context context, @NonNull Intent intent, @Nullable Bundle options) {
        context.startActivity(intent, options);
    }

    /**
     * Starts an activity for a result with the given launch options (may be null).
     */
    public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode,
                                              @Nullable Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
