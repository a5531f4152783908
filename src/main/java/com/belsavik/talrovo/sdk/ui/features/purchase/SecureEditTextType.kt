package com.belsavik.talrovo.sdk.ui.features.purchase

/**
 * Used to configure the type of [SecureEditText].
 */
enum class SecureEditTextType {
    /**
     * Indicates that the input field should only accept a payment card number.
     */
    PAYMENT_CARD_NUMBER,

    /**
     * Indicates that the input field should only accept a security code.
     */
    SECURITY_CODE,

    /**
     * Indicates that the input field should only accept the second payment card number.
     */
    PAYMENT_CARD_NUMBER_FOR_CARD_2,

    /**
     * Indicates that the input field should only accept the second security code.
     */
    SECURITY_CODE_FOR_CARD_2
}
