/*
 * Category node from the model above, plus the shelfId of the shelf it sits on.
 */
package com.mivano.module_baibeibase.model;

public class ResCategoryItemTwoModel extends ResCategoryItemOneModel {

    public String shelfId;
}
