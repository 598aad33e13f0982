package com.bramerel.basic;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * Presenter注入：用反射创建Presenter实例
 */
public final class PresenterInject {

    private PresenterInject() {
    }

    /**
     * Creates the presenter through its public constructor: (Context, view) is tried first, then
     * (view), then (), where the view parameter may be any type the view is an instance of.
     *
     * @throws IllegalArgumentException when the class has none of those constructors or cannot be
     *                                  instantiated
     */
    public static <T extends IPresenter> T inject(Class<T> cls, Context context, IPresenterView view) {
        Constructor<?> withContext = null;
        Constructor<?> withView = null;
        Constructor<?> empty = null;
        for (Constructor<?> c : cls.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length == 2 && Context.class.isAssignableFrom(types[0])
                    && (context == null || types[0].isInstance(context))
                    && types[1].isInstance(view)) {
                withContext = c;
            } else if (types.length == 1 && types[0].isInstance(view)) {
                withView = c;
            } else if (types.length == 0) {
                empty = c;
            }
        }
        try {
            if (withContext != null) {
                return cls.cast(withContext.newInstance(context, view));
            }
            if (withView != null) {
                return cls.cast(withView.newInstance(view));
            }
            if (empty != null) {
                return cls.cast(empty.newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        throw new IllegalArgumentException(cls.getName() + " has no (Context, view), (view) or () constructor");
    }
}
