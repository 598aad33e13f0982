package com.bramerel.basic;

/**
 * Presenter对应的View标记接口
 */
public interface IPresenterView {
}
