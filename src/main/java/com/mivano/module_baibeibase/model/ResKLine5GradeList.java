/*
 * Order book depth, split into a sell-side list and a buy-side list of ResKLineDealDetailModel
 * rows.
 */
package com.mivano.module_baibeibase.model;

import java.util.List;

public class ResKLine5GradeList {
    /**
     * 卖方
     */
    public List<ResKLineDealDetailModel> listSell;
    /**
     * 买方
     */
    public List<ResKLineDealDetailModel> listBuy;
}
