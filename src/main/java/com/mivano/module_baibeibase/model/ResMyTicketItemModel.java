/*
 * One entrusted buy or sell order of the user, with its result, price, totals and product, plus a
 * local isSel selection flag.
 */
package com.mivano.module_baibeibase.model;

public class ResMyTicketItemModel {
    /**
     * 买卖方向name
     */
    public String directionDesc;
    /**
     * 买卖用户在买卖的状态
     */
    public String resultDesc;
    public boolean isSel = false;
    /**
     * 委托类型(buy:买入,sell:卖出) 行为代表买家，另一边就是卖家】
     */
    public String direction;
    /**
     * 委托成功的结果result(success:成功,deal:部分成交,cancel:已撤单)
     */
    public String result;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 商品交易号
     */
    public String productTradeNo;
    /**
     * 价格
     */
    public String price;
    /**
     * 产品名称
     */
    public String productName;
    /**
     * 产品图标
     */
    public String productImg;
    /**
     * 总价
     */
    public String totalPrice;
    /**
     * 撤消委托数量
     */
    public String revokeCount;
    /**
     * 委托单号
     */
    public String entrust_no;

    /**
     * Only direction "sell" counts as a sale; "buy", null or any other value returns false.
     */
    public boolean isSell() {
        return "sell".equals(direction);
    }
}
