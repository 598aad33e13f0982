/*
 * Queues each post onto a Handler, so the default EventBus post runs later on the thread whose
 * Looper the Handler was bound to when this object was created.
 */
package com.bramerel.quotation.base;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.IPostFilter;

/**
 * 通过Handler在创建线程上派发事件
 *
 */
public class MainThreadDispatch implements IEventDispatch{
    /**
     * The no-argument Handler binds to the creating thread's Looper, so this object must be
     * created on a thread that has one.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void post(final Object event) {
        // post returns at once. Delivery happens when the Handler's thread runs the queued
        // Runnable.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void post(final Object event, final IPostFilter filter) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event, filter);
            }
        });
    }
}
