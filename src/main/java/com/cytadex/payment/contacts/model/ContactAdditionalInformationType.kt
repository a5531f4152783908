package com.cytadex.payment.contacts.model

/**
 * Represents a type of contact additional information.
 */
enum class ContactAdditionalInformationType {
    /**
     * Represents an Additional Information Profile.
     */
    PROFILE,
}
