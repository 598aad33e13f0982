package com.bramerel.basic;

/**
 * Presenter接口
 */
public interface IPresenter {
    /**
     * 开始加载数据
     */
    void start();

    /**
     * 销毁，释放view和取消请求
     */
    void destroy();
}
