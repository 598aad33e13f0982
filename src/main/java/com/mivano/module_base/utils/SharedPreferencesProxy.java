/*
 * Builds a dynamic proxy for a getter/setter interface whose handler turns each call into a read
 * or write on a private preferences file. The handler routes by argument count, not by name: no
 * arguments reads, one argument writes, more throws, and Object's methods are answered without
 * touching storage. read picks the typed accessor from the getter's declared return type, falling
 * back to Gson, while write picks it from the runtime class of the value.
 * BaseApplication.sInstance must be set before any getter or setter runs.
 */
package com.mivano.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivano.module_base.base.BaseApplication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * SharedPreferences代理：把一个只有getter/setter的接口变成本地配置。
 * <p>
 * create(IXxxConfig.class) returns an implementation of the interface backed by the preferences
 * file named after the interface. getXxx()/isXxx() read key "xxx", setXxx(v) writes it (null
 * removes it). int, long, float, boolean and String are stored as themselves; any other type
 * (models, lists) is stored as JSON and read back with the getter's generic return type. A missing
 * key reads as 0/false for primitives and null otherwise.
 */
public class SharedPreferencesProxy {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile SharedPreferencesProxy sInstance;

    /**
     * One Gson instance serves every proxy, which works because Gson can be shared across threads.
     */
    private final Gson mGson = new Gson();

    private SharedPreferencesProxy() {
    }

    public static SharedPreferencesProxy getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesProxy.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesProxy();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> cls) {
        // Proxy can only implement interfaces, so a class is rejected up front with a clearer
        // message.
        if (!cls.isInterface()) {
            throw new IllegalArgumentException(cls.getName() + " must be an interface");
        }
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Without this branch equals(x), having one argument, would be taken as a write
                // under the key equals.
                if (method.getDeclaringClass() == Object.class) {
                    return invokeObjectMethod(cls, proxy, method, args);
                }
                // The application may change (a new one per test run), so the file is looked up
                // on every call.
                SharedPreferences sp = getPreferences(cls);
                // The proxy passes null, not an empty array, for a method without parameters.
                int argCount = args == null ? 0 : args.length;
                if (argCount == 0) {
                    return read(sp, keyOf(method.getName()), method.getReturnType(), method.getGenericReturnType());
                }
                if (argCount == 1) {
                    // Any one-argument method is written, whatever its name; the handler returns
                    // null, so a setter must return void or an object type, since a primitive
                    // return type would fail to unbox that null.
                    write(sp, keyOf(method.getName()), args[0]);
                    return null;
                }
                throw new UnsupportedOperationException("not a getter or setter: " + method);
            }
        });
    }

    private SharedPreferences getPreferences(Class<?> cls) {
        Context context = BaseApplication.sInstance;
        if (context == null) {
            throw new IllegalStateException("BaseApplication is not created yet");
        }
        // The file is named after the interface's full class name, so renaming or moving the
        // interface starts from a new, empty file.
        return context.getSharedPreferences(cls.getName(), Context.MODE_PRIVATE);
    }

    /**
     * getPhoneLoginLast -> phoneLoginLast; isFirst -> first; setAppSwitch -> appSwitch
     */
    static String keyOf(String methodName) {
        String name = methodName;
        // The length checks keep a method named just get, set or is as its own key instead of an
        // empty one.
        if ((name.startsWith("get") || name.startsWith("set")) && name.length() > 3) {
            name = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2) {
            name = name.substring(2);
        }
        // Only the first character is lowercased: getURL gives the key uRL.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private Object read(SharedPreferences sp, String key, Class<?> type, Type genericType) {
        // contains is checked first so that a missing key reads as null for a boxed getter but 0
        // or false for a primitive one.
        boolean exists = sp.contains(key);
        try {
            if (type == int.class || type == Integer.class) {
                return exists ? sp.getInt(key, 0) : (type == int.class ? 0 : null);
            }
            if (type == long.class || type == Long.class) {
                return exists ? sp.getLong(key, 0L) : (type == long.class ? 0L : null);
            }
            if (type == float.class || type == Float.class) {
                return exists ? sp.getFloat(key, 0f) : (type == float.class ? 0f : null);
            }
            if (type == boolean.class || type == Boolean.class) {
                return exists ? sp.getBoolean(key, false) : (type == boolean.class ? false : null);
            }
            if (type == String.class) {
                return sp.getString(key, null);
            }
            // A no-argument method returning void reads nothing.
            if (type == void.class) {
                return null;
            }
            // Every other type, double included, goes through JSON: setPrice(1.5) stores the
            // string 1.5, which Gson parses back to 1.5 for a double getter.
            String json = sp.getString(key, null);
            if (json == null) {
                return defaultValue(type);
            }
            // The generic type keeps type arguments, so a List<User> comes back as User objects
            // rather than Gson's default maps.
            Object value = mGson.fromJson(json, genericType);
            return value == null ? defaultValue(type) : value;
        } catch (RuntimeException e) {
            // Stored under another type, or JSON that no longer matches the model.
            Logger.e("SharedPreferencesProxy", "read " + key + " failed", e);
            // For example, reading an int getter whose key was written as a String throws
            // ClassCastException and ends here with 0.
            return defaultValue(type);
        }
    }

    private void write(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, mGson.toJson(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    /**
     * A primitive getter cannot return null, so each primitive gets its zero; a missing double
     * reads as 0d.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == boolean.class) return false;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }

    private static Object invokeObjectMethod(Class<?> cls, Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // Equality and hash go by identity, so proxies from two create calls are never
                // equal.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // Only toString can reach here, since the proxy hands no other Object method to
                // the handler.
                return cls.getName() + "@SharedPreferencesProxy";
        }
    }
}
