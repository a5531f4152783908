package com.cytadex.payment.contacts.model

/**
 * Represents a type of information fields needed to add a contact to the payment account
 */
enum class AddContactInfoType {
    /**
     * Contact nickname.
     */
    NICKNAME,

    /**
     * Contact first name.
     */
    FIRST_NAME,

    /**
     * Contact last name.
     */
    LAST_NAME,

    /**
     * Contact phone number.
     */
    PHONE,

    /**
     * Contact phone number with disclaimer.
     */
    PHONE_WITH_DISCLAIMER,

    /**
     * Contact date of birth.
     */
    DATE_OF_BIRTH,

    /**
     * Contact id
     */
    ID,
}
