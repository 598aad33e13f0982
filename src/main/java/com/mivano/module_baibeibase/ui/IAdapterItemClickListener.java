package com.mivano.module_baibeibase.ui;

public interface IAdapterItemClickListener<T> {
    /**
     * 当item中的某个控件点击事件的时候回调
     *
     * @param pos
     * @param bean item数据
     * @return
     */
    boolean onClickItemListener(int pos, T bean);
}
