package com.belsavik.talrovo.sdk.error.account;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * These error are designed to handle any outcome and problems with logging in to the SDK.
 *
 * They are typically only encountered on login and only relate to the user's ability to log in rather than any
 * other API operations that might otherwise take place.
 */

public class LoginError extends Error {

    /**
     * Same number as AccountError's 103 meaning, but a different code under a different domain;
     * the two are not interchangeable.
     */
    public static final Integer CODE_ANOTHER_USER_ALREADY_LOGGED_IN = 102;
    /**
     * The gaps in the numbering (100, 101, 103, 108 to 117 and others) are not defined here; new
     * codes should not fill them without checking callers that match on numbers.
     */
    public static final Integer CODE_UNEXPECTED_REASON_IN_SERVER_RESPONSE = 104;

    /**
     * This is distinct from 135; the two codes are kept separate even though both describe
     * rejected credentials.
     */
    public static final Integer CODE_USERNAME_OR_PASSWORD_INVALID = 105;
    /**
     * This is distinct from 129, which is raised when the server reports the account itself as
     * blocked.
     */
    public static final Integer CODE_USER_BLOCKED = 106;

    /**
     * Thrown when a successful login response contains device switch information but null or empty
     */
    public static final Integer CODE_DEVICE_SWITCH_INFORMATION_MISSING_FROM_ACCOUNT_LOGIN_RESPONSE = 107;

    /**
     * Thrown when an entitlement is required.
     */
    public static final Integer CODE_ENTITLEMENT_REQUIRED = 118;

    /**
     * Code that represents a user is unable to login because the server returned a null session token
     */
    public static final Integer CODE_SESSION_TOKEN_NULL = 121;

    /**
     * Code that represents when a login successfully authenticates with the server BUT fails to write the
     * authentication token to device storage
     */
    public static final Integer CODE_FAILED_SAVING_AUTHENTICATION_TOKEN = 125;

    /**
     * Thrown when a successful login response with external token contains device switch information but null or empty.
     */
    public static final Integer CODE_DEVICE_SWITCH_INFORMATION_MISSING_FROM_LOGIN_WITH_EXTERNAL_TOKEN_RESPONSE = 126;

    /**
     * A bad session token was returned in the response body even though the login response was successful, somehow
     */
    public static final Integer CODE_BAD_SESSION_TOKEN = 128;

    /**
     * The server responded saying that the user account has been blocked.
     */
    public static final Integer CODE_ACCOUNT_BLOCKED = 129;

    /**
     * An invalid request was sent from the client.
     * For example, a login request without both username and password
     */
    public static final Integer CODE_INVALID_REQUEST = 130;

    /**
     * Indicates that the token passed by the client has expired.
     */
    public static final Integer CODE_TOKEN_EXPIRED = 131;


    /**
     * The token could not broken down into its parts (header.payload.signature)
     */
    public static final Integer CODE_CANNOT_PARSE_TOKEN = 132;


    /**
     * The signature on the server failed verification on the client
     */
    public static final Integer CODE_FAILED_VERIFYING_SIGNATURE = 133;

    /**
     * A generic token validation failure.
     */
    public static final Integer CODE_INVALID_TOKEN_FORMAT = 134;


    /**
     * Thrown when the credentials are rejected
     */
    public static final Integer CODE_BAD_CREDENTIALS = 135;

    /**
     * Thrown when the server returns bad json
     */
    public static final Integer CODE_FAILED_PARSING_JSON = 136;

    /**
     * Thrown when the userName cannot be retrieved from the token subject
     */
    public static final Integer CODE_FAILED_EXTRACTING_USERNAME = 137;

    /**
     * Thrown when session token  fails because the account has not been verified in email
     */
    public static final Integer CODE_UNVERIFIED_ACCOUNT = 138;

    /**
     * Create a LoginError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public LoginError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // Login failures use the nested "account.login" domain, so matching on "account" alone
        // will not catch them.
        super("account.login", code, message, cause);
    }
}
