/*
 * Contract for a popup identified by the name its getter returns.
 */
package com.mivano.module_baibeibase.model;

public interface IPopWindowCodeModel {
    // 弹窗名称
    String getName();
}
