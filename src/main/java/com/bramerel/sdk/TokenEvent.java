package com.bramerel.sdk;

/**
 * 登录过期（token 失效）事件，由响应拦截器在主线程发出。
 */
public class TokenEvent {
}
