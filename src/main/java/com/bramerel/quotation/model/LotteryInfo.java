package com.bramerel.quotation.model;

/**
 * Gson target for "winning" frame bodies. No field of the frame is read anywhere, so none is
 * declared; Gson skips unknown keys.
 */
public class LotteryInfo {
}
