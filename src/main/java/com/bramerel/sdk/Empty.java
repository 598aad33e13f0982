package com.bramerel.sdk;

/**
 * 接口没有返回内容时的占位类型：ResponseConverter 忽略 data，总是给出一个 Empty。
 */
public class Empty {
}
