/*
 * Carries an optional user info; the no-argument constructor leaves mUserInfo null.
 */
package com.mivano.module_baibeibase_biz.event;

import com.mivano.module_baibeibase.model.UserInfo;

public class UserInfoUpdateEvent {

    public UserInfo mUserInfo;

    public UserInfoUpdateEvent() {
    }

    public UserInfoUpdateEvent(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
