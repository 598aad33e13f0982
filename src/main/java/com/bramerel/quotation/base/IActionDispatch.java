package com.bramerel.quotation.base;

/**
 * 行情调度接口
 *
 * 用于调度行情，组装对应的数据；未组装的数据用于组装对应的数据。
 *
 *
 *
 * @param <T> {@link IActionDispatch} 解析成的类。
 */
public interface IActionDispatch<T> {
    /**
     * 是否匹配消息
     *
     * @param action    消息体，如{"action":"", "data":{}, "status":"", "message":""}
     * @return 匹配当前 IActionDispatch 返回true, 不匹配返回false, 匹配会「事件总线」并返回到事件订阅方。
     */
    boolean handleAction(String action);

    /**
     * 转换成特定类
     */
    public T convert(String json) throws Exception;

    /**
     * 调度启动，用于调度行情数据到对应的页面
     *
     * @param actionFilter {@link IActionDispatch} 将处理的事件
     * @param data         对应的 {@link IActionDispatch} 将处理的数据
     * @return {@link IActionDispatch} 返回true, 没有处理或处理错误返回false, 继续调用行情调度的下一条，直到处理完所有调度 {@link IActionDispatch}
     */
    boolean dispatch(QuotationFilter actionFilter, Object data);

    /**
     * 是否缓存，缓存数据会在 reconnect 后发送行情给相应的页面。
     *
     * @return true=缓存返回的数据，false=不缓存数据
     */
    boolean canCache();
}
