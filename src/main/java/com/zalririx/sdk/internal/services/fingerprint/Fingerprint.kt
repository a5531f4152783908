/*
 * Pairs a scheme name with its encoded value, and toString prints both fields.
 */
package com.zalririx.sdk.internal.services.fingerprint

data class Fingerprint(
    val name: String,
    val value: String?,
) {

    override fun toString(): String {
        return "Fingerprint(name=$name, value=$value)"
    }
}
