package com.bramerel.quotation.base;

import java.util.ArrayList;
import java.util.Iterator;

/***
 * 订阅（注册）行情过滤器
 *
 *
 */
public class QuotationFilter {
    public static final String ACTION_QUOTATION_PRODUCT = "REAL_MARKET";// K线行情
    public static final String ACTION_QUOTATION_BIND_PRODUCT = "WS_RSP_TYPE_BINDPRODUCT";// 绑定交易品种成功
    public static final String ACTION_QUOTATION_UNBIND_PRODUCT = "WS_RSP_TYPE_UNTYINGPRODUCT";// 解除绑定交易品种成功
    public static final String ACTION_QUOTATION_TRADE_STATUS = "PRODUCT_STATUS";// 交易状态
    public static final String ACTION_QUOTATION_RISK_RATE = "RISK_RATE";// 风险率
    public static final String ACTION_QUOTATION_TRADE_TAP = "TOP_ORDER";// 订单按钮变化通知

    /**
     * Created on the first addCategory. Until then the category getters find nothing.
     */
    private ArrayList<String> mCategories;
    private final ArrayList<String> mActions = new ArrayList<>();

    public QuotationFilter(String action) {
        this.addAction(action);
    }

    /**
     * The no-argument filter subscribes to REAL_MARKET messages only.
     */
    public QuotationFilter() {
        this(ACTION_QUOTATION_PRODUCT);
    }

    /**
     * Add a new Category to the filter.  The current implementation
     * ensures each unique category is added only once.
     *
     * @param category The desired category to match.  Must not be null.
     *
     * @see #hasCategory
     * @see #categoriesIterator()
     */
    public final void addCategory(String category) {
        // A null category gets past contains() and then fails on intern() with
        // NullPointerException.
        if (mCategories == null) {
            mCategories = new ArrayList<String>();
        }
        if (!mCategories.contains(category)) {
            mCategories.add(category.intern());
        }
    }

    /**
     * Return the category at the given index.
     *
     * @see #addCategory
     */
    public final String getCategory(int index){
        // Throws NullPointerException if no category was added; check isEmptyCategories() first.
        return mCategories.get(index);
    }

    /**
     * Check if an category exists in the filter matches the given Category.
     *
     * @param category The category to be matched.
     *
     * @return Returns true if a category within the filter matches the
     * category Category; else it return false.
     *
     * @see #categoriesIterator
     */
    public final boolean hasCategory(String category) {
        return mCategories != null && mCategories.contains(category);
    }

    /**
     * Return Categories iterator.
     *
     * @return iterator of categories.
     * @see #addCategory
     */
    public final Iterator<String> categoriesIterator() {
        // Returns null, not an empty iterator, when no category was added.
        return mCategories != null ? mCategories.iterator() : null;
    }

    public final boolean isEmptyCategories() {
        return mCategories == null || mCategories.isEmpty();
    }

    /**
     * Add a new Action to the filter.  If the action is already in the
     * filter, nothing happens. The current implementation ensures each
     * unique action is added only once.
     *
     * @param action The desired action to match.  Must not be null.
     */
    public final void addAction(String action) {
        // Duplicates are skipped by equals(). A null action fails on intern().
        if (!mActions.contains(action)) {
            mActions.add(action.intern());
        }
    }

    /**
     * Return the action at the given index.
     *
     * @see #addAction
     */
    public final String getAction(int index){
        return mActions.get(index);
    }

    /**
     * Check if an action exists in the filter matching the given Action.
     *
     * @return Returns true if an action in the filter matches the action
     * Action; else it returns false.
     */
    public final boolean hasAction(String action) {
        // A null action returns false instead of being looked up.
        return action != null && mActions.contains(action);
    }

    /**
     * Return Actions iterator.
     *
     * @return iterator of actions.
     * @see #addAction
     */
    public final Iterator<String> actionsIterator() {
        // mActions is final and set at construction, so this never returns null.
        return mActions != null ? mActions.iterator() : null;
    }
}
