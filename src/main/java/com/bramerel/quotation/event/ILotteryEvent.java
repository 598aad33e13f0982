/*
 * Callback contract for receiving a parsed LotteryInfo.
 */
package com.bramerel.quotation.event;

import com.bramerel.quotation.model.LotteryInfo;

public interface ILotteryEvent {
    void onEvent(LotteryInfo lottery);
}
