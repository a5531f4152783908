/*
 * Holds the payment-options and autoload-options factories; declares no members.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue

class TopUpInfoFactory(
    private val topUpPaymentOptionsFactory: TopUpPaymentOptionsFactory,
    private val autoloadOptionsFactory: AutoloadOptionsFactory
)
