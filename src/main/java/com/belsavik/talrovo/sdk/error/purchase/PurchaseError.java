/*
 * Purchase errors under category "purchase": a long list of Integer codes from 100 to 198 and
 * three constructors that chain into the last one, which passes the fixed category with code,
 * message and cause to Error. The code-only constructor fills the message with the guide text
 * constant, the two-argument form uses the caller's message instead, and neither of them attaches
 * a cause.
 */
package com.belsavik.talrovo.sdk.error.purchase;

import com.belsavik.talrovo.sdk.error.Error;

public class PurchaseError extends Error {
    /**
     * Default message used only by the code-only constructor; passing any message to another
     * constructor replaces it, so those errors carry no pointer to the guide.
     */
    private static final String LINK_TO_ERROR_GUIDE = "See the 'Handling Errors from the SDK' "
            + "page (https://wiki.example/x/JrNsAw) for information about this error.";

    /**
     * Codes are not contiguous: 124, 128, 129, 142, 143, 145, 146, 148, 162, 165 to 167, 183 to
     * 185 and 197 have no constant, so a new code must be checked against this whole list to avoid
     * reusing a value.
     */
    public static final Integer CODE_NO_PRODUCTS_AVAILABLE = 100;
    public static final Integer CODE_NO_ORDER_FOUND_WITH_GIVEN_ID = 101;
    public static final Integer CODE_NO_PRODUCT_FOUND_WITH_GIVEN_ID = 102;
    public static final Integer CODE_EXCEEDS_MAX_PURCHASE_LIMIT = 103;
    public static final Integer CODE_QUANTITY_CANNOT_BE_NEGATIVE = 104;
    public static final Integer CODE_NO_PRODUCTS_SELECTED = 105;
    public static final Integer CODE_PRODUCTS_REQUIRE_USER_ACCOUNT = 106;
    public static final Integer CODE_NO_PAYMENT_OPTIONS_AVAILABLE = 107;
    public static final Integer CODE_FINALISE_ORDER_NOT_AVAILABLE = 108;
    public static final Integer CODE_COULD_NOT_GET_TOKEN = 109;
    public static final Integer CODE_EXPIRED_CARD = 110;
    public static final Integer CODE_FAILED_MAKING_PAYMENT = 111;
    public static final Integer CODE_EMAIL_ADDRESS_REQUIRED = 112;
    public static final Integer CODE_PAN_INVALID = 113;
    public static final Integer CODE_SECURITY_CODE_INCORRECT = 114;
    public static final Integer CODE_SECURITY_CODE_LENGTH_INCORRECT = 115;
    public static final Integer CODE_SECURITY_CODE_FORMAT_INCORRECT = 116;
    public static final Integer CODE_SECURITY_CODE_REQUIRED = 117;
    public static final Integer CODE_NO_FINALISED_ORDER_FOUND = 118;
    public static final Integer CODE_PAYMENT_DECLINED = 119;
    public static final Integer CODE_CARD_EXPIRY_DATE_REQUIRED = 120;
    public static final Integer CODE_CARD_EXPIRY_DATE_FORMAT_INCORRECT = 121;
    public static final Integer CODE_POSTAL_CODE_REQUIRED = 122;
    public static final Integer CODE_CARDHOLDER_NAME_REQUIRED = 123;
    public static final Integer CODE_SAVED_CARD_TOKEN_REQUIRED = 125;
    public static final Integer CODE_EXTERNAL_PROVISIONING_PURCHASE_MODE_NOT_FOUND = 126;
    public static final Integer CODE_EXTERNAL_MPG_PURCHASE_MODE_NOT_FOUND = 127;
    /**
     * From here on every value exceeds 127, beyond the range Integer.valueOf is guaranteed to
     * cache, so a boxed code equal to one of these need not be the same object; compare codes with
     * equals, not ==.
     */
    public static final Integer CODE_NO_SUPPORTED_PRODUCTS = 130;
    public static final Integer CODE_ORIGIN_AND_DESTINATION_DO_NOT_MATCH = 131;
    public static final Integer CODE_COULD_NOT_CHECK_DESTINATION_AGAINST_ORIGIN = 132;
    public static final Integer CODE_EMAIL_ADDRESS_REQUIRED_FOR_GUESTS = 133;
    public static final Integer CODE_PURCHASE_ALREADY_SUCCEEDED = 134;
    public static final Integer CODE_PURCHASE_ALREADY_IN_PROGRESS = 135;
    public static final Integer CODE_CONCURRENT_PURCHASE_ERROR = 136;
    public static final Integer CODE_EFFECTIVE_PURCHASE_DATE_ENTITLEMENT_NEEDED = 137;
    public static final Integer CODE_PAN_NOT_FOUND = 138;
    public static final Integer CODE_SECURITY_CODE_NOT_FOUND = 139;
    public static final Integer CODE_FAILED_GETTING_PAN = 140;
    public static final Integer CODE_FAILED_GETTING_SECURITY_CODE = 141;
    public static final Integer CODE_SDK_PURCHASE_MODE_NOT_FOUND = 144;
    public static final Integer CODE_TOP_UP_USER_NOT_LOGGED_IN = 147;
    public static final Integer CODE_TOP_UP_INFO_NOT_FOUND = 149;
    public static final Integer CODE_AMOUNT_ABOVE_MAX = 150;
    public static final Integer CODE_AMOUNT_BELOW_MIN = 151;
    public static final Integer CODE_LOGGED_IN_USER_REQUIRED_FOR_STORE_VALUE_PAY = 152;
    public static final Integer CODE_INSUFFICIENT_FUNDS_IN_STORED_VALUE = 153;
    public static final Integer CODE_STORED_VALUE_ALTERED = 154;
    public static final Integer CODE_AMOUNT_ABOVE_INTEGER_MAX = 155;
    public static final Integer CODE_STORED_VALUE_ENTITLEMENT_REQUIRED = 156;
    public static final Integer CODE_SPLIT_PAYMENT_AMOUNT_LESS_THAN_MIN_SPLIT_PAYMENT_AMOUNT = 157;
    public static final Integer CODE_SUM_OF_SPLIT_PAYMENT_AMOUNTS_NOT_EQUAL_TO_THE_PAYMENT_DUE = 158;
    public static final Integer CODE_UNSUPPORTED_PAYMENT_METHOD = 159;
    public static final Integer CODE_IIN_NOT_FOUND = 160;
    public static final Integer CODE_PAYZONE_USER_NOT_LOGGED_IN = 161;
    public static final Integer CODE_NO_TOP_UP_INFO_FOUND = 163;
    public static final Integer CODE_TOKEN_MISSING_OR_EMPTY = 164;
    public static final Integer CODE_SPLIT_PAYMENT_NOT_SUPPORTED = 168;
    public static final Integer CODE_NO_APPLE_PAY_AVAILABLE = 169;
    public static final Integer CODE_NO_GOOGLE_PAY_AVAILABLE = 170;
    public static final Integer CODE_NO_TRANSFER_AGENCY_IDS = 171;
    public static final Integer CODE_CANNOT_GET_MASKED_PAN_FROM_SECURITY_CODE = 172;
    public static final Integer CODE_ADDRESS_VERIFICATION_FAILED = 173;
    public static final Integer CODE_NEW_CARD_PAYMENT_NOT_SUPPORTED = 174;
    public static final Integer CODE_FIRST_NAME_REQUIRED = 175;
    public static final Integer CODE_LAST_NAME_REQUIRED = 176;
    public static final Integer CODE_CARD_NUMBER_REQUIRED = 177;
    public static final Integer CODE_ADDRESS_LINE_1_REQUIRED = 178;
    public static final Integer CODE_CITY_REQUIRED = 179;
    public static final Integer CODE_COUNTRY_CODE_REQUIRED = 180;
    public static final Integer CODE_STATE_REQUIRED_FOR_COUNTRY_CODE = 181;
    public static final Integer CODE_INVALID_STATE_FOR_COUNTRY_CODE = 182;
    /**
     * Each of 186 to 194 shares its field name with a required-field code above (178, 123, 179,
     * 120, 175, 176, 122, 180, 181); card number, 177, has no not-editable counterpart.
     */
    public static final Integer CODE_ADDRESS_LINE_1_NOT_EDITABLE = 186;
    public static final Integer CODE_CARDHOLDER_NAME_NOT_EDITABLE = 187;
    public static final Integer CODE_CITY_NOT_EDITABLE = 188;
    public static final Integer CODE_CARD_EXPIRY_DATE_NOT_EDITABLE = 189;
    public static final Integer CODE_FIRST_NAME_NOT_EDITABLE = 190;
    public static final Integer CODE_LAST_NAME_NOT_EDITABLE = 191;
    public static final Integer CODE_POSTAL_CODE_NOT_EDITABLE = 192;
    public static final Integer CODE_COUNTRY_CODE_NOT_EDITABLE = 193;
    public static final Integer CODE_STATE_NOT_EDITABLE = 194;
    public static final Integer CODE_SAVE_CARD_REQUIRED_FOR_AUTOLOAD_PAYMENT = 195;
    public static final Integer CODE_BRAND_DOES_NOT_SUPPORT_AUTOLOAD = 196;
    public static final Integer CODE_TRYING_TO_CREATE_AND_UPDATE_AUTOLOAD_SIMULTANEOUSLY = 198;

    public PurchaseError(final Integer code) {
        this(code, LINK_TO_ERROR_GUIDE, null);
    }

    /**
     * A null message passed here stays null; the guide text is not substituted.
     */
    public PurchaseError(
            final Integer code,
            final String message) {
        this(code, message, null);
    }

    /**
     * Message and cause arrive here exactly as the shorter constructors supplied them, including
     * null, and go to Error unchanged.
     */
    public PurchaseError(
            final Integer code,
            final String message,
            final Error cause) {
        super("purchase", code, message, cause);
    }
}
