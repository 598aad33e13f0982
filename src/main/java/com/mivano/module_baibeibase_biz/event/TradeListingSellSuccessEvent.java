/*
 * Event class with no fields, so subscribers can match only on its type.
 */
package com.mivano.module_baibeibase_biz.event;

public class TradeListingSellSuccessEvent {
}
