package com.mivano.module_baibeibase.ui;

public interface IAdapterItemClickListenerV2<T> {
    /**
     *
     * @param pos 位置
     * @param action 操作 用于区分是不同的点击事件
     * @param bean
     * @return
     */
    boolean onClickItemListener(int pos,String action, T bean);
}
