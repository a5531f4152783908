/*
 * Checks contact details and wraps the accepted value with ok, or an IllegalArgumentException with
 * fail; for example, 0041791234567 becomes +41791234567 and passes.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.utils.EmailValidator

// A leading international "00" prefix is turned into "+" before validation.
internal fun normalizeAndValidatePhoneNumber(phone: String) = phone
    .replace("^00".toRegex(), replacement = "+")
    .takeIf { "\\+\\d{2,}".toRegex().containsMatchIn(input = it) }
    ?.ok
    ?: IllegalArgumentException("Invalid phone number.").fail

/**
 * EmailValidator makes the whole decision, and the address is returned unchanged.
 */
internal fun validateEmail(email: String) = if (EmailValidator.isValidEmailAddress(email)) email.ok
else IllegalArgumentException("Invalid email address.").fail
