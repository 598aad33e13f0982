// Stand-in for com.rae.swift.session.SessionManager of the "rae swift" library (not served by any
// registry), written from the app's callers: it keeps the signed-in user and the user token, and
// writes both to SharedPreferences as JSON (Gson) so they survive a restart.
package com.rae.swift.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The session of the signed-in user. {@link #initWithConfig} names the context and the classes of
 * the user and the token; until then, and for a class left unnamed, the values live in memory only.
 * A token (any non-null one) means signed in.
 */
public class SessionManager {

    private static final String PREFS_NAME = "rae_session";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";

    private static final SessionManager sDefault = new SessionManager();

    private final Gson mGson = new Gson();
    private Config mConfig;
    private Object mUser;
    private Object mToken;
    private boolean mLoaded;

    public static SessionManager getDefault() {
        return sDefault;
    }

    /**
     * Configures the default session; the stored user and token are read again on next use.
     */
    public static void initWithConfig(Config config) {
        synchronized (sDefault) {
            sDefault.mConfig = config;
            sDefault.mLoaded = false;
        }
    }

    public synchronized boolean isLogin() {
        return getUserToken() != null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getUser() {
        load();
        return (T) mUser;
    }

    /**
     * Replaces the user; null removes it.
     */
    public synchronized void setUser(Object user) {
        load();
        mUser = user;
        save(KEY_USER, user);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getUserToken() {
        load();
        return (T) mToken;
    }

    /**
     * Replaces the token; null removes it (signed out).
     */
    public synchronized void setUserToken(Object token) {
        load();
        mToken = token;
        save(KEY_TOKEN, token);
    }

    /**
     * Signs out: forgets the user and the token, in memory and in storage.
     */
    public synchronized void clear() {
        mUser = null;
        mToken = null;
        mLoaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_USER).remove(KEY_TOKEN).apply();
        }
    }

    private SharedPreferences prefs() {
        if (mConfig == null || mConfig.context == null) {
            return null;
        }
        return mConfig.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void load() {
        if (mLoaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        mLoaded = true;
        mUser = read(prefs.getString(KEY_USER, null), mConfig.userClass, mUser);
        mToken = read(prefs.getString(KEY_TOKEN, null), mConfig.tokenClass, mToken);
    }

    /**
     * The stored value, or the one in memory when nothing readable is stored.
     */
    private Object read(String json, Class<?> type, Object inMemory) {
        if (json == null || type == null) {
            return inMemory;
        }
        try {
            Object value = mGson.fromJson(json, type);
            return value != null ? value : inMemory;
        } catch (RuntimeException e) {
            return inMemory;
        }
    }

    private void save(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, mGson.toJson(value)).apply();
        }
    }

    /**
     * What {@link ConfigBuilder} builds.
     */
    public static final class Config {
        final Context context;
        final Class<?> userClass;
        final Class<?> tokenClass;

        Config(Context context, Class<?> userClass, Class<?> tokenClass) {
            this.context = context;
            this.userClass = userClass;
            this.tokenClass = tokenClass;
        }
    }

    public static class ConfigBuilder {
        private Context mContext;
        private Class<?> mUserClass;
        private Class<?> mTokenClass;

        public ConfigBuilder context(Context context) {
            mContext = context == null ? null : context.getApplicationContext();
            if (mContext == null) {
                mContext = context;
            }
            return this;
        }

        public ConfigBuilder userClass(Class<?> userClass) {
            mUserClass = userClass;
            return this;
        }

        public ConfigBuilder tokenClass(Class<?> tokenClass) {
            mTokenClass = tokenClass;
            return this;
        }

        public Config build() {
            return new Config(mContext, mUserClass, mTokenClass);
        }
    }
}
