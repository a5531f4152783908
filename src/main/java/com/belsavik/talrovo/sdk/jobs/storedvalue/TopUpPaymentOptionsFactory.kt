/*
 * Holds a single Google Pay payment option factory; declares no members.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue

import com.belsavik.talrovo.sdk.jobs.purchase.finalise.GooglePayPaymentOptionFactory

class TopUpPaymentOptionsFactory(private val googlePayPaymentOptionFactory: GooglePayPaymentOptionFactory)
