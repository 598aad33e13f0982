/*
 * Pairs a numeric tab id with the tab's display name.
 */
package com.mivano.module_baibeibase.model;

public class KLineTabItemModel {
    public int id;
    public String name;

    public KLineTabItemModel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
