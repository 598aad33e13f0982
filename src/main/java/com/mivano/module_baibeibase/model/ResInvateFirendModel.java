/*
 * Invite-a-friend data: an Android-specific QR code value, a general one, and a message.
 */
package com.mivano.module_baibeibase.model;

public class ResInvateFirendModel {
    public String androidQrcode;
    public String qrcode;
    public String message;

}
