// Stand-in for org.greenrobot.eventbus.EventBus of the project's own fork of EventBus 3.2.0 (not
// served by any registry), which adds post(Object, IPostFilter). The build's own classes come
// before the served eventbus-3.2.0 jar, so this class takes the place of the jar's EventBus; the
// jar's other classes (Subscribe, ThreadMode, SubscriberMethodFinder, SubscriberMethod,
// Subscription, PendingPost, the posters, EventBusBuilder, Logger) are used as they are.
// Written from the app's callers: getDefault, register, unregister, isRegistered, post(Object) and
// post(Object, IPostFilter) (com.bramerel.quotation.base.MainThreadDispatch); sticky events and
// the exception/no-subscriber events are not used by the app and are left out.
package org.greenrobot.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;

/**
 * Delivers posted events to the registered {@link Subscribe} methods whose parameter type the
 * event is an instance of, on the thread their {@link ThreadMode} names.
 */
public class EventBus {

    public static String TAG = "EventBus";

    static volatile EventBus defaultInstance;

    private static final Map<Class<?>, List<Class<?>>> sEventTypesCache = new HashMap<>();

    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> mSubscriptionsByEventType = new HashMap<>();
    private final Map<Object, List<Class<?>>> mTypesBySubscriber = new HashMap<>();
    private final ThreadLocal<PostingState> mPostingState = new ThreadLocal<PostingState>() {
        @Override
        protected PostingState initialValue() {
            return new PostingState();
        }
    };

    private final SubscriberMethodFinder mMethodFinder;
    private final MainThreadSupport mMainThreadSupport;
    private final Poster mMainThreadPoster;
    private final BackgroundPoster mBackgroundPoster;
    private final AsyncPoster mAsyncPoster;
    private final ExecutorService mExecutorService;
    private final Logger mLogger;
    private final boolean mEventInheritance;
    private final boolean mLogSubscriberExceptions;
    private final boolean mThrowSubscriberException;
    private final boolean mLogNoSubscriberMessages;

    public static EventBus getDefault() {
        EventBus instance = defaultInstance;
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new EventBus();
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    public static EventBusBuilder builder() {
        return new EventBusBuilder();
    }

    public EventBus() {
        this(new EventBusBuilder());
    }

    /**
     * EventBus copies the builder's sendSubscriberExceptionEvent and sendNoSubscriberEvent
     * settings and counts the subscriber indexes. This constructor reads neither setting, so those
     * builder options have no effect here.
     */
    EventBus(EventBusBuilder builder) {
        mLogger = builder.getLogger();
        mMainThreadSupport = builder.getMainThreadSupport();
        mMainThreadPoster = mMainThreadSupport != null ? mMainThreadSupport.createPoster(this) : null;
        mBackgroundPoster = new BackgroundPoster(this);
        mAsyncPoster = new AsyncPoster(this);
        mMethodFinder = new SubscriberMethodFinder(builder.subscriberInfoIndexes,
                builder.strictMethodVerification, builder.ignoreGeneratedIndex);
        mExecutorService = builder.executorService;
        mEventInheritance = builder.eventInheritance;
        mLogSubscriberExceptions = builder.logSubscriberExceptions;
        mThrowSubscriberException = builder.throwSubscriberException;
        mLogNoSubscriberMessages = builder.logNoSubscriberMessages;
    }

    /**
     * Registers every {@link Subscribe} method of the subscriber. Registering twice throws
     * {@link EventBusException}; a class without such methods throws too.
     */
    public void register(Object subscriber) {
        List<SubscriberMethod> methods = mMethodFinder.findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            for (SubscriberMethod method : methods) {
                subscribe(subscriber, method);
            }
        }
    }

    /**
     * EventBus checks the method's sticky flag at this point and hands a stored sticky event
     * straight to the new subscriber. This stub never reads the flag, so a sticky subscriber is
     * registered like any other.
     */
    private void subscribe(Object subscriber, SubscriberMethod method) {
        Class<?> eventType = method.eventType;
        Subscription subscription = new Subscription(subscriber, method);
        CopyOnWriteArrayList<Subscription> subscriptions = mSubscriptionsByEventType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            mSubscriptionsByEventType.put(eventType, subscriptions);
        } else if (subscriptions.contains(subscription)) {
            throw new EventBusException("Subscriber " + subscriber.getClass()
                    + " already registered to event " + eventType);
        }
        // higher priority first, equal priority in registration order
        int index = 0;
        while (index < subscriptions.size()
                && subscriptions.get(index).subscriberMethod.priority >= method.priority) {
            index++;
        }
        subscriptions.add(index, subscription);

        List<Class<?>> types = mTypesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            mTypesBySubscriber.put(subscriber, types);
        }
        types.add(eventType);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return mTypesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = mTypesBySubscriber.remove(subscriber);
        if (types == null) {
            mLogger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> eventType : types) {
            CopyOnWriteArrayList<Subscription> subscriptions = mSubscriptionsByEventType.get(eventType);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    // a delivery already queued for a poster is dropped
                    subscription.active = false;
                    subscriptions.remove(subscription);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, null);
    }

    /**
     * Posts the event to its subscribers, skipping each subscriber for which
     * {@code filter.filter(subscriber)} returns true. Events posted from inside a subscriber on
     * the same thread are delivered after the current one.
     */
    public void post(Object event, IPostFilter filter) {
        // EventBus lets a POSTING subscriber stop delivery to lower-priority subscribers through
        // cancelEventDelivery, which sets a cancel flag in the posting state. This stub has no
        // such method or flag, so every matching subscriber that the filter does not skip gets the
        // event.
        PostingState state = mPostingState.get();
        state.queue.add(new QueuedEvent(event, filter));
        if (state.posting) {
            return;
        }
        state.posting = true;
        state.mainThread = isMainThread();
        try {
            while (!state.queue.isEmpty()) {
                QueuedEvent queued = state.queue.remove(0);
                postSingleEvent(queued.event, queued.filter, state.mainThread);
            }
        } finally {
            state.posting = false;
            state.mainThread = false;
        }
    }

    private void postSingleEvent(Object event, IPostFilter filter, boolean mainThread) {
        Class<?> eventClass = event.getClass();
        List<Class<?>> eventTypes = mEventInheritance
                ? lookupAllEventTypes(eventClass) : Collections.<Class<?>>singletonList(eventClass);
        boolean found = false;
        for (Class<?> eventType : eventTypes) {
            CopyOnWriteArrayList<Subscription> subscriptions;
            synchronized (this) {
                subscriptions = mSubscriptionsByEventType.get(eventType);
            }
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                found = true;
                if (filter != null && filter.filter(subscription.subscriber)) {
                    continue;
                }
                postToSubscription(subscription, event, mainThread);
            }
        }
        if (!found && mLogNoSubscriberMessages) {
            mLogger.log(Level.FINE, "No subscribers registered for event " + eventClass);
        }
    }

    private void postToSubscription(Subscription subscription, Object event, boolean mainThread) {
        switch (subscription.subscriberMethod.threadMode) {
            case POSTING:
                invokeSubscriber(subscription, event);
                break;
            case MAIN:
                if (mainThread || mMainThreadPoster == null) {
                    invokeSubscriber(subscription, event);
                } else {
                    mMainThreadPoster.enqueue(subscription, event);
                }
                break;
            case MAIN_ORDERED:
                if (mMainThreadPoster != null) {
                    mMainThreadPoster.enqueue(subscription, event);
                } else {
                    invokeSubscriber(subscription, event);
                }
                break;
            case BACKGROUND:
                if (mainThread) {
                    mBackgroundPoster.enqueue(subscription, event);
                } else {
                    invokeSubscriber(subscription, event);
                }
                break;
            case ASYNC:
                mAsyncPoster.enqueue(subscription, event);
                break;
            default:
                throw new IllegalStateException("Unknown thread mode: " + subscription.subscriberMethod.threadMode);
        }
    }

    private boolean isMainThread() {
        return mMainThreadSupport == null || mMainThreadSupport.isMainThread();
    }

    /**
     * The event's class, its superclasses and all their interfaces.
     */
    private static List<Class<?>> lookupAllEventTypes(Class<?> eventClass) {
        synchronized (sEventTypesCache) {
            List<Class<?>> types = sEventTypesCache.get(eventClass);
            if (types == null) {
                types = new ArrayList<>();
                for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
                    types.add(c);
                    addInterfaces(types, c.getInterfaces());
                }
                sEventTypesCache.put(eventClass, types);
            }
            return types;
        }
    }

    private static void addInterfaces(List<Class<?>> types, Class<?>[] interfaces) {
        for (Class<?> type : interfaces) {
            if (!types.contains(type)) {
                types.add(type);
                addInterfaces(types, type.getInterfaces());
            }
        }
    }

    /**
     * Called by the posters of the jar when a queued delivery is due.
     */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        PendingPost.releasePendingPost(pendingPost);
        if (subscription.active) {
            invokeSubscriber(subscription, event);
        }
    }

    void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (mThrowSubscriberException) {
                throw new EventBusException("Invoking subscriber failed", cause);
            }
            if (mLogSubscriberExceptions) {
                mLogger.log(Level.SEVERE, "Could not dispatch event: " + event.getClass()
                        + " to subscribing class " + subscription.subscriber.getClass(), cause);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    ExecutorService getExecutorService() {
        return mExecutorService;
    }

    public Logger getLogger() {
        return mLogger;
    }

    @Override
    public String toString() {
        // EventBus also prints the number of subscriber indexes in this string. This stub shows
        // only the inheritance flag.
        return "EventBus[eventInheritance=" + mEventInheritance + "]";
    }

    private static final class QueuedEvent {
        final Object event;
        final IPostFilter filter;

        QueuedEvent(Object event, IPostFilter filter) {
            this.event = event;
            this.filter = filter;
        }
    }

    private static final class PostingState {
        final List<QueuedEvent> queue = new ArrayList<>();
        boolean posting;
        boolean mainThread;
    }
}
