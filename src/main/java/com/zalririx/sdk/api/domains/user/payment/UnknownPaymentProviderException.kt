/*
 * Exception carrying the fixed message "Unknown payment provider", built on the shared
 * unknown-type exception.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.utils.UnknownTypeException

class UnknownPaymentProviderException : UnknownTypeException("Unknown payment provider")
