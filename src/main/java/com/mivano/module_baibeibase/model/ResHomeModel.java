/*
 * Home page payload: the ordered list of view components, plus a flag saying whether the layout
 * should refresh.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

public class ResHomeModel {
    /**
     * 是否刷新
     */
    public boolean refreshLayout;
    public List<ResHomeViewComponentItemModel> list;
}
