/*
 * Read-only contract for an item shown with an image, a title and a URL.
 */
package com.mivano.module_baibeibase.model;

public interface IJumperModel {
    String getImg();
    String getTitle();
    String getUrl();
}
