/*
 * Gson target model holding only a private mobile string.
 */
package com.bramerel.quotation.model;

public class OrderWinInfo {
    private String mobile;
}
