/*
 * One option group: a title key plus its choices joined by the delimiter.
 */
package com.mivano.module_baibeibase.ui.sku;

public interface IGroupSizeModel {
    String getKey();

    String getValue();

    String getDelimiter();
}
