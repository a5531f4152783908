/*
 * Returns a new random UUID in its standard text form on each call.
 */
package com.zalririx.sdk.internal.utils

import java.util.UUID

class RandomUuidStringSource : StringSource {
    override fun string(): String = UUID.randomUUID().toString()
}
