/*
 * Posts events either plainly or with an EventBus IPostFilter.
 */
package com.bramerel.quotation.base;

import org.greenrobot.eventbus.IPostFilter;

/**
 * 事件派发接口
 *
 */
public interface IEventDispatch {
    void post(Object event);

    void post(Object event, IPostFilter filter);
}
