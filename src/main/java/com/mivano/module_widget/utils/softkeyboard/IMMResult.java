package com.mivano.module_widget.utils.softkeyboard;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Receives the input method's answer to show/hide requests, e.g. InputMethodManager.RESULT_SHOWN.
 * getResult is -1 until an answer has arrived.
 */
public class IMMResult extends ResultReceiver {

    private volatile int mResult = -1;

    public IMMResult() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        mResult = resultCode;
    }

    public int getResult() {
        return mResult;
    }
}
