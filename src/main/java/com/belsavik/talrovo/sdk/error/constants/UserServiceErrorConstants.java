/*
 * Holds Integer code constants only; the class neither extends Error nor builds errors.
 */
package com.belsavik.talrovo.sdk.error.constants;

public class UserServiceErrorConstants {

    /**
     * Values skip 2 to 6, 8, 9 and 17, so pick a new code by checking this list, not by counting.
     */
    public static final Integer CODE_INVALID_APP_ID = 1;
    public static final Integer CODE_BLOCKED = 7;
    public static final Integer CODE_UNVERIFIED_ACCOUNT = 10;
    public static final Integer CODE_LOGIN_FAILED = 11;
    public static final Integer CODE_CREATION_FAILED_BAD_EMAIL = 12;
    public static final Integer CODE_CREATION_FAILED_BAD_PASSWORD = 13;
    public static final Integer CODE_CREATION_FAILED_UNAVAILABLE = 14;
    public static final Integer CODE_CHANGE_PASSWORD_FAILED_BAD_PASSWORD = 15;
    public static final Integer CODE_CHANGE_PASSWORD_FAILED_NO_MATCH = 16;
    public static final Integer CODE_SESSION_EXPIRED = 18;
}
