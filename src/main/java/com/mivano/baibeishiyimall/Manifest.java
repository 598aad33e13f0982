/*
 * Holds the app's custom permission name as a string constant.
 */
package com.mivano.baibeishiyimall;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.mivano.baibeishiyimall.permission.JPUSH_MESSAGE";
    }
}
