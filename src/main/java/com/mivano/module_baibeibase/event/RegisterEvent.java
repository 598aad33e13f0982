/*
 * An empty marker type whose class alone carries the signal.
 */
package com.mivano.module_baibeibase.event;

/**
 * 注册成功
 */
public class RegisterEvent {

    public RegisterEvent() {
    }

}
