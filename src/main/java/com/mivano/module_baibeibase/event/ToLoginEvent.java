/*
 * Carries no fields; receiving an instance is the whole message.
 */
package com.mivano.module_baibeibase.event;

/**
 * 登录过期，需要重新登录
 */
public class ToLoginEvent {

    public ToLoginEvent() {
    }

}
