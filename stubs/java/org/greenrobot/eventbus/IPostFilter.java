// Stand-in for org.greenrobot.eventbus.IPostFilter of the project's own fork of EventBus 3.2.0
// (the fork is not served by any registry; the served eventbus 3.2.0 jar lacks it). Written from
// the callers: com.bramerel.quotation.base.{IEventDispatch, MainThreadDispatch, QuotationWebSocketClient}.
package org.greenrobot.eventbus;

/**
 * Chooses which subscribers an event posted with {@link EventBus#post(Object, IPostFilter)} skips.
 */
public interface IPostFilter {

    /**
     * @param subscriber a registered subscriber of the event's type
     * @return true to skip this subscriber
     */
    boolean filter(Object subscriber);
}
