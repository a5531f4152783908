package com.belsavik.talrovo.sdk.error.abt;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * These errors are designed to describe anything that goes wrong with Account Based Ticketing functionality.
 */

public class AccountBasedTicketingError extends Error {
    /**
     * Code that represents an Account Based Token failed to be read from storage
     */
    public static final Integer CODE_UNABLE_TO_READ = 100;

    /**
     * Code that represents an Account Based Token failed to be saved to storage
     */
    public static final Integer CODE_UNABLE_TO_SAVE = 101;

    /**
     * Code that represents an Account Based Token failed to be deleted from storage
     */
    public static final Integer CODE_UNABLE_TO_DELETE = 102;

    /**
     * Code that represents that the smart card does not exist
     */
    public static final Integer CODE_SMART_CARD_DOES_NOT_EXIST = 103;

    /**
     * Code that represents that an inventory control number is required for this smart card
     */
    public static final Integer CODE_INVENTORY_CONTROL_NUMBER_IS_EMPTY = 104;

    /**
     * Code that represents that a user is required to be logged in
     */
    public static final Integer CODE_USER_NOT_LOGGED_IN = 105;

    /**
     * Code that represents that a user is already enrolled in a barcode token scheme
     */
    public static final Integer CODE_USER_ALREADY_ENROLLED_IN_BARCODE_TOKEN_SCHEME = 106;

    /**
     * Code that represents a valid response was received from the network but was missing some information
     */
    public static final Integer CODE_EMPTY_RESPONSE_FROM_NETWORK = 107;

    /**
     * Code that represents there are no barcodes in storage that can be used to display
     */
    public static final Integer CODE_NO_BARCODE_TOKEN = 108;

    /**
     * No description is given; going by the name, this is raised when an account based ticketing
     * entitlement is required. Codes 100 to 122 run without gaps, so a new code should take the
     * next free number rather than reuse one, since callers match on the domain and code pair.
     */
    public static final Integer CODE_ACCOUNT_BASED_TICKETING_ENTITLEMENT_REQUIRED = 109;

    /**
     * Code that represents when a barcode scheme is required but not found
     */
    public static final Integer CODE_NO_BARCODE_SCHEME = 110;

    /**
     * Code that represents when the smart card is already associated
     */
    public static final Integer CODE_SMART_CARD_ALREADY_ASSOCIATED = 111;

    /**
     * Code that represents when association of smart card failed because no primary tap&ride token exists
     */
    public static final Integer CODE_NO_PRIMARY_TAP_AND_RIDE_TOKEN_EXISTS = 112;

    /**
     * Code that represents when association of smart card failed because a verification code is required
     */
    public static final Integer CODE_VERIFICATION_CODE_NEEDED = 113;

    /**
     * Generic code that represents when association of smart card failed
     */
    public static final Integer CODE_SMART_CARD_ASSOCIATION_FAILED = 114;

    /**
     * Code that represents when there is already a primary token and another one cannot be created
     */
    public static final Integer CODE_SINGLE_PRIMARY_TOKEN_ALLOWED = 115;

    /**
     * Code that represents when trying to create a secondary token when they are not allowed
     */
    public static final Integer CODE_SECONDARY_TOKENS_NOT_ALLOWED = 116;

    /**
     * Code that represents when trying to create a secondary token when hit the max limit
     */
    public static final Integer CODE_MAX_SECONDARY_TOKENS_LIMIT = 117;

    /**
     * Code that represents when trying to use a primary/secondary token incorrectly
     */
    public static final Integer CODE_TOKEN_HIERARCHY_REQUIRED = 118;

    /**
     * Code that represents when a user must enter a label for a secondary token
     */
    public static final Integer CODE_TOKEN_LABEL_REQUIRED = 119;

    /**
     * Code that represents when an attempt was made to change a secondary token label but is already
     * being used by another secondary token
     */
    public static final Integer CODE_DUPLICATE_TOKEN_LABEL = 120;

    /**
     * Code that represents when a token is not associated with the account
     */
    public static final Integer CODE_TOKEN_NOT_ASSOCIATED_WITH_ACCOUNT = 121;

    /**
     * Code that represents when the verification code does not match
     */
    public static final Integer CODE_VERIFICATION_CODE_DOESNT_MATCH = 122;

    /**
     * Create an AccountBasedTicketingError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param cause A more broad error representing why the other error occurred.
     */
    public AccountBasedTicketingError(
            final Integer code,
            final Error cause
    ) {
        // Same as the three-argument form with no message; the cause is still passed through.
        this(code, null, cause);
    }


    /**
     * Create an AccountBasedTicketingError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public AccountBasedTicketingError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // Every code here is reported under the "abt" domain, so the same number in another error
        // class means something else.
        super("abt", code, message, cause);
    }
}
