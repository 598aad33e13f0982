/*
 * Copies text to the system clipboard as a plain-text clip with no label. By default it then shows
 * a short toast.
 */
package com.syritix.guess.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardUtil {

    public static void copyToClipboard(Context context, String clipboard) {
        copyToClipboard(context, clipboard, true);
    }

    public static void copyToClipboard(Context context, String clipboard, boolean showTips) {
        // A null context returns silently, with no copy and no toast.
        if (context == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, clipboard);
            clipboardManager.setPrimaryClip(clipData);
            // The toast shows only after the clip has been set, that is, when the clipboard
            // service was available.
            if (showTips) {
                Toast.makeText(context, "已复制，请妥善保管。", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
