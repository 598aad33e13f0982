/*
 * Cuts the fractional part of the number in an EditText down to at most limit digits, acting as an
 * IFilter for EtNumberHelperV4; it returns true only when it rewrote the field.
 */
package com.mivano.module_base.helper;

import android.text.TextUtils;
import android.widget.EditText;

public class EtDecimalLimitFilter implements EtNumberHelperV4.IFilter {

    int limit = 2;

    public EtDecimalLimitFilter() {
    }

    public EtDecimalLimitFilter(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean filter(EditText editText, final String targetString) {
        if (TextUtils.isEmpty(targetString)) return false;
        // With a trailing dot, as in "5.", split drops the empty tail and leaves one element, so
        // the text is left as is.
        String[] strings = targetString.split("\\.");
        if (strings.length <= 1) return false;
        String string = strings[1];
        // A negative limit turns truncation off. With limit 2, "3.14159" becomes "3.14" and the
        // cursor moves to the end.
        if (limit < 0 || string.length() <= limit) return false;
        String s = String.format("%s.%s", strings[0], string.substring(0, limit));
        editText.setText(s);
        editText.setSelection(s.length());
        return true;
    }
}
