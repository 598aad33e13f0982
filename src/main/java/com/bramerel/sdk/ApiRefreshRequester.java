/*
 * Lets many threads request a token or app-key refresh while only one request of each kind runs at
 * a time. A synchronized check-and-set claims the running flag. The winning thread calls
 * ITokenRequest and clears the flag in finally. Other threads busy-wait for the flag to clear,
 * then return without calling the API themselves.
 */
package com.bramerel.sdk;

import java.io.IOException;

public class ApiRefreshRequester {
    private ITokenRequest mTokenApi;
    /**
     * Volatile so waiting threads see the reset from the finally block without taking the lock.
     */
    private volatile boolean mRefreshTokenIsRunning;
    private volatile boolean mRefreshAppKeyIsRunning;

    public ApiRefreshRequester(ITokenRequest tokenApi) {
        mTokenApi = tokenApi;
    }

    public void refresh(String token) throws IOException {
        if (mTokenApi == null) {
            return;
        }
        if (!startTokenRefresh()) {
            long start = System.currentTimeMillis();
            // Spins without sleeping for up to 10 seconds; after a timeout it returns normally,
            // the same as when the refresh finishes.
            while (System.currentTimeMillis() - start < 10 * 1000 && mRefreshTokenIsRunning) {
                // 最多等10秒
            }
        } else {
            try {
                mTokenApi.requestToken(token);
            } catch (IOException e) {
                mRefreshTokenIsRunning = false;
                throw e;
            } finally {
                mRefreshTokenIsRunning = false;
            }
        }
    }

    /**
     * Synchronized so two callers cannot both see false and both start a request.
     */
    private synchronized boolean startTokenRefresh() {
        if (mRefreshTokenIsRunning) {
            return false;
        }
        mRefreshTokenIsRunning = true;
        return true;
    }

    public void refreshAppKey() throws IOException {
        if (mTokenApi == null) {
            return;
        }
        if (!startAppKeyRefresh()) {
            long start = System.currentTimeMillis();
            // Same wait as for tokens, capped at 5 seconds.
            while (System.currentTimeMillis() - start < 5 * 1000 && mRefreshAppKeyIsRunning) {
                // 最多等5秒
            }
        } else {
            try {
                mTokenApi.requestAppKey();
            } catch (IOException e) {
                mRefreshAppKeyIsRunning = false;
                throw e;
            } finally {
                mRefreshAppKeyIsRunning = false;
            }
        }
    }

    private synchronized boolean startAppKeyRefresh() {
        if (mRefreshAppKeyIsRunning) {
            return false;
        }
        mRefreshAppKeyIsRunning = true;
        return true;
    }

    public interface ITokenRequest {
        void requestToken(String token) throws IOException;

        void requestAppKey() throws IOException;
    }
}
