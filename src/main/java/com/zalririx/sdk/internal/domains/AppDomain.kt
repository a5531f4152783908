/*
 * Wraps a domain string, and instances come only from the static factory.
 */
package com.zalririx.sdk.internal.domains

data class AppDomain private constructor(val value: String) {
    companion object {
        @JvmStatic
        fun of(appDomain: String) = AppDomain(appDomain)
    }
}
