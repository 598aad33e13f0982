/*
 * Event class with no fields, so its type alone carries the signal.
 */
package com.mivano.module_baibeibase.event;

public class WeChatPayFailedEvent {

    public WeChatPayFailedEvent() {
    }

}
