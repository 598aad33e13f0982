/*
 * Collect state of a shelf for a customer, where a non-empty id means the shelf is collected.
 */
package com.mivano.module_baibeibase.model;

import android.text.TextUtils;

public class ResCollectFlagModel {
    /**
     * 收藏ID 有，表示已收藏
     */
    public String id;
    public String createTime;
    public String customerNo;
    public String shelfId;
    public String flag;
    public String modifyTime;

    public boolean isCollected() {
        return !TextUtils.isEmpty(id);
    }

    /**
     * Overwrites id with "1" or an empty string, so the server's id is replaced and only the flag
     * meaning is kept.
     */
    public void setCollected(boolean isCollected) {
        this.id = isCollected ? "1" : "";
    }
}
