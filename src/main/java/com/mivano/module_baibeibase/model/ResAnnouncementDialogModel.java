/*
 * Announcement dialog response carrying a single url string.
 */
package com.mivano.module_baibeibase.model;

public class ResAnnouncementDialogModel {
    public String url;
}
