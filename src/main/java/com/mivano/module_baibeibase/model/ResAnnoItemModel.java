/*
 * Announcement list item from the server; every field is a string, including hidden and creatTime.
 */
package com.mivano.module_baibeibase.model;

public class ResAnnoItemModel {
    public String id;
    public String title;
    public String content;
    public String hidden;
    public String link;
    public String creatTime;
    public String image;
}
