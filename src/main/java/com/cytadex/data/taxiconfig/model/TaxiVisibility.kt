package com.cytadex.data.taxiconfig.model

import serialization.ObjectCoder

/**
 * Specifies whether the taxi provider button should be visible.
 * Visibility may depend on restrictions such as if the app is not installed, or that the user does
 * not have a connected payment account.
 */
enum class TaxiVisibility {
    /**
     * Always visible.
     */
    ALWAYS,
    /**
     * Visible only if the app is not installed.
     */
    NOT_INSTALLED,
    /**
     * Visible only if the user has a connected payment account.
     */
    PAYMENT_ACCOUNT_CONNECTED;

    companion object {
        /**
         * Built from values(), so reordering or removing constants risks misreading previously
         * stored visibility values.
         */
        val CODER = ObjectCoder<TaxiVisibility>(TaxiVisibility::class.java, values())
    }
}
