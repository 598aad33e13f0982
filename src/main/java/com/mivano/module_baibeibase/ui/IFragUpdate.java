package com.mivano.module_baibeibase.ui;

/**
 * <p>FragmentAdpater 刷新Fragment接口
 */
public interface IFragUpdate{
    /**
     * can setData,like setBean(xxx)
     */
    void setData(Object bean);
}
